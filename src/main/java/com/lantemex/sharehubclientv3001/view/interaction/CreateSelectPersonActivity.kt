/*
 * Creates or edits a select-person interaction. onCreate binds an EditableText state seeded from
 * needGetDetail, attaches a CreateSelectPersonPresenter that calls back into this activity, and
 * gets a SelectPersonViewModel through its factory from the base activity's screenViewModelStore.
 * With needGetDetail set, the existing interaction is loaded by interactId. As written, onConfirm
 * finishes the screen, onCancel creates under resourceId and resourceType, and onOptionSelected
 * edits by interactId.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ToolbarBinding4
import com.lantemex.sharehubclientv3001.model.EditableText
import com.lantemex.sharehubclientv3001.click.CreateSelectPersonPresenter
import com.lantemex.sharehubclientv3001.viewmodel.SelectPersonViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.CreateSelectPersonViewModelFactory

class CreateSelectPersonActivity : BaseAppCompatActivity(), VoteOptionListener {
    private lateinit var binding: ToolbarBinding4
    private lateinit var createSelectPersonViewModel: SelectPersonViewModel
    private lateinit var createSelectPersonActivityDB: EditableText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_select_person)

        createSelectPersonActivityDB =
                EditableText(intent.getBooleanExtra("needGetDetail", false))
        binding.viewModel = createSelectPersonActivityDB

        binding.presenter = CreateSelectPersonPresenter(this)

        val application = application
        val factory =
                CreateSelectPersonViewModelFactory(createSelectPersonActivityDB, application, this)
        createSelectPersonViewModel = ViewModelProvider(screenViewModelStore, factory).get(SelectPersonViewModel::class.java)

        // This runs only after the view model field is assigned, because loadDetailIfNeeded reads
        // that lateinit field; an absent interactId is passed as 0.
        loadDetailIfNeeded()
    }

    private fun loadDetailIfNeeded() {
        if (intent.getBooleanExtra("needGetDetail", false)) {
            createSelectPersonViewModel.loadResourceDetail(intent.getLongExtra("interactId", 0))
        }
    }

    override fun onConfirm() {
        finish()
    }

    override fun onCancel() {
        // A missing resourceType extra becomes 2 and a missing resourceId becomes 0.
        createSelectPersonViewModel.createSelectPerson(
            intent.getLongExtra("resourceId", 0),
            intent.getIntExtra("resourceType", 2)
        )
    }

    override fun onOptionSelected() {
        createSelectPersonViewModel.editSelectPerson(intent.getLongExtra("interactId", 0))
    }
}
