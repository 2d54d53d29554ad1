package com.quavidex.fty.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class DensityUtil {


    /**
     * Rounds to the nearest pixel for non-negative input. For example, 9 dp at density 2.75 gives
     * 24.75 + 0.5, which truncates to 25. Density comes from the system resources, not from any
     * Context.
     */
    public static int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * px2dp.
     *
     * @param px px
     * @return value in dp
     */
    public static float px2dp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Whether the screen's long side is at least 1.97 times its short side
     *
     * @param context context
     * @return true for such an elongated screen on API 21 and above
     */
    public static boolean isLargeScreen(Context context) {
        // Below API 21 this always returns false.
        if (Build.VERSION.SDK_INT >= 21) {
            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getRealSize(point);
                float width;
                float height;
                // Sort the sides so the ratio does not depend on orientation. 1080x2160 gives 2.0,
                // which is true; 1080x1920 gives about 1.78, which is false.
                if (point.x < point.y) {
                    width = point.x;
                    height = point.y;
                } else {
                    width = point.y;
                    height = point.x;
                }
                if (height / width >= 1.97f) {
                    return true;
                }
            }
        }
        return false;
    }
}
