package com.google.ads.mediation.admob;

/**
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here): the key of the AdMob network extras.
 */
public class AdMobAdapter {
}
