/*
 * Walks a view tree depth-first and collects the views of a given type. A view that is not VISIBLE
 * is skipped together with everything inside it. dump reuses the same walk with View.class, so its
 * lines cover exactly the views find returns, in the same order.
 */
package com.lantemex.sharehubclientv3001;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds views by type and writes the visible ones as text, for the tests and the start command.
 */
public final class Views {
    private Views() {
    }

    /**
     * Results are in pre-order: a group comes before its children, and children come in index
     * order, so get(0) is the first match met from the top.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // INVISIBLE and GONE both stop the walk here, so nothing inside a hidden group is
        // collected, even a child that is itself VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    /** One line a visible view: its class, id name and text or hint. */
    public static String dump(View root) {
        StringBuilder sb = new StringBuilder();
        for (View v : find(root, View.class)) {
            sb.append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                // An id with no resource entry makes getResourceEntryName throw, and the numeric
                // id is written instead.
                try {
                    sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (RuntimeException ignored) {
                    sb.append(" #").append(v.getId());
                }
            }
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                sb.append(" \"").append(t.getText()).append('"');
                // getHint is null when no hint is set, and then no hint part is written.
                if (t.getHint() != null) {
                    sb.append(" hint=\"").append(t.getHint()).append('"');
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
