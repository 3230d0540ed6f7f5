/*
 * Shows the settings screen and hands privacy handling to PrivacityHelper: the user's status is
 * checked on creation, and a click reopens the privacy preferences.
 */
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

        privacityHelper = new PrivacityHelper(this);
        privacityHelper.checkStatusUser(this, this);
    }

    /**
     * Lets the user change the privacy preferences
     */
    public void goChangePreferences(View view) {
        // Relies on the helper created in onCreate.
        privacityHelper.changeSettingsPrivacity(SettingsActivity.this, this);
    }
}
