/*
 * Static helpers for date formatting, short toasts and screen-scaled layout sizes.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers shared by the screens.
 */
public class MyUtils {

    public static String gettimestring(long millis, String pattern) {
        // Formats in the device's default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static void Toast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    // Sizes scale from a 1080 x 1920 reference layout, as in DrwaingActivity.
    public static RelativeLayout.LayoutParams getParams(int w, int h, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // E.g. w 540 on a 720 px wide screen gives 720 * 540 / 1080 = 360 px; integer division
        // drops any fraction.
        return new RelativeLayout.LayoutParams(metrics.widthPixels * w / 1080, metrics.heightPixels * h / 1920);
    }
}
