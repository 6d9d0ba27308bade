package com.lantemex.sharehubclientv3001.click

import android.content.Intent
import android.view.View
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.util.ToastUtils
import com.lantemex.sharehubclientv3001.view.main.MainActivity
import com.lantemex.sharehubclientv3001.view.meeting.ControlActivity2
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomActivity

/**
 * 会议室点击事件
 *
 */
class MeetingRoomHandler {

    /**
     * 返回主界面
     *
     * @param view 视图
     */
    fun goToMain(view: View) {
        // No flags are added; MainActivity is singleTask, so the task goes back to its one shell.
        val intent = Intent(view.context, MainActivity::class.java)
        view.context.startActivity(intent)
    }

    /**
     * 暂停MeetingRoom
     *
     * @param view 视图
     */
    fun onPauseClick(view: View) {
        val activity = view.context as MeetingRoomActivity
        activity.hidePopupWindow()
    }

    /**
     * 打开投屏菜单
     *
     * @param view 视图
     */
    fun onMenuClick(view: View) {
        val activity = view.context as MeetingRoomActivity
        activity.refreshManageFragment()
    }

    /**
     * 打开控制改变
     *
     * @param view 视图
     */
    fun onControlClick(view: View) {
        val appState = AppState.getInstance()
        // Without login, a toast is shown and ControlActivity2 is never started.
        if (!appState.isLoggedIn) {
            ToastUtils.getInstance(view.context).showToast(view.context.getString(R.string.error_login_into_computer))
            return
        }
        val intent = Intent(view.context, ControlActivity2::class.java)
        view.context.startActivity(intent)
    }

    /**
     * 退出会议
     *
     * @param view 视图
     */
    fun onExitClick(view: View) {
        // The cast requires a MeetingRoomActivity context; this only notifies the manage fragment.
        val activity = view.context as MeetingRoomActivity
        activity.notifyManageFragment()
    }
}
