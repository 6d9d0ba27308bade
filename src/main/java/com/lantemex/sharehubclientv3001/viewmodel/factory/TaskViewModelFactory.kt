/*
 * Builds the viewmodel-package TaskViewModel from the application, a TaskView and a model-package
 * type with the same simple name.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.TaskViewModel as TaskBinding
import com.lantemex.sharehubclientv3001.view.task.TaskView
import com.lantemex.sharehubclientv3001.viewmodel.TaskViewModel

/**
 * The db field uses the alias TaskBinding for the model-package TaskViewModel, which keeps it
 * apart from the viewmodel TaskViewModel returned by create.
 */
class TaskViewModelFactory(
        private val db: TaskBinding,
        private val application: Application,
        private val taskView: TaskView)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return TaskViewModel(db, application, taskView) as T
    }
}
