/*
 * Builds PersonalInfoViewModel from a PersonalInfoDb, the application and a PersonalInfoView when
 * a ViewModelProvider needs one.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.PersonalInfoDb
import com.lantemex.sharehubclientv3001.view.personalInfo.PersonalInfoView
import com.lantemex.sharehubclientv3001.viewmodel.PersonalInfoViewModel

class PersonalInfoViewModelFactory(
        private val db: PersonalInfoDb,
        private val application: Application,
        private val personalInfoView: PersonalInfoView)
    : ViewModelProvider.Factory {
    /**
     * Called only when the provider's store lacks an instance for its key; otherwise the stored
     * ViewModel is returned and this factory is bypassed.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return PersonalInfoViewModel(db, application, personalInfoView) as T
    }
}
