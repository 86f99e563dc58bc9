package io.lorrivio.djpda.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to pixels on this screen, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
