package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: an ad service that is not rebuilt here. No ad ever
 * loads, so no callback is ever made.
 */
public abstract class AdListener
{
}
