/*
 * Fills its bounds with light grey, starting 15dp in from the left. setAlpha and setColorFilter
 * change the paint and redraw.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.orient.me.utils.UIUtils

class DividerDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    init {
        paint.color = Color.parseColor("#e8e8e8")
    }

    override fun draw(canvas: Canvas) {
        // getBounds returns the drawable's own Rect, so setting left also changes the stored
        // bounds to 15dp.
        val bounds = bounds
        bounds.left = UIUtils.dp2px(15f)
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        // Reports translucent, because alpha can be lowered through setAlpha.
        return PixelFormat.TRANSLUCENT
    }
}
