/*
 * On click, only hides the drop-down of the ClassroomMeetingView given at construction; the
 * clicked view is not used.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View

import com.lantemex.sharehubclientv3001.view.main.classroom.ClassroomMeetingView

class ClassroomMeetingClickHandler(private val classroomMeetingView: ClassroomMeetingView) {

    fun refreshClassroomMeeting(view: View) {
        classroomMeetingView.hideDropDown()
    }
}
