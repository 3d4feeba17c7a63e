/*
 * Reports whether a network is currently usable, asking the system connectivity service each time.
 */
package com.miritro.javafile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected active network.
 */
public class InternetConnection
{
	public static boolean checkNetworkConnection(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// False both when there is no active network and when one exists but is not connected.
		return info != null && info.isConnected();
	}
}
