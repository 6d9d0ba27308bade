/*
 * Checks that the runtime built the manifest's MyApplication, and that a freshly launched
 * LoginActivity shows exactly two text fields and a first button labelled with the login string.
 */
package com.lantemex.sharehubclientv3001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lantemex.sharehubclientv3001.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher starts under the manifest's Application and shows the login form.
 */
public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsLoginForm() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        LoginActivity activity = launch(LoginActivity.class);
        View root = activity.findViewById(android.R.id.content);
        // Views.find counts only visible EditTexts, so a hidden field would not count toward the
        // two.
        assertEquals(2, Views.find(root, EditText.class).size());
        assertEquals(activity.getString(R.string.login), Views.find(root, Button.class).get(0).getText().toString());
    }
}
