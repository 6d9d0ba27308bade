package com.lantemex.sharehubclientv3001.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.diagnostics.CrashHandler;
import com.lantemex.sharehubclientv3001.view.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A1: the first start sets up the crash handler and EventBus and shows the privacy dialog; once
 * agreed to, it stays away on the next start. (Declining ends the process, so it is not run here.)
 */
public class StartTest extends AppTest {

    @Test
    public void privacyDialogShownOncePerVersion() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(EventBus.getDefault().isRegistered(RuntimeEnvironment.getApplication()));
        launch(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        ShadowDialog.reset();
        launch(LoginActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
