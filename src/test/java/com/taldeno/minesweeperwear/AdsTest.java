/*
 * Robolectric tests of ad timing: whether each new game screen adds a banner, and when the level
 * screen gives way to an interstitial on resume. Each test walks from launch through AppDriver and
 * reads or backdates the state kept by SaveHelper.
 */
package com.taldeno.minesweeperwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Scans rows top to bottom and taps the first mine found, which loses the game; indexOf gives
     * -1 for a row without a mine, so that row is skipped.
     */
    private static void loseGame(GameActivity game) {
        for (int row = 0; row < game.numRows; row++) {
            int col = game.board.get(row).indexOf(game.bombValue);
            if (col >= 0) {
                AppDriver.tap(game.getCellViewFromBoard(row, col));
                return;
            }
        }
    }

    private static ActivityController<LevelActivity> levelScreen() {
        MainActivity main = AppDriver.startApp().get();
        AppDriver.tap(main, R.id.style0Button);
        return AppDriver.next(main, LevelActivity.class);
    }

    // job 9
    @Test
    public void bannerAtTheFirstGameThenOnlyAfter30Seconds() {
        LevelActivity level = levelScreen().get();
        LinearLayout ads = AppDriver.play(level, R.id.easyButton).smartBannerAdLinear;
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);

        // A second game started straight after the first gets no banner, because fewer than 30
        // seconds have passed.
        assertEquals(0, AppDriver.play(level, R.id.easyButton).smartBannerAdLinear.getChildCount());

        // The stored time is in seconds, so now minus 31 puts the last banner just past the
        // 30-second gap, and the third game shows one again.
        new SaveHelper(level).setLastTimeBanner(System.currentTimeMillis() / 1000 - 31);
        assertEquals(1, AppDriver.play(level, R.id.easyButton).smartBannerAdLinear.getChildCount());
    }

    // job 10
    @Test
    public void interstitialOnTheLevelScreenAfterEveryTwoGames() {
        ActivityController<LevelActivity> level = levelScreen();
        SaveHelper saveHelper = new SaveHelper(level.get());

        loseGame(AppDriver.play(level.get(), R.id.easyButton));
        level.pause().resume();
        assertFalse(level.get().isFinishing());

        loseGame(AppDriver.play(level.get(), R.id.easyButton));
        assertTrue(saveHelper.getCanShowAds());
        // After two finished games the flag is set; this resume shows the interstitial, which
        // loads, shows and closes at once in tests, leaving the flag cleared and the level screen
        // finishing.
        level.pause().resume();
        assertFalse(saveHelper.getCanShowAds());
        assertTrue(level.get().isFinishing());
    }
}
