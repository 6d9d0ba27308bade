/*
 * Routes one click to the hosting SelectPersonJoinDetailActivity, found by casting the view's
 * context, so that it reloads the join details.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View

import com.lantemex.sharehubclientv3001.view.interaction.SelectPersonJoinDetailActivity

class SelectPersonJoinClickHandler {

    fun handleJoinDetailAction(view: View) {
        val actionHandler = view.context as SelectPersonJoinDetailActivity
        actionHandler.loadJoinDetail()
    }
}
