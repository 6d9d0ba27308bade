/*
 * Contract for a screen that shows loading and then the info for one meeting or class.
 */
package com.lantemex.sharehubclientv3001.view.main.classroom

import com.lantemex.sharehubclientv3001.data.http.MeetingOrClassInfo

interface MeetingInfoView {

    fun showLoading()
    fun hideLoading()

    fun showMeetingInfo(meetingOrClassInfo: MeetingOrClassInfo)
}
