package com.lantemex.sharehubclientv3001.view.record

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.StateBinding
import com.lantemex.sharehubclientv3001.binding.ToolbarBinding
import com.lantemex.sharehubclientv3001.click.RecordClickHandler
import com.lantemex.sharehubclientv3001.click.RecordSharePresenter
import com.lantemex.sharehubclientv3001.model.ScheduleViewModel
import com.lantemex.sharehubclientv3001.viewmodel.HomeViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.DatabaseViewModelFactory

/**
 * Makes a share link for one record (extra interactId), valid for 7 days, 30 days or for ever,
 * with an optional password; the link is then copied to the clipboard.
 */
class RecordShareActivity : BaseAppCompatActivity(), RecordLoadCallback {
    private lateinit var binding: ToolbarBinding
    private lateinit var recordShareActivityDB: ScheduleViewModel
    private lateinit var homeViewModel: HomeViewModel
    private var validityPopup: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record_share)
        recordShareActivityDB = ScheduleViewModel(
            intent.getBooleanExtra("currentClassroom", false),
            intent.getStringExtra("startTime") ?: "",
            intent.getStringExtra("groupName") ?: ""
        )
        binding.setFileModel(recordShareActivityDB)
        binding.setPickerModel(RecordClickHandler())
        val factory = DatabaseViewModelFactory(recordShareActivityDB, application)
        homeViewModel = ViewModelProvider(screenViewModelStore, factory).get(HomeViewModel::class.java)
    }

    /**
     * Makes the link with the validity, password switch and password now on the form.
     */
    fun sign() {
        homeViewModel.generateShareLink(intent.getLongExtra("interactId", 0L))
    }

    /**
     * Copies the link made.
     */
    fun cancelShare() {
        homeViewModel.copyShareLink()
    }

    /**
     * Opens the validity choices at the bottom of the screen.
     */
    fun reload() {
        if (validityPopup == null) {
            val popupBinding = DataBindingUtil.inflate<StateBinding>(layoutInflater, R.layout.popup_link_validity, null, false)
            popupBinding.setStateModel(RecordSharePresenter(recordShareActivityDB, this))
            validityPopup = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            validityPopup?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
        validityPopup?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * A validity was chosen (or the choice cancelled): the popup closes.
     */
    override fun onRecordsChanged() {
        validityPopup?.dismiss()
    }
}
