/*
 * Circular progress indicator drawn on a canvas: a background disc, optionally a white inner disc,
 * a track circle and a progress arc starting at the top, with an optional centered percentage
 * label. Colors, stroke width, text size and flags come from styled attributes at construction.
 * setProgressPercent stores the value and invalidates so onDraw repaints. Size is taken from the
 * width alone; the height is only used to place the label vertically.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.util.LogUtils;
import com.orient.me.util.DensityUtil;

public class CirclePercentView extends View {

    private int trackColor;
    private int progressColor;
    private float strokeWidth;

    private boolean showText;
    private float textSize;

    private float progress = 0;
    private float innerRadius;
    private boolean filled;
    private Paint paint;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        trackColor = array.getColor(0, getResources().getColor(2131099711));
        progressColor = array.getColor(1, getResources().getColor(2131099722));
        // Defaults are raw pixels: stroke 8, text 10, inner radius 30; innerRadius is later passed
        // through dp2px.
        strokeWidth = array.getDimension(7, 8);
        array.getString(5);
        textSize = array.getDimensionPixelSize(6, 10);
        showText = array.getBoolean(4, false);
        filled = array.getBoolean(3,false);
        innerRadius = array.getDimension(2, 30);
        array.recycle();

        initPaint();
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (filled){
            paint.setStyle(Paint.Style.FILL);
        }else {
            paint.setStyle(Paint.Style.STROKE);
        }

        // Half the width is both the center coordinate and the outer radius: a 200 px wide view
        // gives center (100, 100) and radius 100.
        int viewSize = getWidth() / 2;

            // Drawn with the style chosen above, so this is a solid disc only when filled is set.
            paint.setColor(getResources().getColor(2131099711));
            canvas.drawCircle(viewSize, viewSize, viewSize, paint);



        if(filled){
            paint.setColor(getResources().getColor(android.R.color.white));
            canvas.drawCircle(viewSize, viewSize, DensityUtil.dp2px((int) innerRadius), paint);
            // Switching back to stroke keeps the track and arc below as outlines even in filled
            // mode.
            paint.setStyle(Paint.Style.STROKE);
        }

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(trackColor);
        // The radius is inset by half the stroke so the stroke stays inside the view: width 200
        // and stroke 8 give radius 96.
        canvas.drawCircle(viewSize, viewSize, viewSize - strokeWidth / 2, paint);
        // The arc bounds are computed on the first draw and reused on later draws.
        if (arcRect == null) {
             arcRect = new RectF(
                    strokeWidth / 2,
                    strokeWidth / 2,
                    viewSize * 2 - strokeWidth / 2,
                    viewSize * 2 - strokeWidth / 2);
        }
        paint.setColor( progressColor);

        paint.setStrokeCap(Paint.Cap.ROUND);
        LogUtils.info("sweepAngle"+ (progress * 360 / 100));
        // Progress is a percent: 25 gives a 90 degree sweep starting at -90 (the top) and running
        // clockwise.
        canvas.drawArc(arcRect, -90, progress * 360 / 100, false, paint);

        if (showText) {
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Offset from the vertical center to the baseline that centers the text box: with top
            // -12 and bottom 3 it is 7.5 - 3 = 4.5.
            float baseline = ((metrics.bottom - metrics.top) / 2) - metrics.bottom;
            float y = getHeight() / 2 + baseline;

            // The label is rounded, so 33.6 shows as 34%.
            canvas.drawText(Math.round(progress) + "%", (getWidth() / 2), y, paint);
        }

    }
    private RectF arcRect;

    /**
     * Values are not clamped; anything outside 0 to 100 is drawn as given.
     */
    public void setProgressPercent(float progressPercent) {
        this.progress = progressPercent;
        LogUtils.info("progressPercent"+progressPercent);
        invalidate();
    }
}
