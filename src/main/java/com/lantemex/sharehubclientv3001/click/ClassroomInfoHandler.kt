/*
 * Turns a refresh click into a loading display on the MeetingInfoView given at construction; the
 * clicked view argument is not read.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.view.main.classroom.MeetingInfoView

/**
 * 教室信息处理类
 *
 * @param classroomOrMeetingInfoView 教室信息视图
 */
class ClassroomInfoHandler(private val classroomOrMeetingInfoView: MeetingInfoView) {

    /**
     * 刷新教室信息
     *
     * @param view 视图
     */
    fun refreshClassroomInfo(view: View) {
        classroomOrMeetingInfoView.showLoading()
    }
}
