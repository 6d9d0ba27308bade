package com.lantemex.sharehubclientv3001.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.diagnostics.CrashHandler;
import com.lantemex.sharehubclientv3001.view.login.LoginActivity;
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first start sets up the crash handler and EventBus and shows the privacy dialog; once
 * agreed to, it stays away on the next start. (Declining ends the process, so it is not run here.)
 * The login screen's privacy link opens the privacy page.
 */
public class StartTest extends AppTest {

    /** Native graphics, so that text is laid out where it is drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void privacyDialogShownOncePerVersion() {
        // Checked before any activity is launched, so both must already be in place from the
        // application's own start.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(EventBus.getDefault().isRegistered(RuntimeEnvironment.getApplication()));
        launch(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Agreeing must dismiss the dialog and record the choice, because the second launch below
        // expects no dialog.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        // Clears the shadow's record of the first dialog, so a null latest dialog on the next
        // launch means none was shown.
        ShadowDialog.reset();
        LoginActivity login = launch(LoginActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        tapFirstLink(login.findViewById(R.id.tv_privacy));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(login.getString(R.string.text_privacy_policy), page.getStringExtra("webViewTitle"));
    }

    /** Taps the first link of the text, as a finger does. */
    private static void tapFirstLink(TextView view) {
        Spanned text = (Spanned) view.getText();
        int offset = text.length();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            // The "+ 1" puts the tap inside the link. For a link starting at 12, the x used is
            // that of offset 13, the right edge of its first character; offset 12 is the boundary
            // with the text before. With no link, the offset stays at the end of the text.
            offset = Math.min(offset, text.getSpanStart(span) + 1);
        }
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        // The vertical middle of the line that holds the offset. Total padding shifts layout
        // coordinates into view coordinates.
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, then up 50 ms later at the same point, so the gesture is a tap and not a long
        // press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
