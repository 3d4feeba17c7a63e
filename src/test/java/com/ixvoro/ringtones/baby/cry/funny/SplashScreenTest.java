/*
 * Checks SplashScreen's two outcomes: with the host's default connected network it starts
 * FirstActivity and finishes after a delay, and without a connected active network it shows a
 * status message instead.
 */
package com.ixvoro.ringtones.baby.cry.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest
{
	@Before
	public void host()
	{
		Host.prepare();
	}

	@Test
	public void opensTheListAfterAboutFourSecondsWhenOnline() throws Exception
	{
		long begin = System.currentTimeMillis();
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		Host.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing());
		// idleUntil sleeps in real time between looper runs, so wall-clock time measures the
		// splash's delay; 3900 ms leaves 100 ms of slack under four seconds.
		assertTrue(System.currentTimeMillis() - begin >= 3900);
		assertEquals(FirstActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsAMessageWithoutAConnectedNetwork()
	{
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		// null means no active network at all and the second entry one that exists but is
		// DISCONNECTED; both must produce the same message.
		for (NetworkInfo network : new NetworkInfo[] {null, disconnected})
		{
			shadowOf(manager).setActiveNetworkInfo(network);
			SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
			assertEquals("No Active Internet Connection Found\nGo to Setting for more Details",
					((TextView) splash.findViewById(R.id.statusInfo)).getText().toString());
		}
	}
}
