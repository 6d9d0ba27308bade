/*
 * Lets the user change one personal-info field and report success to whoever started the screen.
 * onCreate reads the key extra and maps the four known keys to string-resource titles; any other
 * key is used as its own title. It then gives one KeyValueBinding to both the layout and the view
 * model's factory. The save menu item starts updatePersonalInfo. close(), the EditPersonalInfoView
 * callback passed to the factory as this, sets RESULT_OK and finishes.
 */
package com.lantemex.sharehubclientv3001.view.personalInfo

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ToolbarBinding2
import com.lantemex.sharehubclientv3001.model.KeyValueBinding
import com.lantemex.sharehubclientv3001.viewmodel.EditPersonalInfoViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.EditPersonalInfoViewModelFactory

/**
 * Edits one personal-info field, named by the extra editPersonalInfoKey (orgName, job, nickName
 * or departmentName). The toolbar's save item sends it; on success the screen closes with
 * RESULT_OK.
 */
class EditPersonalInfoActivity : BaseAppCompatActivity(), EditPersonalInfoView {

    private lateinit var editPersonalInfoViewModel: EditPersonalInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ToolbarBinding2>(this, R.layout.activity_edit_personal_info)
        // A missing extra becomes the empty string, which matches no case, so the title and the
        // key are both empty.
        val key = intent.getStringExtra("editPersonalInfoKey") ?: ""
        val title = when (key) {
            "orgName" -> getString(R.string.org_name)
            "job" -> getString(R.string.job)
            "nickName" -> getString(R.string.nick_name)
            "departmentName" -> getString(R.string.department)
            else -> key
        }
        // The same item object goes to the layout and to the factory, so the view model works on
        // the exact key and title the screen shows.
        val item = KeyValueBinding(title, key)
        binding.setItem(item)
        // The factory is used only when screenViewModelStore holds no EditPersonalInfoViewModel
        // yet; otherwise the stored instance is returned with its original item.
        editPersonalInfoViewModel = ViewModelProvider(screenViewModelStore, EditPersonalInfoViewModelFactory(item, application, this))
            .get(EditPersonalInfoViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_personal_info, menu)
        // Returning true is what makes the inflated menu appear.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save_personal_info) {
            // Returning true here marks the save click as handled; every other item goes to the
            // base class.
            editPersonalInfoViewModel.updatePersonalInfo()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun close() {
        // The result is set before finish, so a caller that used startActivityForResult receives
        // RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }
}
