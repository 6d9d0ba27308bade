/*
 * A LinkMovementMethod that opens tapped URL links in the app's WebViewActivity. Each touch is
 * mapped to a text offset. ACTION_DOWN on a link selects its span, and ACTION_UP starts the
 * activity with the link's URL and a title. A touch off every link clears the selection, and all
 * other events fall through to the default behaviour. The single instance keeps the Context from
 * the first getInstance call.
 */
package com.lantemex.sharehubclientv3001.util;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity;

public class LinkUtils extends LinkMovementMethod {
    private static LinkUtils instance;
    private Context context;

    private LinkUtils(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the first instance and ignore their Context argument.
     */
    public static MovementMethod getInstance(Context c) {
        if (instance == null) {
            instance = new LinkUtils(c);
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch to layout coordinates: subtracting padding puts the text origin
            // at zero, and adding scroll counts lines scrolled out of view. For example, a tap at
            // y=120 with 20 px top padding and 50 px scroll maps to y=150.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns the spans covering that offset; only the first one is
            // used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The title is the privacy-policy string when the URL equals one fixed policy
                    // address, and the terms-of-use string otherwise.
                    intent.putExtra("webViewTitle", link[0].getURL().equals("https://docs.example/app/policy.html")?context.getString(R.string.text_privacy_policy):context.getString(R.string.text_term_of_use));
                    intent.putExtra("webViewUrl", link[0].getURL());
                    context.startActivity(intent);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                // Consumed, so the default link handling does not also run.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
