/*
 * Builds VoteJoinListViewModel from an InteractionItem2, the application and a SizeListener stored
 * as the voteJoinListView field.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.InteractionItem2
import com.lantemex.sharehubclientv3001.view.interaction.SizeListener
import com.lantemex.sharehubclientv3001.viewmodel.VoteJoinListViewModel

class VoteJoinListViewModelFactory(
        private val db: InteractionItem2,
        private val application: Application,
        private val voteJoinListView: SizeListener)
    : ViewModelProvider.Factory {
    /**
     * Returns a new instance on each call; T has a non-null ViewModel bound, and the requested
     * class is not checked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VoteJoinListViewModel(db, application, voteJoinListView) as T
    }
}
