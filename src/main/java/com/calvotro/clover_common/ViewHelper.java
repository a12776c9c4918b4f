/*
 * Stateless static helpers; the screen width and the status bar height come from the given
 * context's resources.
 */
package com.calvotro.clover_common;

import android.content.Context;
import android.content.res.Resources;

/**
 * Unit conversions and screen sizes; dp and sp use the system display metrics.
 */
public class ViewHelper {

    public static int dp2px(float dp) {
        // Adds 0.5 before truncating so that the result rounds: 3dp at density 1.5 is 4.5 and
        // becomes 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float sp2px(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The lookup gives 0 when the dimen is missing, and the method then returns 0 too.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
