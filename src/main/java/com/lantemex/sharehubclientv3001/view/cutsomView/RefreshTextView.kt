/*
 * Draws a pull-to-refresh header: a hint text that follows the pull distance, then a spinning icon
 * beside a refresh label. setTextTop moves the hint and, when given 0, ends refreshing mode.
 * startAnimation turns refreshing mode on and runs an endless animator whose rotateFraction drives
 * the icon's rotation. stopAnimation only cancels the animator. Drawing switches branches on
 * refreshing, so calling setTextTop(0) is what brings the hint text back.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Property
import android.view.View
import android.view.animation.LinearInterpolator
import com.lantemex.sharehubclientv3001.R
import com.orient.me.utils.UIUtils

class RefreshTextView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private var rotateFraction = 0F
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var refreshText: String? = null
    private var textTop: Int = 0
    private var animator: ObjectAnimator? = null
    private var refreshing = false
    /**
     * Loaded once, when the view is constructed.
     */
    private var loadingIcon: Bitmap = UIUtils.getBitmapFromRes(resources, R.drawable.icon_loading)

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        val array = context?.obtainStyledAttributes(attrs, R.styleable.RefreshTextView)
        // Reads the first attribute of the RefreshTextView styleable. With a null context it stays
        // null, and a default label is drawn.
        refreshText = array?.getString(0)
        array?.recycle()
    }

    private fun getAnimator(): ObjectAnimator {
        // Created lazily and reused. It runs 0 to 1 linearly over 1000ms and repeats forever, so
        // the icon makes one full turn per second.
        if (animator == null) {
            // ObjectAnimator drives the "rotateFraction" property through setRotateFraction via
            // a Property object, so the setter can stay private.
            animator = ObjectAnimator.ofFloat(this, object : Property<RefreshTextView, Float>(Float::class.javaObjectType, "rotateFraction") {
                override fun get(view: RefreshTextView): Float = view.rotateFraction
                override fun set(view: RefreshTextView, value: Float) = view.setRotateFraction(value)
            }, 0f, 1f).setDuration(1000)
        }
        animator?.interpolator = LinearInterpolator()
        animator?.repeatCount = ValueAnimator.INFINITE
        return animator ?: throw NullPointerException()
    }

    /**
     * Each animator frame redraws the view.
     */
    private fun setRotateFraction(fraction: Float) {
        this.rotateFraction = fraction
        invalidate()
    }

    fun getTextTop(): Int {
        // Returns the shifted value: after setTextTop(60dp) this returns 35dp.
        return textTop
    }

    fun setTextTop(top: Int) {
        // 0 is the only value that ends refreshing mode. stopAnimation does not do this.
        if (top == 0) {
            refreshing = false
        }
        // Shifted up by 25dp. For top = 60dp, textTop = 35dp, which is at least 25dp, so the
        // release hint is shown. Below top = 50dp the pull hint is shown.
        textTop = top - UIUtils.dp2px(25f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.textSize = UIUtils.sp2px(context, 12f)
        paint.color = Color.parseColor("#aaaaaa")
        val fontMetrics = paint.fontMetrics
        if (!refreshing) {
            //未刷新状态
            var text = if (textTop < UIUtils.dp2px(25f)) {
                "再拉就刷新哦";
            } else {
                "释放开始刷新";
            }
            //text内容的baseline
            val baselinePosition = textTop + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            val textWidth = paint.measureText(text)
            canvas?.drawText(text, (width - textWidth) / 2, baselinePosition, paint)
        } else {
            //刷新中
            val textWidth = paint.measureText(refreshText ?: "正在拼命刷新")
            // The icon, a 10dp gap and the label are centered together as one block.
            val combineWidth = (textWidth + loadingIcon.width + UIUtils.dp2px(10f))
            val left = (width - combineWidth) / 2
            canvas?.save()
            // The pivot is the icon's center. Its top is (height - iconHeight)/2, so its vertical
            // center is height/2.
            canvas?.rotate(360 * rotateFraction, left + loadingIcon.width / 2f, height / 2f)
            canvas?.drawBitmap(loadingIcon, left, (height - loadingIcon.height) / 2f, paint)
            canvas?.restore()
            // Same centering as the pull hint, around the middle of the view.
            val baselinePosition = height / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            canvas?.drawText(refreshText ?: "正在拼命刷新", left + loadingIcon.width + UIUtils.dp2px(10f), baselinePosition,
                    paint)
        }
    }

    fun setRefreshText(text: String) {
        refreshText = text
        invalidate()
    }

    fun startAnimation(listener: Animator.AnimatorListener) {
        // refreshing is set before the animator starts, so the first frame already draws the
        // spinner branch.
        refreshing = true
        getAnimator().addListener(listener)
        getAnimator().start()
    }

    fun stopAnimation() {
        getAnimator().cancel()
    }
}
