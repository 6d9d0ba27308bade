/*
 * Stand-in for com.orient.me.utils.UIUtils (size helpers of an outside UI library no registry
 * serves): dp / sp to pixels and bitmaps from resources. dp2px uses the system display metrics.
 */
package com.orient.me.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class UIUtils {
    private UIUtils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    /** sp to pixels, for Paint.setTextSize. */
    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /** The resource as a bitmap; a drawable that is not a bitmap file (e.g. a vector) is drawn into one. */
    public static Bitmap getBitmapFromRes(Resources resources, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        if (bitmap != null) return bitmap;
        Drawable drawable = resources.getDrawable(resId, null);
        bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
