/*
 * Drives LoginActivity against the server state. A valid phone number gets a code, that code logs
 * in, and the saved token must belong to the same user. A malformed number and an empty code are
 * each refused with a toast and start nothing. A token already stored by loginAs skips the form
 * entirely.
 */
package com.lantemex.sharehubclientv3001.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.view.login.LoginActivity;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS login from the launcher.
 */
public class LoginTest extends AppTest {

    /**
     * A number the phone check accepts, unlike the five-digit one in the refusal test.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void sendsCodeThenLogsInAndOpensMain() {
        LoginActivity activity = launch(LoginActivity.class);
        EditText phone = activity.findViewById(R.id.username_edit);
        EditText code = activity.findViewById(R.id.password_edit);
        TextView sendCode = activity.findViewById(R.id.title_text);
        phone.setText(PHONE);
        sendCode.performClick();
        // The code exists in the server state only once the send request arrives, so it is
        // awaited.
        await(() -> state.lastSmsCode(PHONE) != null);
        // The countdown runs on the send-code text.
        await(() -> !sendCode.getText().toString().equals(activity.getString(R.string.get_verify_code)));
        // Types the code the server generated for this number, as a user would.
        code.setText(state.lastSmsCode(PHONE));
        activity.findViewById(R.id.submit_button).performClick();
        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The app keeps its token in the "login" preferences; mapping it back through the server
        // state shows it was issued to this number's user.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", "");
        assertEquals(state.userByMobile(PHONE).id, state.userForToken(token).id);
    }

    @Test
    public void badPhoneAndEmptyCodeAreRefused() {
        LoginActivity activity = launch(LoginActivity.class);
        EditText phone = activity.findViewById(R.id.username_edit);
        phone.setText("12345");
        activity.findViewById(R.id.title_text).performClick();
        // Runs pending main-thread work so the toast is up before it is read.
        settle();
        assertEquals("手机号格式不符", ShadowToast.getTextOfLatestToast());
        // A refused number sends no request, so the server holds no code for it.
        assertNull(state.lastSmsCode("12345"));
        phone.setText(PHONE);
        activity.findViewById(R.id.submit_button).performClick();
        settle();
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());
        // A submit without a code starts no activity.
        assertNull(nextStarted(activity));
    }

    @Test
    public void savedTokenLogsInByItself() {
        // With a token already stored, the login screen goes on to the main screen without any
        // input.
        loginAs(PHONE);
        LoginActivity activity = launch(LoginActivity.class);
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
