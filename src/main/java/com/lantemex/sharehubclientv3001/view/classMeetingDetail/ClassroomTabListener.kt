/*
 * Tab-change callback, implemented by ClassroomMeetingDetailActivity.
 */
package com.lantemex.sharehubclientv3001.view.classMeetingDetail

interface ClassroomTabListener {
    fun onTabSelected(tabId : Int)
}
