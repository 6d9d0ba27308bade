/*
 * Submits the classroom meeting form by choosing between update and create on the hosting
 * CreateClassroomMeetingActivity.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View

import com.lantemex.sharehubclientv3001.model.InputViewModel
import com.lantemex.sharehubclientv3001.view.main.classroom.CreateClassroomMeetingActivity

class CreateClassroomClickHandler {

    fun handleClassroomSubmit(view: View, createClassroomActivityDB: InputViewModel) {
        val actionHandler = view.context as CreateClassroomMeetingActivity
        // A visible flag on the InputViewModel selects the update path; otherwise a new classroom
        // is created.
        if (createClassroomActivityDB.isVisible) {
            actionHandler.updateClassroom()
        } else {
            actionHandler.createClassroom()
        }
    }
}
