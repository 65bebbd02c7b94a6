/*
 * Returns the screen's width and height in pixels, taken from the default display's real size, or
 * from the resources' DisplayMetrics when that throws or leaves a side at zero.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

/**
 * 获取屏幕的真实尺寸，失败时回退到DisplayMetrics
 */
public final class ScreenSize {

    public static Pair<Integer, Integer> getScreenSize(Context context) {
        int width = 0;
        int height = 0;
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            width = point.x;
            height = point.y;
        } catch (Exception ignored) {
        }
        // A zero in either side replaces both, so the pair never mixes the two sources.
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new Pair<>(width, height);
    }
}
