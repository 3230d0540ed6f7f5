/*
 * Persists challenge progress and ad-display state in one private SharedPreferences file, and each
 * setter commits synchronously. Completion flags are keyed per challenge number. A game-end
 * counter counts up toward TOTAL_NUM_TO_SHOW_ADS; on reaching it the counter resets to zero and
 * CAN_SHOW_ADS turns true until setShowedAd clears it. Separate keys hold an opt-out from further
 * ads and a last banner time.
 */
package com.taldeno.minesweeperwear;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveHelper {

    private SharedPreferences sharedPref = null;

    static String CAN_SHOW_ADS = "CAN_SHOW_ADS";
    static String ACTUAL_TOTAL_NUM_TO_SHOW_ADS = "ACTUAL_TOTAL_NUM_TO_SHOW_ADS";
    /**
     * Number of game ends needed before ads are allowed again.
     */
    static int TOTAL_NUM_TO_SHOW_ADS = 2;
    static String MORE_ADS = "MORE_ADS";
    static String LAST_TIME_BANNER = "LAST_TIME_BANNER";

    public SaveHelper(Context context) {
        sharedPref = context.getSharedPreferences("com.taldeno.minesweeperwear.SUCCESS",Context.MODE_PRIVATE);
    }

    public boolean getCompletedChallenger(int challenger){
        // The key is built as, for example, CHALLENGER_3; challenges never completed read false,
        // and the setter below only ever writes true.
        return sharedPref.getBoolean("CHALLENGER_" + challenger,false);
    }
    public void setCompletedChallenger(int challenger){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("CHALLENGER_" + challenger, true);
        editor.commit();
    }

    public void setLastPlayedChallenger(int lastPlayedChallenger){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("LAST_PLAYED_CHALLENGER", lastPlayedChallenger);
        editor.commit();
    }
    public int getLastPlayedChallenger(){
        // Falls back to challenge 1 when nothing has been saved.
        return sharedPref.getInt("LAST_PLAYED_CHALLENGER", 1);
    }
    public void set1MoreGameEnd() {
        int actualNum = getActualTotalNumToShowAds() + 1;
        // With the threshold at 2: from 0, the first game end stores 1; the second reaches 2, so
        // the count resets to 0 and ads are enabled.
        if (actualNum >= TOTAL_NUM_TO_SHOW_ADS) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(ACTUAL_TOTAL_NUM_TO_SHOW_ADS, 0);
            editor.commit();
            setCanShowAds(true);
        } else {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(ACTUAL_TOTAL_NUM_TO_SHOW_ADS, actualNum);
            editor.commit();
        }
    }
    public int getActualTotalNumToShowAds() {
        return sharedPref.getInt(ACTUAL_TOTAL_NUM_TO_SHOW_ADS, 0);
    }

    public boolean getCanShowAds() {
        return sharedPref.getBoolean(CAN_SHOW_ADS, false);
    }
    public void setCanShowAds(Boolean canShowAds){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(CAN_SHOW_ADS, canShowAds);
        editor.commit();
    }
    public void setShowedAd() {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(CAN_SHOW_ADS, false);
        editor.commit();
    }
    public void setDontShowMoreAds() {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(MORE_ADS, false);
        editor.commit();
    }

    public boolean getShowMoreAds() {
        return sharedPref.getBoolean(MORE_ADS, true);
    }

    public long getLastTimeBanner() {
        // -1 signals that no banner time has been stored yet.
        return sharedPref.getLong(LAST_TIME_BANNER, -1);
    }
    public void setLastTimeBanner(long time) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(LAST_TIME_BANNER, time);
        editor.commit();
    }

}
