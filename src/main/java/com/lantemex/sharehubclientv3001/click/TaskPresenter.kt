/*
 * Both clicks set the bound pull flag, off for the title and on for the empty text, before
 * requesting a task list with true.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.TaskViewModel
import com.lantemex.sharehubclientv3001.view.task.TaskView

class TaskPresenter(
	private val taskView: TaskView
) {
	fun onTitleTextClick(view: View, taskFragmentDB: TaskViewModel) {
		taskFragmentDB.pullEnabled = (false)
		taskView.getTaskList(true)
	}

	fun onEmptyTextClick(view: View, taskFragmentDB: TaskViewModel) {
		taskFragmentDB.pullEnabled = (true)
		taskView.getTaskList(true)
	}
}
