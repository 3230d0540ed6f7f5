/*
 * Resolves color resource IDs into packed ARGB ints for three button styles (0, 1 and 2), each
 * with a default, water, bomb, flag and text color. Every style getter passes the context given to
 * the constructor and one R.color ID to getColorResource, which picks the lookup call by platform
 * level.
 */
package com.taldeno.minesweeperwear;

import android.content.Context;
import android.os.Build;

/**
 * Class designed to manage colors utilities operation
 */
public class ColorUtils {

    /**
     * Context kept from construction and used by every style getter; getColorResource ignores it
     * and uses its own argument.
     */
    private Context context;

    ColorUtils(Context context) {
        this.context = context;
    }

    /**
     * Resolves resColor against the supplied context rather than the stored one, so a caller can
     * look up colors with another context.
     */
    public int getColorResource(Context context, int resColor){

        int resultColor;

        // Context.getColor exists only from API 23 (M); older devices fall back to
        // Resources.getColor, which is deprecated from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resultColor = context.getColor(resColor);
        } else {
            resultColor = context.getResources().getColor(resColor);
        }
        return resultColor;
    }

    /**
     * Each group of five getters below differs only in the style suffix of its R.color ID.
     */
    public int getDefaultButtonColorStyle0UIColor(){
        return getColorResource(context,R.color.defaultButtonColorStyle0);
    }

    public int getWaterButtonColorStyle0UIColor(){
        return getColorResource(context,R.color.waterButtonColorStyle0);
    }

    public int getBombButtonColorStyle0UIColor(){
        return getColorResource(context,R.color.bombButtonColorStyle0);
    }

    public int getFlagButtonColorStyle0UIColor(){
        return getColorResource(context,R.color.flagButtonColorStyle0);
    }

    public int getTextButtonColorStyle0UIColor(){
        return getColorResource(context,R.color.textButtonColorStyle0);
    }

    public int getDefaultButtonColorStyle1UIColor(){
        return getColorResource(context,R.color.defaultButtonColorStyle1);
    }

    public int getWaterButtonColorStyle1UIColor(){
        return getColorResource(context,R.color.waterButtonColorStyle1);
    }

    public int getBombButtonColorStyle1UIColor(){
        return getColorResource(context,R.color.bombButtonColorStyle1);
    }

    public int getFlagButtonColorStyle1UIColor(){
        return getColorResource(context,R.color.flagButtonColorStyle1);
    }

    public int getTextButtonColorStyle1UIColor(){
        return getColorResource(context,R.color.textButtonColorStyle1);
    }

    public int getDefaultButtonColorStyle2UIColor(){
        return getColorResource(context,R.color.defaultButtonColorStyle2);
    }

    public int getWaterButtonColorStyle2UIColor(){
        return getColorResource(context,R.color.waterButtonColorStyle2);
    }

    public int getBombButtonColorStyle2UIColor(){
        return getColorResource(context,R.color.bombButtonColorStyle2);
    }

    public int getFlagButtonColorStyle2UIColor(){
        return getColorResource(context,R.color.flagButtonColorStyle2);
    }

    public int getTextButtonColorStyle2UIColor(){
        return getColorResource(context,R.color.textButtonColorStyle2);
    }
}
