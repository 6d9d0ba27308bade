/*
 * Drives the account screens against ApiState. Each test logs in with loginAs, opens a screen from
 * the main shell's menu or directly, and then checks both what the screen shows and what ApiState
 * stored. Activities the app starts are not run by themselves: each one is launched from the
 * intent that nextStarted or the shadow returns. Results are fed back with receiveResult. withText
 * and rowValue locate labels and values by their visible text.
 */
package com.lantemex.sharehubclientv3001.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.view.login.LoginActivity;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;
import com.lantemex.sharehubclientv3001.view.personalInfo.BindPhoneActivity;
import com.lantemex.sharehubclientv3001.view.personalInfo.EditPersonalInfoActivity;
import com.lantemex.sharehubclientv3001.view.personalInfo.PersonalInfoActivity;
import com.lantemex.sharehubclientv3001.view.setting.AboutActivity;
import com.lantemex.sharehubclientv3001.view.setting.CancellationActivity;
import com.lantemex.sharehubclientv3001.view.setting.SettingActivity;
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sharehub.stub.ApiState;

/**
 * Settings, about and closing the account; personal info; binding a phone; token expiry.
 */
public class AccountTest extends AppTest {

    /**
     * Every test logs in with this mobile; the bind test moves the user to another number.
     */
    private static final String PHONE = "13800000011";

    /**
     * Whole-text, exact match over visible TextViews, taking the first in tree order. It returns
     * null when none matches, so callers can await a non-null result.
     */
    private static TextView withText(View root, String text) {
        for (TextView view : Views.find(root, TextView.class)) {
            if (text.equals(view.getText().toString())) return view;
        }
        return null;
    }

    /**
     * Searches under android.R.id.content, the activity's own layout.
     */
    private static TextView withText(Activity activity, String text) {
        return withText(activity.findViewById(android.R.id.content), text);
    }

    /** The text in the row of the label with this text: the view below the label. */
    private static String rowValue(Activity activity, int label) {
        // The value is assumed to be the label's next sibling. A missing label, or a label that is
        // the last child, ends in a NullPointerException.
        TextView view = withText(activity, activity.getString(label));
        ViewGroup rows = (ViewGroup) view.getParent();
        return ((TextView) rows.getChildAt(rows.indexOfChild(view) + 1)).getText().toString();
    }

    /** The screen that the main shell's menu item opens. */
    private static <T extends Activity> T fromMainMenu(Class<T> type, int item) {
        // Each call launches a new MainActivity.
        MainActivity main = launch(MainActivity.class);
        // The tests pass 0 and 2, which tapMenuItem compares with each item's getItemId.
        tapMenuItem(main, item);
        // nextStarted returns null if nothing starts within 10 s, and launching with that fails.
        return launch(type, nextStarted(main));
    }

    /** Waits until the saved login is gone, then checks the application opened the login screen. */
    private static void awaitBackAtLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // getString's default "" means a removed key also counts as logged out.
        await(() -> app.getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", "").isEmpty());
        Intent next;
        // Other activities the application started are skipped until LoginActivity is found or
        // none remain.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionAndPolicyThenClosingAccountReturnsToLogin() {
        ApiState.User user = loginAs(PHONE);
        // Menu item 2 opens the settings screen.
        SettingActivity settings = fromMainMenu(SettingActivity.class, 2);
        settings.findViewById(R.id.title_text).performClick();
        AboutActivity about = launch(AboutActivity.class, nextStarted(settings));
        // The about screen shows the version string as its title.
        assertEquals("3.0.0.1", ((TextView) about.findViewById(R.id.title)).getText().toString());
        about.findViewById(R.id.subtitle).performClick();
        Intent page = nextStarted(about);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The policy page is opened by URL through the webViewUrl extra.
        assertTrue(page.getStringExtra("webViewUrl").startsWith("https://"));

        // The settings activity launched earlier is reused, because launching About from its
        // intent did not finish it.
        settings.findViewById(R.id.subtitle_text).performClick();
        CancellationActivity cancel = launch(CancellationActivity.class, nextStarted(settings));
        cancel.findViewById(R.id.btn_cancellation).performClick();
        awaitBackAtLogin();
        // Closing the account removes the user from ApiState as well as clearing the saved login.
        assertNull(state.user(user.id));
    }

    @Test
    public void personalInfoShowsUserAndSavesNicknameAndGender() {
        ApiState.User user = loginAs(PHONE);
        // These fields are set on ApiState's own user before the screen loads, so the screen's
        // request reads them.
        user.nickName = "Alice";
        user.job = "Teacher";
        PersonalInfoActivity activity = fromMainMenu(PersonalInfoActivity.class, 0);
        await(() -> withText(activity, "Alice") != null);
        assertEquals("Alice", rowValue(activity, R.string.nick_name));
        assertEquals(PHONE, rowValue(activity, R.string.phone_num));
        assertEquals("Teacher", rowValue(activity, R.string.job));

        // The nickname row opens the edit screen; its save item sends the new value.
        withText(activity, activity.getString(R.string.nick_name)).performClick();
        // The row starts the editor for a result, so the test must hand the result back itself
        // later.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditPersonalInfoActivity.class.getName(), edit.getComponent().getClassName());
        EditPersonalInfoActivity editor = launch(EditPersonalInfoActivity.class, edit);
        ((EditText) editor.findViewById(R.id.edit_text)).setText("Bob");
        // clickMenuItem calls the options handler directly instead of tapping the toolbar.
        shadowOf(editor).clickMenuItem(R.id.save_personal_info);
        await(editor::isFinishing);
        assertEquals("Bob", user.nickName);
        // RESULT_OK goes to the info screen's onActivityResult, after which the new nickname is
        // awaited on screen.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        await(() -> withText(activity, "Bob") != null);

        // Gender: the popup's female row is sent as code 2.
        withText(activity, activity.getString(R.string.sex)).performClick();
        // The popup's content view is read before settle lets the popup lay out its rows.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        settle();
        ((View) withText(popup, activity.getString(R.string.female)).getParent()).performClick();
        await(() -> withText(activity, activity.getString(R.string.female)) != null);
        assertEquals(activity.getString(R.string.female), rowValue(activity, R.string.sex));
        // The female choice is stored as sex code 2.
        assertEquals(2, user.sex);
    }

    @Test
    public void bindPhoneUpdatesMobileWithCodeSentToIt() {
        ApiState.User user = loginAs(PHONE);
        BindPhoneActivity activity = launch(BindPhoneActivity.class);
        String newPhone = "13800000012";
        ((EditText) activity.findViewById(R.id.username_input)).setText(newPhone);
        // Asks for a code to newPhone; the await below waits until ApiState has recorded one for
        // that number.
        activity.findViewById(R.id.submit_text).performClick();
        await(() -> state.lastSmsCode(newPhone) != null);
        ((EditText) activity.findViewById(R.id.password_input)).setText(state.lastSmsCode(newPhone));
        activity.findViewById(R.id.confirm_button).performClick();
        await(activity::isFinishing);
        assertEquals(newPhone, user.mobile);
    }

    @Test
    public void expiredTokenEndsOnLoginScreen() {
        loginAs(PHONE);
        // The app's saved token is dropped from ApiState, so the screen's first authenticated
        // request is refused and the app must return to login.
        state.dropToken(RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", ""));
        launch(PersonalInfoActivity.class);
        awaitBackAtLogin();
    }
}
