/*
 * Taps on the rush-to-answer join detail screen call back into RushToAnswerJoinDetailActivity. The
 * back tap calls loadIfNeeded instead of a full loadJoinDetail.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.view.interaction.RushToAnswerJoinDetailActivity

class RushToAnswerClickHandler {
    /**
     * Asks the host activity to reload the join detail.
     */
    fun onJoinDetailClick(view: View) {
        (view.context as RushToAnswerJoinDetailActivity).loadJoinDetail()
    }

    fun onBackClick(view: View) {
        (view.context as RushToAnswerJoinDetailActivity).loadIfNeeded()
    }
}
