/*
 * Supplies a VoteViewModel to a ViewModelProvider, built from a ChoiceState, the Application and
 * an InteractionStateListener.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.ChoiceState
import com.lantemex.sharehubclientv3001.view.interaction.InteractionStateListener
import com.lantemex.sharehubclientv3001.viewmodel.VoteViewModel

class CreateVoteViewModelFactory(
    private val db: ChoiceState,
    private val application: Application,
    private val createVoteView: InteractionStateListener
) : ViewModelProvider.Factory {
    /**
     * Always constructs VoteViewModel whatever modelClass asks for, and the unchecked cast leaves
     * any type mismatch to show up where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VoteViewModel(db, application, createVoteView) as T
    }
}
