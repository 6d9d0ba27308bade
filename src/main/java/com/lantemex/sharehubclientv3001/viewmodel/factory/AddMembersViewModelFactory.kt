/*
 * Supplies a ViewModelProvider with an AddMembersViewModel built from a ClassMeetingBinding, the
 * Application and an AddMembersCallback, all fixed when this factory is created.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.ClassMeetingBinding
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.AddMembersCallback
import com.lantemex.sharehubclientv3001.viewmodel.AddMembersViewModel

class AddMembersViewModelFactory(
    private val db: ClassMeetingBinding,
    private val application: Application,
    private val addMembersView:AddMembersCallback
) : ViewModelProvider.Factory {
    /**
     * The provider calls this only when its store has no cached instance for the key, so a later
     * factory with other arguments does not replace an existing view model.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddMembersViewModel(db, application, addMembersView) as T
    }
}
