package com.taldeno.minesweeperwear;

/**
 * Build configuration constants
 */
public final class BuildConfig {
    public final static String APPLICATION_ID = "com.taldeno.minesweeperwear";
    public final static String BUILD_TYPE = "release";
    public final static boolean DEBUG = false;
    public final static int VERSION_CODE = 8;
    public final static String VERSION_NAME = "2.2.1";
}
