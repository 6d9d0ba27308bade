/*
 * Creates a JoinInteractionViewModel2 for a ViewModelProvider from a ResourceBinding, the
 * Application and a JoinListCallback.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.ResourceBinding
import com.lantemex.sharehubclientv3001.view.interaction.JoinListCallback
import com.lantemex.sharehubclientv3001.viewmodel.JoinInteractionViewModel2

class InteractionViewModelFactory(
    private val db: ResourceBinding,
    private val application: Application,
    private val interactionView: JoinListCallback
) : ViewModelProvider.Factory {
    /**
     * The provider calls this only when no instance is cached under the key, so the callback
     * stored here reaches just the first JoinInteractionViewModel2 created.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return JoinInteractionViewModel2(db, application, interactionView) as T
    }
}
