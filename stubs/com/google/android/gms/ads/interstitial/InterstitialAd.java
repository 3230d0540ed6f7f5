package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here): an interstitial that loads at once
 * and, when shown, is shown and dismissed at once.
 */
public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback = null;

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        // With no callback set nothing happens; the SDK still shows the ad.
        if (this.fullScreenContentCallback != null) {
            this.fullScreenContentCallback.onAdShowedFullScreenContent();
            this.fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
