/*
 * Entry screen that starts the consent and ad setup and routes to the other screens. On creation
 * it builds a PrivacityHelper and calls checkStatusUser, which initializes ads and may load and
 * show a consent form. The three style buttons open LevelActivity with style 0, 1 or 2 under the
 * tag LevelActivity reads. The settings button opens SettingsActivity with no extras.
 */
package com.taldeno.minesweeperwear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {
    private PrivacityHelper privacityHelper = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        privacityHelper = new PrivacityHelper(this);
        // Does nothing when the helper's isNeedToShowAds is false.
        privacityHelper.checkStatusUser(this, this);
    }



    /*******************************
     * resume
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /*
    Click events
     */
    public void goStyle0(View view) {
        Intent i = new Intent(this, LevelActivity.class);
        i.putExtra(GameActivity.TYPE_STYLE_TAG, 0);
        startActivity(i);
    }

    public void goStyle1(View view) {
        Intent i = new Intent(this, LevelActivity.class);
        i.putExtra(GameActivity.TYPE_STYLE_TAG, 1);
        startActivity(i);
    }

    public void goStyle2(View view) {
        Intent i = new Intent(this, LevelActivity.class);
        i.putExtra(GameActivity.TYPE_STYLE_TAG, 2);
        startActivity(i);
    }



    public void goSettings(View view) {
        Intent i = new Intent(this, SettingsActivity.class);

        startActivity(i);
    }

}
