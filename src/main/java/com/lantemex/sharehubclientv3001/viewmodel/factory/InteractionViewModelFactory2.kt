/*
 * Builds InteractionViewModel5 from an AppDatabase3, the application and an InteractionView for a
 * ViewModelProvider.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.AppDatabase3
import com.lantemex.sharehubclientv3001.view.meeting.InteractionView
import com.lantemex.sharehubclientv3001.viewmodel.InteractionViewModel5

class InteractionViewModelFactory2(
        private val db: AppDatabase3,
        private val application: Application,
        private val interactionView: InteractionView)
    : ViewModelProvider.Factory {
    /**
     * T is bounded by non-null ViewModel here, unlike the ViewModel? bound in most sibling
     * factories; modelClass itself is not consulted.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InteractionViewModel5(db, application, interactionView) as T
    }
}
