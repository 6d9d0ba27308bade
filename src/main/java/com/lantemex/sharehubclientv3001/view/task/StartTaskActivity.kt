/*
 * Hosts a full-screen TaskLibraryFragment for the group id taken from the "groupId" extra, which
 * defaults to 0 when absent. The fragment is added only on first creation. After recreation,
 * savedInstanceState is non-null and the fragment manager restores the fragment itself, so adding
 * it again would create a duplicate.
 */
package com.lantemex.sharehubclientv3001.view.task

import android.os.Bundle
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.view.data.task.TaskLibraryFragment

class StartTaskActivity : BaseAppCompatActivity() {

    private lateinit var taskLibraryFragment: TaskLibraryFragment

    private fun showTaskLibrary() {
        //将TaskLibraryFragment嵌入至ConstraintLayout中
        taskLibraryFragment = TaskLibraryFragment.newInstance(
            type = TaskLibraryFragment.ARG_TYPE,
            isFull = true,
            taskId = 0L,
            groupId = intent.getLongExtra("groupId", 0L),
        )
        // Hide and then show in the same transaction leave the fragment visible once the commit
        // runs.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.cl_fragment, taskLibraryFragment)
            hide(taskLibraryFragment)
            show(taskLibraryFragment)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_task)
        if (savedInstanceState == null) showTaskLibrary()
    }
}
