package com.taldeno.minesweeperwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

/**
 * Drives the app as its user does: from the launcher activity through the screens that the app opens
 */
class AppDriver {

    /**
     * Runs every task queued on the main looper, such as those a click or a start posts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<MainActivity> startApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here if the launcher entry stops pointing at MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    // starts the activity that the given one asked for, checking which one it is
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> activityClass) {
        // Each call takes one started intent off the queue; with none left the intent is null and
        // this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    // a touch: only a shown and enabled view takes it
    static void tap(View view) {
        ShadowView.clickOn(view);
        idle();
    }

    static void longPress(View view) {
        // Checked here, as clickOn checks it for taps.
        assertTrue(view.isEnabled());
        view.performLongClick();
        idle();
    }

    static void tap(Activity activity, int buttonId) {
        tap(activity.findViewById(buttonId));
    }

    static GameActivity play(LevelActivity level, int difficultyButtonId) {
        tap(level, difficultyButtonId);
        GameActivity game = next(level, GameActivity.class).get();
        waitForBoard(game);
        return game;
    }

    static GameActivity play(int styleButtonId, int difficultyButtonId) {
        MainActivity main = startApp().get();
        tap(main, styleButtonId);
        return play(next(main, LevelActivity.class).get(), difficultyButtonId);
    }

    // the board is built in the background: wait until the loading dialog is gone
    static void waitForBoard(GameActivity game) {
        // Gives up after 10 s and returns with the dialog still up, so the caller's assertions
        // fail instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (game.progressDialog.isShowing() && System.currentTimeMillis() < end) {
            sleep(5);
            idle();
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the helpers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
