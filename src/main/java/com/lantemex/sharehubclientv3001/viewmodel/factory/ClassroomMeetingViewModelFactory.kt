/*
 * Builds the viewmodel-package ClassroomMeetingViewModel for a ViewModelProvider; the
 * model-package class with the same simple name is imported as ClassroomMeetingDB so both can
 * appear here.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.ClassroomMeetingViewModel as ClassroomMeetingDB
import com.lantemex.sharehubclientv3001.view.main.classroom.ClassroomMeetingView
import com.lantemex.sharehubclientv3001.viewmodel.ClassroomMeetingViewModel

/**
 * dbMeeting holds the model-package type and is passed first, followed by the Application and the
 * ClassroomMeetingView.
 */
class ClassroomMeetingViewModelFactory(
    private val dbMeeting: ClassroomMeetingDB,
    private val application: Application,
    private val classroomMeetingView: ClassroomMeetingView
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ClassroomMeetingViewModel(dbMeeting, application, classroomMeetingView) as T
    }
}
