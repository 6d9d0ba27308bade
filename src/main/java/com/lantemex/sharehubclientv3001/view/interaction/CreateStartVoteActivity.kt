/*
 * Creates, edits or submits a vote. onCreate binds a ChoiceState built from the startInteraction
 * and needGetDetail extras, gets a VoteViewModel through its factory, spaces the option buttons
 * and, when needGetDetail is set, loads the existing interaction by interactId. loadVoteData
 * chooses between create, submit and edit. The InteractionStateListener callbacks show or dismiss
 * a progress dialog, finish the screen, or open the join-detail screen. A result for request 13
 * finishes this screen with RESULT_OK, and a result for request 7 may pass a chosen file to the
 * view model.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.RadioFormBinding
import com.lantemex.sharehubclientv3001.model.ChoiceState
import com.lantemex.sharehubclientv3001.click.CreateStartVotePresenter
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.viewmodel.VoteViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.CreateVoteViewModelFactory
import com.orient.me.util.DensityUtil

class CreateStartVoteActivity : BaseAppCompatActivity(), InteractionStateListener {

    private lateinit var binding: RadioFormBinding
    private lateinit var createVoteViewModel: VoteViewModel
    private lateinit var createVoteActivityDB: ChoiceState
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_start_vote)

        createVoteActivityDB =
            ChoiceState(
                intent.getBooleanExtra("startInteraction", false),
                intent.getBooleanExtra("needGetDetail", false),
            )

        binding.dataModel = createVoteActivityDB
        binding.presenter = CreateStartVotePresenter()

        val application = application
        val factory =
            CreateVoteViewModelFactory(createVoteActivityDB, application, this)
        createVoteViewModel = ViewModelProvider(screenViewModelStore, factory).get(VoteViewModel::class.java)

        setupOptionMargins()

        loadDetailIfNeeded()
    }

    private fun loadDetailIfNeeded() {
        if (intent.getBooleanExtra("needGetDetail", false)) {
            createVoteViewModel.loadResourceDetail(intent.getLongExtra("interactId", 0))
        }
    }

    // Spreads the five option buttons evenly across the screen width
    private fun setupOptionMargins() {
        val screenWidth: Int = DensityUtil.getScreenWidth(this)
        val itemWidth: Int = DensityUtil.dp2px(60F)
        // Splits the leftover width into ten equal gaps, one on each side of each button. Example:
        // a 1080 px screen with 60 dp items of 180 px gives (1080 - 900) / 5 / 2 = 18 px per side,
        // so the five buttons fill 5 × 216 = 1080 px. Integer division drops any remainder, and a
        // screen narrower than five items makes the margin negative.
        val space = (screenWidth - itemWidth * 5) / 5 / 2
        for (radioButton in listOf<View>(
            binding.radioButton10,
            binding.radioButton8,
            binding.radioButton3,
            binding.radioButton2,
            binding.radioButton7
        )) {
            (radioButton.layoutParams as LinearLayout.LayoutParams).leftMargin = space
            (radioButton.layoutParams as LinearLayout.LayoutParams).rightMargin = space
        }
    }

    /**
     * needGetDetail takes priority over isEdit: when it is set, editVote(interactId) runs.
     * Otherwise isEdit true calls submit(), and false calls createVote with resourceId (default 0)
     * and resourceType (default 2).
     */
    fun loadVoteData(isEdit: Boolean) {
        if (!intent.getBooleanExtra("needGetDetail", false)) {
            if (isEdit) {
                createVoteViewModel.submit()
            } else {
                createVoteViewModel.createVote(
                    intent.getLongExtra("resourceId", 0),
                    intent.getIntExtra("resourceType", 2)
                )
            }
        } else {
            createVoteViewModel.editVote(intent.getLongExtra("interactId", 0))
        }
    }

    override fun onLoaded() {
        // The dialog is created on the first call and kept, so later calls show the same dialog
        // again; onError dismisses it but does not clear the field.
        progressDialog = progressDialog ?: DialogUtils.createProgressDialog("正在上传文件", this@CreateStartVoteActivity)
        progressDialog?.show()
    }

    override fun onRefresh() {
        finish()
    }

    override fun onJoined(id: Long) {
        val intent = Intent(this, VoteJoinDetailActivity::class.java)
        intent.putExtra("interactId", id)
        intent.putExtra("currentMaster", true)
        // Request code 13 ties the result to the branch in onActivityResult that finishes this
        // screen with RESULT_OK.
        startActivityForResult(intent, 13)
    }

    override fun onError() {
        progressDialog?.dismiss()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                7 -> {
                    // Non-OK results and unknown request codes are ignored. A null data Intent or
                    // a null selectedFile ends handling. Because canMultiSelectFile defaults to
                    // true, a result without that extra is not used.
                    val extras = data ?: return
                    if (!extras.getBooleanExtra("canMultiSelectFile", true)) {
                        val filePath = extras.getStringExtra("selectedFile")
                        createVoteViewModel.selectFile(filePath ?: return)
                    }
                }
                13 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    fun submitVote() {
        createVoteViewModel.clearAttach()
    }
}
