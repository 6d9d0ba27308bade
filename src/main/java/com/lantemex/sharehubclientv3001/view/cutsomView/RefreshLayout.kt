package com.lantemex.sharehubclientv3001.view.cutsomView

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Pull-down and pull-up container. Pulling the content down past the header height reports
 * onRefresh, pulling it up past the footer height reports onLoadMore; the header or footer then
 * keeps spinning until reset() is called.
 */
class RefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface RefreshCallback {
        fun onRefresh()
        fun onLoadMore()
    }

    private var refreshCallback: RefreshCallback? = null
    private val header = RefreshTextView(context, null)
    private val footer = RefreshTextView(context, null)
    private val threshold = (50 * resources.displayMetrics.density).toInt()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastY = 0f
    // Positive while the content is pulled down, negative while it is pulled up.
    private var offset = 0f
    private var busy = false
    private var animator: ValueAnimator? = null

    init {
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, threshold, Gravity.TOP))
        addView(footer, LayoutParams(LayoutParams.MATCH_PARENT, threshold, Gravity.BOTTOM))
        applyOffset(0f)
    }

    fun setRefreshCallback(callback: RefreshCallback?) {
        refreshCallback = callback
    }

    /**
     * Ends a refresh or load-more: the spinner stops and the content slides back.
     */
    fun reset() {
        busy = false
        header.stopAnimation()
        footer.stopAnimation()
        animateTo(0f)
    }

    private fun contentCanScroll(direction: Int): Boolean {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== header && child !== footer && child.visibility == View.VISIBLE
                && child.canScrollVertically(direction)) {
                return true
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                // The drag is taken over only where the content itself cannot scroll any further.
                if (!busy && ((dy > touchSlop && !contentCanScroll(-1)) || (dy < -touchSlop && !contentCanScroll(1)))) {
                    lastY = ev.y
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (busy) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            // Half the finger distance is applied, so the content lags behind the finger.
            MotionEvent.ACTION_MOVE -> applyOffset(offset + (ev.y - lastY) / 2).also { lastY = ev.y }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release()
        }
        return true
    }

    private fun release() {
        when {
            offset >= threshold -> startLoading(header, threshold.toFloat()) { refreshCallback?.onRefresh() }
            offset <= -threshold -> startLoading(footer, -threshold.toFloat()) { refreshCallback?.onLoadMore() }
            else -> animateTo(0f)
        }
    }

    private fun startLoading(indicator: RefreshTextView, target: Float, callback: () -> Unit) {
        busy = true
        animateTo(target)
        indicator.startAnimation(object : AnimatorListenerAdapter() {})
        callback()
    }

    private fun animateTo(target: Float) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(offset, target).setDuration(200).apply {
            addUpdateListener { applyOffset(it.animatedValue as Float) }
            start()
        }
    }

    /**
     * Moves the content by the offset; the header hangs just above it and the footer just below.
     */
    private fun applyOffset(value: Float) {
        offset = value
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== header && child !== footer) child.translationY = value
        }
        header.translationY = value - threshold
        header.setTextTop(value.coerceAtLeast(0f).toInt())
        footer.translationY = value + threshold
        footer.setTextTop((-value).coerceAtLeast(0f).toInt())
    }
}
