package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here): a banner view that shows no ad,
 * keeping its size, unit id, request and listener.
 */
public class AdView extends View {
    private AdSize adSize = null;
    private String adUnitId = null;
    private AdRequest adRequest = null;
    private AdListener adListener = null;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only stores the request; the SDK loads an ad and calls the listener.
     */
    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
