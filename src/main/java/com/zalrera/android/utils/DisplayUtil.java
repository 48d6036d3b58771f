/*
 * Converts between dp and pixels with the display density, and limits the smaller of two floats to
 * lie between zero and the larger.
 */
package com.zalrera.android.utils;

import android.app.Activity;
import android.content.Context;

public class DisplayUtil {



    public static int dpToPx(final Context context, final float dp)
    {
        // A destroyed Activity gets a fixed factor of 2 instead of reading its resources;
        // otherwise context must be non-null.
        if(context!= null && context  instanceof Activity &&((Activity) context).isDestroyed()){
            return (int) (dp * 2);
        }
        // Adding 0.5 before truncating rounds positive results: 3 dp at density 1.5 gives 4.5 +
        // 0.5 → 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    // 取两数中较小者，不小于0且不大于较大者
    public static float clamp(float first, float second)
    {
        float intermediateVal = 0;
        float min = Math.min(first, second);
        float max = Math.max(first, second);

        if (!(0 > min))
        {
            intermediateVal = min;
        }
        // Examples: (5, 3) → 3, (-2, 4) → 0, and (-5, -2) → -2, because 0 is not below a negative
        // max.
        return !(intermediateVal < max) ? max : intermediateVal;
    }
}
