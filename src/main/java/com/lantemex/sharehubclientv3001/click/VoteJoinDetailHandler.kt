/*
 * Routes clicks on the vote join detail screen to VoteJoinDetailActivity, which it gets by casting
 * the clicked view's context; used outside that activity, the cast throws ClassCastException.
 * Start and stop first set the ViewState isReady flag, then show or hide loading. As a
 * ShareActionHandler, refresh reloads the vote detail and screenShoot sends a screenshot.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.ViewState
import com.lantemex.sharehubclientv3001.view.interaction.VoteJoinDetailActivity

/**
 * 投票加入详细事件
 *
 */
class VoteJoinDetailHandler : ShareActionHandler {

    /**
     * 投票开始
     *
     * @param view 视图
     */
    fun startVote(view: View, voteJoinDetailActivityDB: ViewState) {
        voteJoinDetailActivityDB.isReady = true
        val activity = view.context as VoteJoinDetailActivity
        activity.showLoading()
    }

    /**
     * 投票结束
     *
     * @param view 视图
     */
    fun stopVote(view: View, voteJoinDetailActivityDB: ViewState) {
        voteJoinDetailActivityDB.isReady = false
        val activity = view.context as VoteJoinDetailActivity
        activity.hideLoading()
    }

    /**
     * 显示投票选项选择框
     *
     * @param view 视图
     */
    fun showVoteOptions(view: View) {
        val activity = view.context as VoteJoinDetailActivity
        activity.showVoteOptions()
    }

    /**
     * 满足任一条件时打开参与列表
     *
     * @param voteJoinDetailActivityDB db
     */
    fun openJoinList(view: View, voteJoinDetailActivityDB: ViewState) {
        // Any one of the three flags is enough; for example, isAllowRaise=false,
        // isAllowMute=false, isHandRaised=true still opens the list, while all false does nothing.
        if (voteJoinDetailActivityDB.isAllowRaise
            || voteJoinDetailActivityDB.isAllowMute
            || voteJoinDetailActivityDB.isHandRaised
        ) {
            // The cast sits inside the branch, so a click with no flag set never touches the
            // context.
            val activity = view.context as VoteJoinDetailActivity
            activity.openJoinList()
        }
    }

    /**
     * 刷新
     *
     * @param view view
     */
    override fun refresh(view: View) {
        val activity = view.context as VoteJoinDetailActivity
        activity.loadVoteDetail()
    }

    /**
     * 提交投票答案
     *
     */
    fun submitAnswer(view: View) {
        val activity = view.context as VoteJoinDetailActivity
        activity.submitAnswer()
    }

    /**
     * 截屏
     *
     * @param view 视图
     */
    override fun screenShoot(view: View) {
        val activity = view.context as VoteJoinDetailActivity
        activity.sendScreenShot()
    }
}
