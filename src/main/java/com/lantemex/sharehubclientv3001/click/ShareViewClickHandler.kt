/*
 * Handles the share view's buttons: picking files, images or videos through the shared file
 * picker, taking a photo, and cancelling through the VerifyCallback given at construction. Picks
 * allow multiple files and return with request code 7, while the photo uses request code 6, so the
 * host activity's onActivityResult can tell them apart.
 */
package com.lantemex.sharehubclientv3001.click

import android.Manifest
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.lantemex.sharehubclientv3001.filepicker.FilePickerActivity
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.PathHelper
import com.lantemex.sharehubclientv3001.util.PermissionUtils
import com.lantemex.sharehubclientv3001.view.meeting.VerifyCallback

class ShareViewClickHandler(private val shareView: VerifyCallback) {

    fun refreshShareView(view: View) {
        shareView.onVerifyCancel()
    }

    fun pickFileForShare(view: View) {
        launchSharePicker(view, "filePickerTypeFile")
    }

    fun pickImageForShare(view: View) {
        launchSharePicker(view, "filePickerTypeImage")
    }

    fun pickVideoForShare(view: View) {
        launchSharePicker(view, "filePickerTypeVideo")
    }

    /**
     * The photo is written to the image cache path under the fixed name catch.jpg.
     */
    fun captureImageForShare(view: View) {
        val actionHandler = view.context as AppCompatActivity
        CommonUtils2.takePhoto(
            PathHelper.getImageCachePath(actionHandler),
            "catch.jpg",
            actionHandler,
            6
        )
    }

    /**
     * Without storage permission, only the request is made; the picker opens on a later tap.
     */
    private fun launchSharePicker(view: View, filePickerType: String) {
        val actionHandler = view.context as AppCompatActivity
        if (PermissionUtils.hasStoragePermission(actionHandler)) {
            val intent = Intent(actionHandler, FilePickerActivity::class.java)
            intent.putExtra("canMultiSelectFile", true)
            intent.putExtra("filePickerType", filePickerType)
            actionHandler.startActivityForResult(intent, 7)
        } else {
            PermissionUtils.requestPermissions(actionHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
