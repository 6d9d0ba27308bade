package com.lantemex.sharehubclientv3001;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.ActionMenuView;

import com.lantemex.sharehubclientv3001.util.ApiClient;
import com.lantemex.sharehubclientv3001.util.LinkUtils;
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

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
        // Must be set before Retrofit's Platform is loaded, since its static initialiser picks the
        // platform once.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Loading the class runs that choice now, while the property still says Dalvik.
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            // Restored so that nothing else in the JVM sees Dalvik.
            System.setProperty("java.vm.name", vm);
        }
    }

    protected ApiState state;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take a free port, so the base URL can only be read after start.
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
        // LinkUtils keeps the context of the first screen that asked for it.
        ReflectionHelpers.setStaticField(LinkUtils.class, "instance", null);
        // The next test starts with no token on the shared ApiClient.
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
        // After 30 s the last exception from the condition is attached as the cause.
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
                // The sleep lets the server's and OkHttp's threads run before the looper is idled
                // again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending network replies and posted work run for a moment. */
    protected static void settle() {
        // Always takes about 500 ms, then idles the looper once more.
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
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The view, once it is checked to be shown and, at least in part, on the screen. */
    protected static <T extends View> T onScreen(T view) {
        ShadowLooper.idleMainLooper();
        // getGlobalVisibleRect is false when the view is wholly clipped.
        assertTrue(view + " is not on the screen", view.isShown() && view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /**
     * Taps the item of the activity's toolbar menu as a user does: its action on the toolbar, or
     * else the overflow button and then the item in the list that opens. Each must be on screen.
     */
    protected static void tapMenuItem(Activity activity, int id) {
        settle();
        View overflow = null;
        // Views.find skips hidden views, so menus that are not shown are passed over.
        for (ActionMenuView menu : Views.find(activity.getWindow().getDecorView(), ActionMenuView.class)) {
            for (int i = 0; i < menu.getChildCount(); i++) {
                View child = menu.getChildAt(i);
                if (child instanceof MenuView.ItemView && ((MenuView.ItemView) child).getItemData().getItemId() == id) {
                    onScreen(child).performClick();
                    return;
                } else if (((ActionMenuView.LayoutParams) child.getLayoutParams()).isOverflowButton) {
                    overflow = child;
                }
            }
        }
        if (overflow == null) {
            throw new AssertionError("no menu item " + id + " nor overflow button");
        }
        onScreen(overflow).performClick();
        settle();
        // The overflow popup must have opened during the settle above; its first visible ListView
        // is the menu.
        ListView list = Views.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class).get(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((MenuView.ItemView) list.getChildAt(i)).getItemData().getItemId() == id) {
                // getChildAt counts only shown rows, so the adapter position adds the first
                // visible one. For example, first visible 3 and child 1 give position 4.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(onScreen(list.getChildAt(i)), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no menu item " + id + " in the overflow menu");
    }

    /** The next activity this one started, waiting for it; null when none. */
    protected static Intent nextStarted(Activity from) {
        long end = System.currentTimeMillis() + 10_000;
        Intent intent;
        // getNextStartedActivity takes the intent off the queue; after 10 s null is returned.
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
