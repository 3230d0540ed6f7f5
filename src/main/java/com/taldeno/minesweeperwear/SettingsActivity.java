package com.taldeno.minesweeperwear;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class SettingsActivity extends Activity {

    PrivacityHelper privacityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
    }

    /**
     * Lets the user change the privacy preferences
     */
    public void goChangePreferences(View view) {
        privacityHelper = new PrivacityHelper(this);
        privacityHelper.changeSettingsPrivacity(SettingsActivity.this, this);
    }
}
