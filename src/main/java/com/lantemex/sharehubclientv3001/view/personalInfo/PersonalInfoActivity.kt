package com.lantemex.sharehubclientv3001.view.personalInfo

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.DetailBaseBinding
import com.lantemex.sharehubclientv3001.click.PersonalInfoHandler
import com.lantemex.sharehubclientv3001.filepicker.FilePickerActivity
import com.lantemex.sharehubclientv3001.model.PersonalInfoDb
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.util.PermissionUtils
import com.lantemex.sharehubclientv3001.viewmodel.PersonalInfoViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.PersonalInfoViewModelFactory

/**
 * Shows the logged-in user. Rows open the bind-phone and edit screens (PersonalInfoHandler); the
 * avatar is picked with the file picker and uploaded, the sex is changed from a popup, and the
 * confirm button logs out.
 */
class PersonalInfoActivity : BaseAppCompatActivity(), PersonalInfoView {

    private lateinit var binding: DetailBaseBinding
    private lateinit var personalInfoViewModel: PersonalInfoViewModel
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_info)
        val personalInfoDb = PersonalInfoDb()
        binding.setPresenter(PersonalInfoHandler())
        binding.setDataModel(personalInfoDb)
        personalInfoViewModel = ViewModelProvider(screenViewModelStore, PersonalInfoViewModelFactory(personalInfoDb, application, this))
            .get(PersonalInfoViewModel::class.java)
        personalInfoViewModel.loadUserInfo()
    }

    /**
     * The avatar row: picks one image (request code 7). Without storage permission it only asks
     * for it, so the user taps again once it is granted.
     */
    fun onEditRequested() {
        if (PermissionUtils.hasStoragePermission(this)) {
            val intent = Intent(this, FilePickerActivity::class.java)
            intent.putExtra("canMultiSelectFile", false)
            intent.putExtra("filePickerType", "filePickerTypeImage")
            startActivityForResult(intent, 7)
        } else {
            PermissionUtils.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Gets the label chosen in the gender popup and sends its code: 1 male, 2 female.
     */
    fun setGender(gender: String) {
        val sex = if (gender == getString(R.string.male)) "1" else "2"
        personalInfoViewModel.updateSex(sex)
    }

    // 确认退出登录
    fun onConfirmed() {
        personalInfoViewModel.logout()
    }

    override fun dismissLoading() {
        progressDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            7 -> {
                val path = data?.getStringExtra("selectedFile") ?: return
                progressDialog = DialogUtils.createProgressDialog(getString(R.string.uploading), this).also { it.show() }
                personalInfoViewModel.uploadAvatar(path)
            }
            // A field was saved on the edit screen: read the user again.
            10086 -> personalInfoViewModel.loadUserInfo()
        }
    }
}
