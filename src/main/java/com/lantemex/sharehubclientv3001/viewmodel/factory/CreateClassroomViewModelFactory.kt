/*
 * Produces a ClassroomEditViewModel for a ViewModelProvider, forwarding an InputViewModel, the
 * Application and a ClassroomContainerView.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.InputViewModel
import com.lantemex.sharehubclientv3001.view.main.classroom.ClassroomContainerView
import com.lantemex.sharehubclientv3001.viewmodel.ClassroomEditViewModel

class CreateClassroomViewModelFactory(
    private val db: InputViewModel,
    private val application: Application,
    private val createClassroomView: ClassroomContainerView
) : ViewModelProvider.Factory {

    /**
     * The requested modelClass is ignored, so this factory must only be used where
     * ClassroomEditViewModel is asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ClassroomEditViewModel(db, application, createClassroomView) as T
    }
}
