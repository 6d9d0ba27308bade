/*
 * Builds an InteractionViewModel3 for a ViewModelProvider from the model package's
 * InteractionView, the Application and an InteractionDetailCallback.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.InteractionView
import com.lantemex.sharehubclientv3001.view.interaction.InteractionDetailCallback
import com.lantemex.sharehubclientv3001.viewmodel.InteractionViewModel3

/**
 * The fields are fixed at construction and passed unchanged; because the provider caches the
 * result, create runs once per key until the store is cleared, whatever modelClass is given.
 */
class StartQuestionnaireDetailViewModelFactory(
    private val db: InteractionView,
    private val application: Application,
    private val startQuestionnaireDetailView: InteractionDetailCallback
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InteractionViewModel3(db, application, startQuestionnaireDetailView) as T
    }
}
