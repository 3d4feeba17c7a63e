/*
 * Shows a full-screen splash layout, plays a raw sound and starts loading an interstitial ad. If
 * the network check passes, a worker thread waits about four seconds, then opens FirstActivity and
 * finishes this screen. If there is no connection, no thread starts, so the screen stays on the
 * status message and never moves on. The sound player is released both when the wait ends and in
 * onDestroy.
 */
package com.ixvoro.ringtones.baby.cry.funny;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.miritro.javafile.InternetConnection;

public class SplashScreen extends Activity
{

	private TextView status=null;
	String statuText="";
	MediaPlayer player;
	 InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		mInterstitialAd = new InterstitialAd(this);//creating the interstitial ad
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));//assigning the ad unit id
        // The request marks the emulator as a test device, so ads served there are test ads.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();//building the ad request
        mInterstitialAd.loadAd(adRequest);//loading the ad
        mInterstitialAd.setAdListener(new AdListener() {
            

        });
		
		// Android requires window features to be requested before any content is set, so this call
		// must stay above setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.splash_layout);
		
		status=this.findViewById(R.id.statusInfo);

		player = MediaPlayer.create(getBaseContext(), R.raw.splash_sound);
		player.start();
		
		// Only this branch writes to the status view; the connected branch leaves it at its layout
		// text.
		if(!InternetConnection.checkNetworkConnection(this))
		{
			statuText="No Active Internet Connection Found\nGo to Setting for more Details";
			status.setText(statuText);
		}
		else
		{
			Thread runTime=new Thread()
			{
				public void run()
				{
					super.run();
					int wait=0;
					try
					{
						// Eighty sleeps of 50 ms add up to the 4000 ms limit, so the splash lasts
						// about four seconds.
						while(wait<4000)
						{
							sleep(50);
							wait+=50;
						}
					}
					catch(Exception ex)
					{
						// an interrupted wait still moves on to the next screen
					}
					finally
					{
						// Because this is in finally, an exception during the wait still opens the
						// next screen, releases the sound and closes the splash.
						startActivity(new Intent(SplashScreen.this, FirstActivity.class));
						player.release();
						finish();
					}
				}
			};
			runTime.start();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		player.release();
		super.onDestroy();
	}
}
