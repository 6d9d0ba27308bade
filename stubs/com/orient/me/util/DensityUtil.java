/*
 * Stand-in for com.orient.me.util.DensityUtil (size helpers of an outside UI library no registry
 * serves): dp / sp to pixels, screen width and bitmap decoding. The forms without a Context use
 * the system display metrics.
 */
package com.orient.me.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;

import com.orient.me.utils.UIUtils;

public class DensityUtil {
    private DensityUtil() {
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** sp to pixels, for Paint.setTextSize. */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The resource as a bitmap, as UIUtils.getBitmapFromRes. */
    public static Bitmap decodeBitmap(Resources resources, int resId) {
        return UIUtils.getBitmapFromRes(resources, resId);
    }
}
