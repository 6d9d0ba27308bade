/*
 * Binds the InputViewModel form state and hands saving to ClassroomEditViewModel. The presenter's
 * clicks call createClassroom or updateClassroom. In edit mode the existing group is loaded by
 * groupId first, so the form starts filled. The view model reports a successful save through
 * showRecordContainer.
 */
package com.lantemex.sharehubclientv3001.view.main.classroom

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ToolbarEditBinding
import com.lantemex.sharehubclientv3001.click.CreateClassroomClickHandler
import com.lantemex.sharehubclientv3001.model.InputViewModel
import com.lantemex.sharehubclientv3001.viewmodel.ClassroomEditViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.CreateClassroomViewModelFactory

/**
 * Creates a classroom or meeting ("currentClassroom"), or edits one when "editClassroomMeeting"
 * is true ("groupId"). Closes with RESULT_OK once the server has saved it.
 */
class CreateClassroomMeetingActivity : BaseAppCompatActivity(), ClassroomContainerView {
    private lateinit var binding: ToolbarEditBinding
    private lateinit var createClassroomActivityDB: InputViewModel
    private lateinit var classroomEditViewModel: ClassroomEditViewModel
    /**
     * Read from the intent; 0 when absent, and only used on the edit paths.
     */
    private var groupId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_classroom)
        val editClassroomMeeting = intent.getBooleanExtra("editClassroomMeeting", false)
        groupId = intent.getLongExtra("groupId", 0L)
        // A missing "currentClassroom" extra counts as a classroom.
        createClassroomActivityDB = InputViewModel(intent.getBooleanExtra("currentClassroom", true), editClassroomMeeting)
        binding.setSettings(createClassroomActivityDB)
        binding.setPresenter(CreateClassroomClickHandler())
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        // Leaving by the back arrow sets no result, so the caller gets RESULT_CANCELED.
        binding.toolbar.setNavigationOnClickListener { finish() }
        val factory = CreateClassroomViewModelFactory(createClassroomActivityDB, application, this)
        classroomEditViewModel = ViewModelProvider(screenViewModelStore, factory).get(ClassroomEditViewModel::class.java)
        if (editClassroomMeeting) {
            // Only an edit loads existing data; a new group starts from an empty form.
            classroomEditViewModel.loadMeeting(groupId)
        }
    }

    fun createClassroom() {
        classroomEditViewModel.createMeeting()
    }

    fun updateClassroom() {
        // Saves the edit against the groupId read in onCreate.
        classroomEditViewModel.editMeeting(groupId)
    }

    /**
     * Called once the classroom or meeting is saved.
     */
    override fun showRecordContainer() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
