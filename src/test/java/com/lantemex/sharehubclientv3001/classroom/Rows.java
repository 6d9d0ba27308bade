package com.lantemex.sharehubclientv3001.classroom;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.Views;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the app's lists, as a user sees and touches them.
 */
public final class Rows {
    private Rows() {
    }

    /** The list's rows, laid out. */
    public static List<View> of(RecyclerView list) {
        // Without a frame nothing lays the list out, so its child rows exist only after this; only
        // rows that fit 480 by 4000 px are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The visible texts of the list's rows, in order. */
    public static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : of(list)) {
            out.addAll(texts(row));
        }
        return out;
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : Views.find(root, TextView.class)) {
            out.add(t.getText().toString());
        }
        return out;
    }

    /** Clicks the visible text view showing text. */
    public static void clickText(View root, String text) {
        for (TextView t : Views.find(root, TextView.class)) {
            // Only the first matching text is clicked.
            if (t.getText().toString().equals(text)) {
                t.performClick();
                return;
            }
        }
        // The dump shows what the screen held when the text was missing.
        throw new AssertionError("no \"" + text + "\" in\n" + Views.dump(root));
    }

    /** A short tap on a swipe-menu row (its content click). */
    public static void tap(View row) {
        // Down and up at the same point 50 ms apart: no movement and no long press, so the swipe
        // menu takes it as a click on its content.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0);
        row.dispatchTouchEvent(down);
        row.dispatchTouchEvent(up);
    }
}
