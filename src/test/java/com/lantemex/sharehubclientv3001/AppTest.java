package com.lantemex.sharehubclientv3001;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.Context;

import com.lantemex.sharehubclientv3001.util.ApiClient;
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import sharehub.stub.ApiServer;
import sharehub.stub.ApiState;

/**
 * Base of the tests: the REST stand-in on 127.0.0.1 with the app pointed at it, a user logged in
 * the way LoginActivity leaves one (token in the "login" preferences and on ApiClient), and ways to
 * wait for the app's asynchronous calls and follow the activities it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // Retrofit delivers Call callbacks on Android's main thread only when it finds Dalvik;
        // under the JVM it would run them on OkHttp's threads, so it is made to find Android.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    protected ApiState state;

    @Before
    public void startServer() throws Exception {
        ApiServer.start(0);
        System.setProperty("sharehub.api.url", ApiServer.getBaseUrl());
        state = ApiServer.state();
    }

    @After
    public void stopServer() throws Exception {
        ApiServer.stop();
        // EventBus keeps its default instance, and with it this test's main looper, for the whole
        // JVM; the next test's application makes a new one, as each start of the app does.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // SharedPreferencesUtils keeps the preferences of the application it first saw.
        Field prefs = SharedPreferencesUtils.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        ApiClient.getInstance().setToken("");
    }

    /** Makes a user with this mobile and logs the app in as that user; returns the user. */
    protected ApiState.User loginAs(String mobile) {
        ApiState.User user = state.userForMobile(mobile);
        String token = state.newToken(user);
        SharedPreferences login = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
        login.edit().putString("token", token).putLong("userID", user.id).putString("userMobile", mobile).commit();
        ApiClient.getInstance().setToken(token);
        return user;
    }

    /**
     * Runs the main looper until the condition holds (the app's network replies arrive on it); a
     * condition that reads what has not arrived yet (an empty list) counts as not holding.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        RuntimeException last = null;
        while (true) {
            ShadowLooper.idleMainLooper();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 30 s", last);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending network replies and posted work run for a moment. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity this one started, waiting for it; null when none. */
    protected static Intent nextStarted(Activity from) {
        long end = System.currentTimeMillis() + 10_000;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return intent;
    }
}
