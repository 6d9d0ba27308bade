/*
 * Gives a ViewModelProvider a way to construct JoinClassroomViewModel, whose three-argument
 * constructor rules out the provider's default no-argument instantiation.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.databinding.BaseObservable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.view.main.classroom.MeetingInfoView
import com.lantemex.sharehubclientv3001.viewmodel.JoinClassroomViewModel

/**
 * Passes an BaseObservable, the application and a MeetingInfoView into JoinClassroomViewModel through its
 * constructor.
 */
class JoinClassroomViewModelFactory(
        private val db: BaseObservable,
        private val application: Application,
        private val joinClassroomView: MeetingInfoView)
    : ViewModelProvider.Factory {
    /**
     * Each call returns a fresh instance; reuse across requests is left to the ViewModelProvider's
     * store, and modelClass is ignored.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return JoinClassroomViewModel(db, application, joinClassroomView) as T
    }
}
