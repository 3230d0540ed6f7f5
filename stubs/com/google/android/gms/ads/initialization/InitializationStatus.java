package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here): the status handed on initialisation.
 */
public class InitializationStatus {
}
