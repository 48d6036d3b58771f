/*
 * Reads the display's current width and height in pixels from the resources' display metrics and
 * returns them width first.
 */
package com.zalrera.android.view.gesturelock.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    // {宽, 高} in pixels
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
