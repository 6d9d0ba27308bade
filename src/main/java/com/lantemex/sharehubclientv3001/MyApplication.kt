/*
 * Keeps weak references to the app's live activities so they can all be finished at once, and on
 * creation subscribes itself to the default EventBus so each Event is passed to
 * InteractionNotifier on the main thread. Callers register and unregister activities, and only
 * exitApp and logoutToLogin read the set: both finish every activity still reachable and shut down
 * WebSocketManager. exitApp then ends the process, while logoutToLogin clears both preference
 * stores and opens LoginActivity in a new task.
 */
package com.lantemex.sharehubclientv3001

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.diagnostics.CrashHandler
import com.lantemex.sharehubclientv3001.push.InteractionNotifier
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.util.ToastUtils
import com.lantemex.sharehubclientv3001.view.login.LoginActivity
import com.lantemex.sharehubclientv3001.websocket.WebSocketManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.HashSet
import kotlin.system.exitProcess

class MyApplication : Application() {

    /**
     * WeakReference does not override equals, so the set cannot drop duplicates by itself and
     * registerActivity checks with isRegistered first. Entries whose activity was collected stay
     * in the set, because get() returns null and never matches.
     */
    private val activities = HashSet<WeakReference<BaseAppCompatActivity>>()

    private fun isRegistered(a: BaseAppCompatActivity): Boolean {
        for (activity in activities) {
            if (activity.get() == a) return true
        }
        return false
    }

    fun registerActivity(a: BaseAppCompatActivity) {
        if (!isRegistered(a)) activities.add(WeakReference(a))
    }

    fun unregisterActivity(a: BaseAppCompatActivity) {
        val it = activities.iterator()
        while (it.hasNext()) {
            // Removing through the iterator avoids ConcurrentModificationException, and every
            // entry that points at a is dropped.
            if (it.next().get() == a) it.remove()
        }
    }

    override fun onCreate() {
        super.onCreate()
        CrashHandler.getInstance().install()
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEventMessage(event: Event) {
        InteractionNotifier.handleEvent(this, event)
    }

    fun exitApp() {
        val itr = activities.iterator()
        while (itr.hasNext()) {
            val a: Activity? = itr.next().get()
            a?.finish()
        }
        WebSocketManager.reset()
        WebSocketManager.disconnectSocket()
        // Ends the process with status 0, so nothing after this call runs.
        exitProcess(0)
    }

    fun logoutToLogin() {
        val toast = ToastUtils.getInstance(this@MyApplication)
        toast.showToast(getString(R.string.logged_out))
        val itr = activities.iterator()
        while (itr.hasNext()) {
            val a: Activity? = itr.next().get()
            a?.finish()
        }
        WebSocketManager.disconnectSocket()
        WebSocketManager.reset()
        val intent = Intent(this@MyApplication, LoginActivity::class.java)
        val loginPrefs = SharedPreferencesUtils.getLoginInstance(this@MyApplication)
        loginPrefs.clearAll()
        val settings = SharedPreferencesUtils.getInstance(this@MyApplication)
        settings.clearAll()
        // Needed because startActivity is called from the Application context and not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
