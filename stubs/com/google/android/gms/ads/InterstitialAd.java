package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads interstitial: an ad service that is not rebuilt here. No ad
 * is ever loaded or shown.
 */
public class InterstitialAd
{
	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	/**
	 * Loads nothing here; the real class requests an ad.
	 */
	public void loadAd(AdRequest request)
	{
	}

	public void setAdListener(AdListener listener)
	{
	}
}
