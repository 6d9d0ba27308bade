package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.view.interaction.RushToAnswerJoinDetailActivity

class RushToAnswerClickHandler {
    /**
     * Despite the method name, this only asks the host activity to reload the join detail.
     */
    fun removeRedundantFiles(view: View) {
        (view.context as RushToAnswerJoinDetailActivity).loadJoinDetail()
    }

    fun showDataOverview(view: View) {
        (view.context as RushToAnswerJoinDetailActivity).loadIfNeeded()
    }
}
