/*
 * Measures the activity window once, at construction, and turns the display size into a usable
 * width and height that leave out the gap between the status bar and the content view. The
 * remaining methods only read these stored values to return halves, divisions of the space left
 * after a button, and percentage conversions, so later size changes are not reflected.
 */
package com.taldeno.minesweeperwear;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Window;

/**
 * Helper for computing sizes relative to the device screen
 */
public class DrawUtils{

    private Context context = null;
    private int deviceWidth = 0;
    private int deviceHeight = 0;
    private int deviceHalfWidth = 0;
    private int deviceHalfHeight = 0;
    private int titleBarHeight = 0;

    //the view can pass this activity class,
    //always when it need calculate device width and device height by the width device
    DrawUtils(Activity activity,Context context) {

        this.context = context;

        Rect rectangle = new Rect();
        Window window = activity.getWindow();

        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        // The top of the visible display frame is where the status bar ends.
        int statusBarHeight = rectangle.top;
        int contentViewTop =
                window.findViewById(Window.ID_ANDROID_CONTENT).getTop();

        // Gap above the content view, e.g. content top 80 and status bar 30 gives 50;
        // getBarStatusHeight returns this gap.
        titleBarHeight= contentViewTop - statusBarHeight;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        deviceWidth = size.x;
        // E.g. a display height of 400 with a gap of 50 leaves 350.
        deviceHeight = size.y - titleBarHeight; //The height size was padding by the menubar
        // Integer halving drops the odd pixel: 351 gives 175.
        deviceHalfWidth = deviceWidth/2;
        deviceHalfHeight = deviceHeight/2;
    }

    public float getDeviceWidth(){
        return deviceWidth;
    }

    public float getDeviceHeight(){
        return deviceHeight;
    }

    public float getDeviceHalfWidth(){
        return deviceHalfWidth;
    }

    public float getDeviceHalfHeight(){
        return deviceHalfHeight;
    }

    public int getBarStatusHeight(){
        return titleBarHeight;
    }

    /**
     * Example: width 320, buttonSize 40, proportion 4 gives floor(280) / 4 = 70; a proportion of 0
     * divides as double, and the cast yields Integer.MAX_VALUE.
     */
    public int getProportionalWidthDivision(int buttonsProportion, float buttonSize){
        double width = Math.floor(getDeviceWidth() - buttonSize);
        return (int)(width/buttonsProportion);
    }

    public int getProportionalHeightDivision(int buttonsProportion, float buttonSize){
        double height = Math.floor(getDeviceHeight() - buttonSize);
        return (int)(height/buttonsProportion);
    }

    /**
     * Integer arithmetic truncates: 25 percent of 320 is 80, 33 percent is 105.
     */
    public int getProportionalWidth(int percent){
        return (percent * deviceWidth)/100;
    }

    /**
     * Inverse of getProportionalWidth, e.g. 80 of 320 gives 25; a width of 0 throws
     * ArithmeticException.
     */
    public int getPercentageFromWidth(int size){
        return (size * 100)/deviceWidth;
    }

    /**
     * Uses the height already reduced by the gap.
     */
    public int getProportionalHeight(int percent){
        return (percent * deviceHeight)/100;
    }
}
