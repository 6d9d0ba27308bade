package com.lantemex.sharehubclientv3001.view.meeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.airplay.ScreenCastController
import com.lantemex.sharehubclientv3001.airplay.ScreenCastService
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.FourItemBinding
import com.lantemex.sharehubclientv3001.click.ShareViewClickHandler
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.common.FlagPair
import com.lantemex.sharehubclientv3001.model.ToggleState
import com.lantemex.sharehubclientv3001.viewmodel.DisplayViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.MeetingShareViewModelFactory

/**
 * Share tab of the meeting room: sends picked or captured files to the board, and switches the
 * screen mirroring on and off. ToggleState.count is 1 while the phone is mirroring.
 */
class ShareFragment : BaseFragment(), VerifyCallback {

    private lateinit var binding: FourItemBinding

    private lateinit var shareFragmentDB: ToggleState

    private lateinit var displayViewModel: DisplayViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share, container, false)
        shareFragmentDB = ToggleState()
        shareFragmentDB.count = if (ScreenCastController.isRecording()) 1 else 0
        binding.setViewModel(shareFragmentDB)
        binding.setPresenter(ShareViewClickHandler(this))

        val factory = MeetingShareViewModelFactory(shareFragmentDB, activity!!.application, this)
        displayViewModel = ViewModelProvider(screenViewModelStore, factory).get(DisplayViewModel::class.java)
        return binding.root
    }

    /**
     * fileType is 0 for images, 1 for one video, 2 for other files.
     */
    fun uploadFiles(fileType: Int, paths: List<String>) {
        displayViewModel.uploadFiles(fileType, *paths.toTypedArray())
    }

    fun onWsEvent(event: Event) {
        displayViewModel.onWsEvent(event)
    }

    /**
     * Called on the upload thread once the board was told to show the file.
     */
    override fun onVerifyResult(result: String) {
        activity?.runOnUiThread { showToast(getString(R.string.start_display_success)) }
    }

    /**
     * The mirroring switch: a running cast is stopped, otherwise the screen capture is asked for.
     */
    override fun onVerifyCancel() {
        if (ScreenCastController.isRecording()) {
            ScreenCastController.stopScreenCast()
        } else {
            ScreenCastController.startAirplay()
            val projectionManager =
                context!!.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The capture is started by the foreground service, which Android 10 and later require
        // before they hand out the projection.
        if (requestCode == REQUEST_SCREEN_CAST && resultCode == Activity.RESULT_OK && data != null) {
            ContextCompat.startForegroundService(context!!, Intent(context, ScreenCastService::class.java).apply {
                putExtra("resultCode", resultCode)
                putExtra("data", data)
            })
        }
    }

    /**
     * FlagPair(start, ok) from ScreenCastController: the switch follows the recording state.
     */
    fun onCastResult(flagPair: FlagPair) {
        shareFragmentDB.count = if (ScreenCastController.isRecording()) 1 else 0
        if (flagPair.isEnabled && flagPair.isVisible) {
            showToast(getString(R.string.screenmirroring_on))
        } else {
            showToast(getString(R.string.screenmirroring_off))
            context?.stopService(Intent(context, ScreenCastService::class.java))
        }
    }

    companion object ShareFragmentFactory {
        private const val REQUEST_SCREEN_CAST = 20

        fun newInstance(): ShareFragment {
            return ShareFragment()
        }
    }
}
