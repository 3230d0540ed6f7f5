/*
 * Robolectric tests of the main menu and the settings screen: launch shows the four menu buttons
 * and the consent form, and each style button opens the level screen in that style. The privacy
 * button shows the consent form again. Consent answered through the form persists across launches,
 * so the form is shown only until it is answered.
 */
package com.taldeno.minesweeperwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static void answer(Dialog consentForm) {
        // Tapping the positive button stores OBTAINED and dismisses the form.
        AppDriver.tap(((AlertDialog) consentForm).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(consentForm.isShowing());
    }

    // job 1
    @Test
    public void startShowsTheMenuAndAsksForConsentUntilAnswered() {
        MainActivity main = AppDriver.startApp().get();
        for (int id : new int[]{R.id.style0Button, R.id.style1Button, R.id.style2Button, R.id.settingsButton}) {
            assertTrue(main.findViewById(id).isShown());
        }
        // The consent form shows as an AlertDialog, so it is the latest dialog right after launch.
        Dialog consentForm = ShadowDialog.getLatestDialog();
        assertTrue(consentForm.isShowing());
        answer(consentForm);

        AppDriver.startApp();
        // With consent stored, the second launch opens no new dialog, so the latest dialog is
        // still the first form.
        assertSame(consentForm, ShadowDialog.getLatestDialog());
    }

    // job 2
    @Test
    public void eachStyleButtonOpensTheLevelScreenWithThatStyle() {
        MainActivity main = AppDriver.startApp().get();
        int[] styleButtons = {R.id.style0Button, R.id.style1Button, R.id.style2Button};
        for (int style = 0; style < styleButtons.length; style++) {
            AppDriver.tap(main, styleButtons[style]);
            LevelActivity level = AppDriver.next(main, LevelActivity.class).get();
            // numStyle carries the index of the tapped style button, from 0 to 2.
            assertEquals(style, level.numStyle);
            for (int id : new int[]{R.id.easyButton, R.id.normalButton, R.id.difficultButton, R.id.extremeButton}) {
                assertTrue(level.findViewById(id).isShown());
            }
        }
    }

    // job 11
    @Test
    public void privacyButtonShowsTheConsentFormAgain() {
        MainActivity main = AppDriver.startApp().get();
        answer(ShadowDialog.getLatestDialog());
        AppDriver.tap(main, R.id.settingsButton);
        SettingsActivity settings = AppDriver.next(main, SettingsActivity.class).get();

        // Each press shows a fresh form even though consent was already given, and the status
        // stays OBTAINED after each answer.
        for (int press = 0; press < 2; press++) {
            Dialog before = ShadowDialog.getLatestDialog();
            AppDriver.tap(settings, R.id.changePreferencesButton);
            Dialog consentForm = ShadowDialog.getLatestDialog();
            assertNotSame(before, consentForm);
            assertTrue(consentForm.isShowing());
            answer(consentForm);
            assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
                    UserMessagingPlatform.getConsentInformation(settings).getConsentStatus());
        }
    }
}
