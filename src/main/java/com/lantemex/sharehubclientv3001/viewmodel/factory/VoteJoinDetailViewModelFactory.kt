/*
 * Creates VoteJoinViewModel from a ViewState, the application and an InteractionActions callback,
 * for use by a ViewModelProvider.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.ViewState
import com.lantemex.sharehubclientv3001.view.interaction.InteractionActions
import com.lantemex.sharehubclientv3001.viewmodel.VoteJoinViewModel

class VoteJoinDetailViewModelFactory(
        private val dbDetail: ViewState,
        private val application: Application,
        private val voteJoinDetailView: InteractionActions)
    : ViewModelProvider.Factory {
    /**
     * The field dbDetail, not db as in the sibling factories, is passed first; modelClass is
     * ignored and the cast is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VoteJoinViewModel(dbDetail, application, voteJoinDetailView) as T
    }
}
