/*
 * Image view that loads a bitmap through Glide on an IO thread, applies ControlImageTransformation
 * with the given int and a 1 dp value, and falls back to a bundled drawable when loading fails.
 * The result is stored in the bitmap field and applied in onDraw. Touches go only to a gesture
 * detector, which reports single taps and long presses to the listeners set by setOnClick and
 * setOnLongClick. onMeasure takes its size straight from the parent's specs.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.orient.me.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Future;

public class ControlImageView extends androidx.appcompat.widget.AppCompatImageView {

    private Bitmap bitmap;
    private GestureDetectorCompat gestureDetector;

    private ClickListener clickListener;
    private LongClickListener longClickListener;

    public ControlImageView(Context context) {
        super(context);
        initGestures();
    }

    public ControlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw reapplies the stored bitmap; before any load completes the field is null.
        setImageBitmap(bitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are used whatever the mode, so WRAP_CONTENT yields the parent's available
        // space rather than the image size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    private void initGestures() {
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                if (longClickListener != null) {
                    longClickListener.onLongClick(ControlImageView.this);
                }
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep receiving the gesture, so it
                // can report taps and long presses.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(ControlImageView.this);
                }

                return super.onSingleTapUp(e);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the detector; the view's own click handling is bypassed.
        return gestureDetector.onTouchEvent(event);
    }

    public ControlImageView(String url, int deviceUnid, Context context) {
        super(context);
        loadImage(url, deviceUnid);
        initGestures();
    }

    public void setOnClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLongClick(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * i goes to ControlImageTransformation. Each call starts an independent load, and the load
     * that finishes last sets the bitmap field.
     */
    public void loadImage(String url, int i) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                RequestManager requestManager = Glide.with(getContext());

                // Set the signature to use the current timestamp to avoid cache
                requestManager.applyDefaultRequestOptions(RequestOptions.signatureOf(new ObjectKey(System.currentTimeMillis())));

                RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
                requestBuilder.load(url);
                requestBuilder.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Handle load failure
                        bitmap = DensityUtil.decodeBitmap(getResources(), 2131231056);
                        invalidate();
                        // Returning false lets Glide fail the request normally, so future.get()
                        // throws and the error consumer below also applies the fallback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });

                // submit() with no size loads at the original size; get() blocks this IO thread
                // until the bitmap arrives or the load fails.
                Future<Bitmap> future = requestBuilder.apply(new RequestOptions().transform(new ControlImageTransformation(i, DensityUtil.dp2px(1.0f)))).submit();
                emitter.onNext(future.get());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap_new) throws Exception {
                        // Runs on the main thread; invalidate leads to onDraw, which applies the
                        // new bitmap.
                        bitmap = bitmap_new;
                        invalidate();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the chain, including a failed future.get(), ends here with
                        // the bundled fallback image.
                        bitmap = DensityUtil.decodeBitmap(getResources(), 2131231056);
                        invalidate();
                    }
                });
    }



    public interface LongClickListener {
        void onLongClick(View view);
    }

    public interface ClickListener {
        void onClick(View view);
    }

}
