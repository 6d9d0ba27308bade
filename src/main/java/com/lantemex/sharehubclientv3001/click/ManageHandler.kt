/*
 * Handles clicks on the manage/meeting tabs. Each handler writes a tab index to the LayoutMetrics
 * leftInset field and then passes the same index to the TabSelectListener given at construction,
 * so the stored value and the reported tab match. The values are 1 for the first tab, 2 for the
 * second and 0 for the default.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.LayoutMetrics
import com.lantemex.sharehubclientv3001.view.meeting.TabSelectListener

/**
 * 管理/会议菜单(Tab)点击事件
 */
class ManageHandler(private val manageView: TabSelectListener) {
    /**
     * 选择第一个标签
     *
     * @param view 视图
     */
    fun selectFirstManageTab(view: View, manageFragmentDB: LayoutMetrics) {
        manageFragmentDB.leftInset = 1
        manageView.onTabSelected(1)
    }

    /**
     * 选择第二个标签
     *
     * @param view 视图
     */
    fun selectSecondManageTab(view: View, manageFragmentDB: LayoutMetrics) {
        manageFragmentDB.leftInset = 2
        manageView.onTabSelected(2)
    }

    /**
     * 恢复默认
     *
     * @param view 视图
     */
    fun selectDefaultManageTab(view: View, manageFragmentDB: LayoutMetrics) {
        manageFragmentDB.leftInset = 0
        manageView.onTabSelected(0)
    }
}
