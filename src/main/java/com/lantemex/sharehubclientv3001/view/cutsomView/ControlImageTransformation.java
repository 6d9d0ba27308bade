package com.lantemex.sharehubclientv3001.view.cutsomView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Frames a board window's thumbnail with a border of the given width; the window id keys the
 * transformation, so each window's thumbnail is cached apart.
 */
public class ControlImageTransformation extends BitmapTransformation {
    private final int windowId;
    private final int borderWidth;

    public ControlImageTransformation(int windowId, int borderWidth) {
        this.windowId = windowId;
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(borderWidth);
        float half = borderWidth / 2f;
        new Canvas(result).drawRect(half, half, result.getWidth() - half, result.getHeight() - half, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("ControlImageTransformation" + windowId + "." + borderWidth).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ControlImageTransformation && ((ControlImageTransformation) o).windowId == windowId
                && ((ControlImageTransformation) o).borderWidth == borderWidth;
    }

    @Override
    public int hashCode() {
        return windowId * 31 + borderWidth;
    }
}
