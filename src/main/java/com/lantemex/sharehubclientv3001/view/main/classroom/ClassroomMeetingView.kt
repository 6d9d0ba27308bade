/*
 * Contract the list fragment implements so that objects holding it can open details, start edits,
 * reload the list and switch between the list and the record container.
 */
package com.lantemex.sharehubclientv3001.view.main.classroom

import com.lantemex.sharehubclientv3001.model.MemberViewModel

interface ClassroomMeetingView {

    fun openMeetingDetail(classroomMeetingItemDB: MemberViewModel)
    fun reloadList(refresh: Boolean, sort: Byte)
    fun editMeeting(classroomMeetingItemDB: MemberViewModel)
    fun finishRefreshAndLoad()
    fun stopRefresh()
    fun showList()
    fun hideDropDown()

    fun showRecordContainer()
}
