/*
 * Shows the level picker for one visual style and starts a game with the chosen difficulty. The
 * style arrives in the launching intent and is kept in numStyle. Each resume reads SaveHelper to
 * decide whether an interstitial may run, asks PrivacityHelper to load one if none is held, then
 * tries to show it. A successful show is recorded through SaveHelper. Each click handler passes a
 * fixed difficulty plus the same style to GameActivity.
 */
package com.taldeno.minesweeperwear;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class LevelActivity extends FragmentActivity {
    /**
     * Defaults to 0 when the intent carries no extras.
     */
    int numStyle = 0;
    private SaveHelper saveHelper = null;
    private PrivacityHelper privacityHelper = null;
    /**
     * Refreshed on every onResume from saved state, so it tracks changes made while this screen
     * was hidden.
     */
    boolean needToShowAd = false;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);


        // read the chosen style from the intent extras
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // A missing tag also yields style 0, so a launch without a style behaves like the
            // first style button.
            this.numStyle = extras.getInt(GameActivity.TYPE_STYLE_TAG, 0);
        }
        saveHelper = new SaveHelper(this);
        privacityHelper = new PrivacityHelper(this);
    }



    /*******************************
     * resume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both this saved flag and the helper's isNeedToShowAds must be true before any ad work
        // happens.
        this.needToShowAd = saveHelper.getCanShowAds();
        if (privacityHelper.isNeedToShowAds && this.needToShowAd) {
            // load the interstitial if it is not loaded yet
            if (!privacityHelper.getIsLoadedInterstitial(this)) {
                // The load finishes in a callback, so showInterstitialAd keeps returning false
                // until that callback has stored an ad. Once an ad is shown, or fails to show, the
                // helper's callback finishes this activity.
                privacityHelper.loadInterstitialAd(this, this);
            }

            // show ad
            if (privacityHelper.showInterstitialAd(this, this)) {
                // ok, remember to save the variable to indicate the ad has shown
                saveHelper.setShowedAd();
            }
        }

    }


    /*
    Click events
     */

    public void goToPlayEasy(View view) {
        Intent i = new Intent(this, GameActivity.class);
        // The four handlers differ only in this difficulty value, running 0 (easy) to 3 (extreme).
        i.putExtra(GameActivity.TYPE_DIFFICULT_TAG, 0);
        i.putExtra(GameActivity.TYPE_STYLE_TAG, this.numStyle);
        startActivity(i);
    }

    public void goToPlayNormal(View view) {
        Intent i = new Intent(this, GameActivity.class);
        i.putExtra(GameActivity.TYPE_DIFFICULT_TAG, 1);
        i.putExtra(GameActivity.TYPE_STYLE_TAG, this.numStyle);
        startActivity(i);
    }

    public void goToPlayDifficult(View view) {
        Intent i = new Intent(this, GameActivity.class);
        i.putExtra(GameActivity.TYPE_DIFFICULT_TAG, 2);
        i.putExtra(GameActivity.TYPE_STYLE_TAG, this.numStyle);
        startActivity(i);
    }

    public void goToPlayExtreme(View view) {
        Intent i = new Intent(this, GameActivity.class);
        i.putExtra(GameActivity.TYPE_DIFFICULT_TAG, 3);
        i.putExtra(GameActivity.TYPE_STYLE_TAG, this.numStyle);
        startActivity(i);
    }

}
