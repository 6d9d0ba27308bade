/*
 * Declares what a task list screen must handle: loading the list, with keyword and dates
 * defaulting to empty strings; opening an item, a web page or an attachment; and the loading
 * state.
 */
package com.lantemex.sharehubclientv3001.view.task

import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.model.TaskContentItemDB

interface TaskView {
    fun getTaskList(refresh: Boolean, keyword: String = "", startTime: String = "", endTime: String = "")
    fun onTaskItemClick(task: TaskContentItemDB)
    fun openWebView(id: Long, isMaster: Boolean, isMember: Boolean, name: String)
    fun openAttach(attach: Attach)

    fun showLoading()
    fun hideLoading()
}
