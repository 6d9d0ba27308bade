package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.databinding.BaseObservable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.viewmodel.HostChairViewModel

/**
 * Takes no view callback; HostChairViewModel is built from only an BaseObservable and the application.
 */
class ContextViewModelFactory(
        private val db: BaseObservable,
        private val application: Application)

    : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the unchecked cast defers any type mismatch to the caller.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return HostChairViewModel(db, application) as T
    }
}
