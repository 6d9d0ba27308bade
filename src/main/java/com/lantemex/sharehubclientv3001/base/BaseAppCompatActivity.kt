/*
 * Gives each screen that extends it a shared base. On create it keeps the screen on, registers the
 * activity with the application object and subscribes it to the default EventBus; on destroy it
 * undoes these steps and clears its view model store. Events then reach onGetEventMessage on the
 * main thread. A class-begin event matching the current meeting sets the shared busy flag, and a
 * closeMeeting socket action resets and disconnects the socket. Saving state pushes the stored
 * token back into the API client.
 */
package com.lantemex.sharehubclientv3001.base

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelStore
import com.lantemex.sharehubclientv3001.MyApplication
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.serversocket.ClassBeginReceiveData
import com.lantemex.sharehubclientv3001.data.websocket.WSReceiveData
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.util.ToastUtils
import com.lantemex.sharehubclientv3001.websocket.WebSocketManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseAppCompatActivity : AppCompatActivity() {
    val appData = AppState.getInstance()

    /**
     * Holds the view models that a screen builds with a factory capturing it and its binding;
     * cleared at destroy, so a recreated screen builds its own.
     */
    protected val screenViewModelStore = ViewModelStore()

    /**
     * The positive listener may be null but the negative one may not. The default labels are read
     * from string resources at each call. Colours are set only after show(), positive colour first
     * and negative second.
     */
    fun showAlertDialog(contentView : View, listener: DialogInterface.OnClickListener?,
                        negativeListener: DialogInterface.OnClickListener,
                        positiveButton : String = getString(R.string.ok),negativeButton: String=getString(R.string.cancel)){
        val dialog = DialogUtils.buildViewDialog(this,contentView,positiveButton,listener,negativeButton,negativeListener)
        dialog.show()
        DialogUtils.setButtonColors(dialog, Color.parseColor("#3382ff"),Color.parseColor("#aaaaaa"))
    }

    fun showToast(string: String) {
        ToastUtils.getInstance(this).showToast(string)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (application as MyApplication).registerActivity(this)
    }

    /**
     * This overload is the one that subscribes to EventBus, so handlers only run for activities
     * created through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MyApplication).registerActivity(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The check matters because EventBus throws if the same subscriber registers twice, for
        // example when a subclass has already registered itself.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the store calls onCleared on each view model it holds, so none outlives this
        // instance.
        screenViewModelStore.clear()
        (application as MyApplication).unregisterActivity(this)
        // Mirrors the create-side check, so an activity that never subscribed is skipped.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Subclasses that override this without calling super lose both reactions below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onGetEventMessage(event: Event) {
        when (event) {
            is ClassBeginReceiveData -> {
                // Both the meeting id, compared against the stored timestamp, and the serial
                // number must match. If either differs, nothing changes. The flag is only ever set
                // here, never cleared.
                if (event.data.meetingId == appData.timestamp && event.data.serialNumber == appData.serialNumber) {
                    appData.isBusy = true
                }
            }
            is WSReceiveData -> {
                // Any other action is ignored. reset runs before disconnectSocket.
                if (event.action == "closeMeeting") {
                    WebSocketManager.reset()
                    WebSocketManager.disconnectSocket();
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The token is read again from local storage and handed to the ApiClient singleton each
        // time state is saved.
        ApiClient.getInstance().setToken(CommonUtils2.getToken(this))
    }
}
