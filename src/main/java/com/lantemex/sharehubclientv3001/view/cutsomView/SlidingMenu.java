/*
 * Row widget that scrolls horizontally between a content pane as wide as the screen and a menu
 * pane. On release it opens the menu after a leftward drag of more than half the menu width and
 * snaps shut otherwise. Short, still touches become content clicks, and touches held 500 ms become
 * long presses, both through ContentClickListener. Rows share state through the adapter of the
 * enclosing RecyclerView, which must implement SlidingMenuHost; onTouchEvent ignores a touch when
 * the adapter's getMenu reports another row.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.base.SlidingMenuHost;
import com.orient.me.util.DensityUtil;

/**
 * Swipeable list row: horizontal scroll between content and a menu on its right, coordinated with
 * the adapter (a SlidingMenuHost) so only one row moves at a time.
 */
public class SlidingMenu extends HorizontalScrollView {
    //是否打开
    private boolean menuOpen;
    //更多的宽度
    private int menuWidth;
    //宽度未初始化好.控制第一次进来正确初始化
    private boolean needsWidthSetup = true;
    //接口用来回调外面的click 事件
    public interface ContentClickListener {
        void onContentClick();
        void onLongPress();
    }
    private ContentClickListener contentClickListener;
    /**
     * Set once at construction to the screen width from DensityUtil, so the content pane fills the
     * screen.
     */
    private final int contentWidth;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentWidth = DensityUtil.getScreenWidth(context);
        readAttributes(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenu);
        // The default is 280 dp, converted to pixels.
        menuWidth = (int) (arr.getDimension(0, DensityUtil.dp2px(280.0F)));
        arr.recycle();
    }
    //设置点击监听器
    public void setOnContentClickListener(ContentClickListener listener) {
        this.contentClickListener = listener;
    }
    /**
     * A touch down on a row whose menu is not open asks the adapter to close its open menu.
     */
    private void resetOpenMenu() {
        if (menuOpen == false)
            getAdapter().closeMenu();
    }
    private void markOpened() {
        getAdapter().setMenu(this);
        this.menuOpen = true;
    }
    //设置当前更多宽度
    public void setMenuWidth(int width) {
        this.menuWidth = width;
        // A width bound after the first measure is applied on the next one.
        needsWidthSetup = true;
        requestLayout();
    }
    //获取 SlidingMenuHost 适配器
    private SlidingMenuHost getAdapter() {
        // Walks up through the parents until one is a RecyclerView, so this view must sit inside
        // one whose adapter implements SlidingMenuHost.
        View view = this;
        while (view.getParent() instanceof RecyclerView == false) {
            view = (View) view.getParent();
        }
        return (SlidingMenuHost) ((RecyclerView) view.getParent()).getAdapter();
    }
    //第一次进来重新布局
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Widths are set on the first measure and after setMenuWidth; the child must be a
        // LinearLayout with content first and menu second.
        if (needsWidthSetup) {
            LinearLayout ll = (LinearLayout) getChildAt(0);
            ll.getChildAt(0).getLayoutParams().width = contentWidth;
            ll.getChildAt(1).getLayoutParams().width = menuWidth;
            needsWidthSetup = false;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    private float downX;
    private float downY;
    private long downTime;

    private Handler handler = new Handler();
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (contentClickListener != null) {
                try {
                    contentClickListener.onLongPress();
                } catch (Exception e) {

                }
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //当前有值得时候 或者不等于当前
        if (getScrollingMenu() != null && getScrollingMenu() != this)
            return false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resetOpenMenu();
                downTime = System.currentTimeMillis();
                // A zero menu width leaves the row unregistered, so it never blocks other rows.
                if (menuWidth != 0)
                    setScrollingMenu(this);
                // Long press fires after 500 ms unless cancelled on movement or release.
                handler.postDelayed(longPressRunnable, 500);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement beyond 5 px on either axis cancels the pending long press.
                if (Math.abs(ev.getX() - downX) > 5 || Math.abs(ev.getY() - downY) > 5)
                    handler.removeCallbacks(longPressRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollingMenu(null);
                float deltaX = ev.getX() - downX;
                float deltaY = ev.getY() - downY;
                // A tap is a release within 500 ms and within 5 px on both axes; only then is
                // onContentClick called.
                if (System.currentTimeMillis() - downTime > 500 || deltaX > 5 || deltaX < -5 || deltaY > 5 || deltaY < -5) {
                    if (deltaX != 0 || deltaY != 0) {
                        handler.removeCallbacks(longPressRunnable);
                    }
                } else {
                    if (contentClickListener != null) {
                        contentClickListener.onContentClick();
                    }
                    handler.removeCallbacks(longPressRunnable);
                }
                // Opens only on a leftward drag of more than half the menu width: with menuWidth
                // 300, a deltaX of -160 opens and -140 snaps back.
                if (deltaX < 0 && Math.abs(deltaX) > menuWidth/2.0f) {
                    smoothScrollTo(menuWidth, 0);
                    markOpened();
                } else {
                    smoothScrollTo(0, 0);
                }
                // Returning false skips HorizontalScrollView's own release handling, so the snap
                // above sets the final position.
                return false;
        }

        return super.onTouchEvent(ev);
    }


    /**
     * Forwards to the adapter's attachMenu; onTouchEvent passes this row on touch down and null on
     * release.
     */
    public void setScrollingMenu(SlidingMenu view) {
        getAdapter().attachMenu(view);
    }

    public SlidingMenu getScrollingMenu() {
        return getAdapter().getMenu();
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }
    /**
     * The open flag is cleared at once, while the scroll still animates.
     */
    public void closeMenu() {
        smoothScrollTo(0, 0);
        menuOpen = false;
    }


}
