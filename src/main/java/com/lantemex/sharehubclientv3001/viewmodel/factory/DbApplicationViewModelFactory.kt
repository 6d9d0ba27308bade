/*
 * Lets a ViewModelProvider build SelectPersonViewModel2 from an InteractionBinding and the
 * application, with no view callback passed in.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.InteractionBinding
import com.lantemex.sharehubclientv3001.viewmodel.SelectPersonViewModel2

class DbApplicationViewModelFactory(
        private val db: InteractionBinding,
        private val application: Application,
        )
    : ViewModelProvider.Factory {
    /**
     * modelClass is not read; every call returns a new SelectPersonViewModel2 through an unchecked
     * cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SelectPersonViewModel2(db, application) as T
    }
}
