/*
 * Stand-in for XRefreshView (com.andview.refreshview, not served by any registry): a vertical
 * pull-to-refresh / load-more container around one scrolling child, with only the members the app
 * calls. Pulling down at the top starts a refresh; reaching the bottom (or pulling up there) loads
 * more, until setLoadComplete(true).
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class XRefreshView extends LinearLayout {
    /** How far, in pixels, a pull must go before it starts a refresh or a load. */
    private final int triggerDistance;
    private final int touchSlop;

    private XRefreshViewListener listener;
    private boolean autoLoadMore = true;
    private boolean moveForHorizontal;
    private boolean loadComplete;

    private boolean mPullRefreshing;
    private boolean mPullLoading;

    private float downX;
    private float downY;
    /** 1 = pulling down at the top, -1 = pulling up at the bottom, 0 = not dragging. */
    private int dragDirection;
    private boolean horizontalGesture;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the content moves with the finger; the library also adds its own header and footer
        // views and animates them.
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** Loads more by itself when the content is scrolled to its end. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** Leaves mostly sideways gestures to the children (e.g. swipe menus in the list). */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /** True when every page is loaded: load-more stops until this is set back to false. */
    public void setLoadComplete(boolean hasComplete) {
        loadComplete = hasComplete;
        if (hasComplete) stopLoadMore();
    }

    public void startRefresh() {
        refresh(false);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        // The content snaps back at once; the library scrolls its header back.
        resetContent();
    }

    public void stopLoadMore() {
        mPullLoading = false;
        resetContent();
    }

    @SuppressWarnings("deprecation")
    private void refresh(boolean isPullDown) {
        if (mPullRefreshing) return;
        mPullRefreshing = true;
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(isPullDown);
        }
    }

    private void loadMore() {
        if (mPullLoading || mPullRefreshing || loadComplete) return;
        mPullLoading = true;
        if (listener != null) listener.onLoadMore(false);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void resetContent() {
        View content = content();
        if (content != null) content.setTranslationY(0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragDirection = 0;
                horizontalGesture = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (horizontalGesture) return false;
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) return false;
                if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
                    horizontalGesture = true;
                    return false;
                }
                if (dy > touchSlop && !content.canScrollVertically(-1) && !mPullRefreshing) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && !content.canScrollVertically(1) && !mPullLoading && !loadComplete) {
                    dragDirection = -1;
                }
                return dragDirection != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || dragDirection == 0) return super.onTouchEvent(event);
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed, only in the pulled direction.
                float offset = dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                content.setTranslationY(offset);
                if (dragDirection > 0 && listener != null) {
                    listener.onHeaderMove(offset / triggerDistance, (int) offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                resetContent();
                if (dragDirection > 0 && dy / 2 >= triggerDistance) refresh(true);
                else if (dragDirection < 0 && -dy / 2 >= triggerDistance) loadMore();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetContent();
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    /**
     * Gets refresh and load-more events.
     */
    public interface XRefreshViewListener {
        /** Use {@link #onRefresh(boolean)}; both are called for each refresh. */
        @Deprecated
        void onRefresh();

        /** @param isPullDown true when started by the pull gesture, false for startRefresh(). */
        void onRefresh(boolean isPullDown);

        /** @param isSilence true for a load started without showing the footer. */
        void onLoadMore(boolean isSilence);

        /** @param headerMovePercent pulled distance over the trigger distance; offsetY in pixels. */
        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    /** A listener with empty bodies, to override only what is needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Deprecated
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
