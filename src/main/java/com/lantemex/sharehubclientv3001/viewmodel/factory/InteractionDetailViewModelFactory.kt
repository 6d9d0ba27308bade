/*
 * Builds a JoinInteractionViewModel for a ViewModelProvider from a Toggles value, the Application
 * and a JoinListCallback.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.Toggles
import com.lantemex.sharehubclientv3001.view.interaction.JoinListCallback
import com.lantemex.sharehubclientv3001.viewmodel.JoinInteractionViewModel

/**
 * Takes the same JoinListCallback type as InteractionViewModelFactory, but that factory builds
 * JoinInteractionViewModel2 from a ResourceBinding instead.
 */
class InteractionDetailViewModelFactory(
    private val dbJoinDetail: Toggles,
    private val application: Application,
    private val interactionView: JoinListCallback
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return JoinInteractionViewModel(dbJoinDetail, application, interactionView) as T
    }
}
