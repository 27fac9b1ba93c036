package com.sellalin.mclibrary.utils.currency;

import android.content.Context;

/**
 * Display height in pixels.
 */
public class DensityUtil {

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
