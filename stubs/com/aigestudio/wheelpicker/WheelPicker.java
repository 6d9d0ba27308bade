/*
 * Stand-in for WheelPicker (com.aigestudio.wheelpicker, not served by any registry): a plain
 * View that draws a vertical wheel of items, scrolls and flings under the finger, settles on the
 * nearest item and reports it through OnItemSelectedListener. Only the members a picker popup
 * needs are here.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private final int itemHeight;

    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener listener;
    /**
     * The number of visible items is fixed at seven in this stub, while the real WheelPicker lets
     * it be changed through setVisibleItemCount or a layout attribute.
     */
    private final int visibleItemCount = 7;

    /** Scroll of the wheel in pixels: item i is centred when scrollOffset == i * itemHeight. */
    private int scrollOffset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private boolean settling;

    /**
     * The attribute set is only passed to View in this stub, so wheel attributes set in a layout
     * (data, text size, colours and the like) have no effect here, unlike in the real WheelPicker,
     * which reads them.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (40 * density);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(List data) {
        // Null data becomes an empty list in this stub, while the real WheelPicker throws a
        // NullPointerException for it.
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        settling = false;
        scrollOffset = clampOffset(scrollOffset);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The item now in the middle of the wheel, also while it moves. */
    public int getCurrentItemPosition() {
        return positionAt(Math.round((float) scrollOffset / itemHeight));
    }

    private int positionAt(int index) {
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) return;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int first = Math.floorDiv(scrollOffset, itemHeight) - visibleItemCount / 2 - 1;
        int last = first + visibleItemCount + 2;
        int current = Math.round((float) scrollOffset / itemHeight);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int index = first; index <= last; index++) {
            if (index < 0 || index >= data.size()) continue;
            float y = centerY + index * itemHeight - scrollOffset;
            paint.setColor(index == current ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(index)), centerX, y + baseline, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = clampOffset(scrollOffset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minimumVelocity) {
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    // Ends the fling on an item.
                    int end = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                    scroller.setFinalY(clampOffset(end));
                } else {
                    settle();
                }
                settling = true;
                recycleTracker();
                postInvalidateOnAnimation();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                settling = true;
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void settle() {
        int target = clampOffset(Math.round((float) scrollOffset / itemHeight) * itemHeight);
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 200);
        postInvalidateOnAnimation();
    }

    private int maxOffset() {
        return (data.size() - 1) * itemHeight;
    }

    private int clampOffset(int offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (settling) {
            settling = false;
            int index = Math.round((float) scrollOffset / itemHeight);
            if (scrollOffset != index * itemHeight) {
                settle();
                settling = true;
                return;
            }
            int position = positionAt(index);
            invalidate();
            if (listener != null) listener.onItemSelected(this, data.get(position), position);
        }
    }

    /**
     * Told of the item the wheel settles on after the user moves it.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
