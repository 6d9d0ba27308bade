package com.lantemex.sharehubclientv3001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lantemex.sharehubclientv3001.view.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sharehub.stub.ApiServer;

/**
 * The launcher starts under the manifest's Application and shows the login form.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.start(0);
        System.setProperty("sharehub.api.url", ApiServer.getBaseUrl());
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void launcherShowsLoginForm() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        assertEquals(2, Views.find(root, EditText.class).size());
        assertEquals(activity.getString(R.string.login), ((android.widget.Button) Views.find(root, android.widget.Button.class).get(0)).getText().toString());
    }
}
