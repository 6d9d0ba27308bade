/*
 * Constructs an InteractionViewModel4 for a ViewModelProvider, passing an AppDatabase2, the
 * Application and an InteractionListView.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.AppDatabase2
import com.lantemex.sharehubclientv3001.view.interaction.InteractionListView
import com.lantemex.sharehubclientv3001.viewmodel.InteractionViewModel4

class InteractionQuestionViewModelFactory(
    private val db:AppDatabase2,
    private val application: Application,
    private val interactionView: InteractionListView
) : ViewModelProvider.Factory {
    /**
     * The three fields reach the constructor in declaration order; modelClass is not read, so
     * requesting any other class still yields InteractionViewModel4.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InteractionViewModel4(db, application, interactionView) as T
    }
}
