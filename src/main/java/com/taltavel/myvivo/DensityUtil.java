package com.taltavel.myvivo;

import android.graphics.Point;

public class DensityUtil {
    /**
     * The landscape banner box: width and height in dp, turned into pixels with the activity's
     * display density.
     */
    public static Point GetBannerSize(int width, int height) {
        float density = MainActivity.activity.getResources().getDisplayMetrics().density;
        return new Point((int) (width * density + 0.5f), (int) (height * density + 0.5f));
    }
}
