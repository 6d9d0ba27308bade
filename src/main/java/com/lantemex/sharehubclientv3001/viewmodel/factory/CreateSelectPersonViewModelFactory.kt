/*
 * Creates a SelectPersonViewModel for a ViewModelProvider, forwarding an EditableText, the
 * Application and a VoteOptionListener captured in its fields.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.EditableText
import com.lantemex.sharehubclientv3001.view.interaction.VoteOptionListener
import com.lantemex.sharehubclientv3001.viewmodel.SelectPersonViewModel

class CreateSelectPersonViewModelFactory(
    private val db: EditableText,
    private val application: Application,
    private val createSelectPersonView: VoteOptionListener
) : ViewModelProvider.Factory {
    /**
     * modelClass plays no part; the provider caches what this returns, so the same instance is
     * reused until its store is cleared.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SelectPersonViewModel(db, application, createSelectPersonView) as T
    }
}
