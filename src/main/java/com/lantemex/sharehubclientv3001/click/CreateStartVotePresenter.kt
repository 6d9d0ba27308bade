/*
 * Handles vote-creation clicks through the hosting CreateStartVoteActivity, reached by casting the
 * view's context: submit forwards the bound enabled flag, reset restores bound state then
 * resubmits, and image picking checks storage permission first.
 */
package com.lantemex.sharehubclientv3001.click

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.filepicker.FilePickerActivity
import com.lantemex.sharehubclientv3001.model.ChoiceState
import com.lantemex.sharehubclientv3001.util.PermissionUtils
import com.lantemex.sharehubclientv3001.view.interaction.CreateStartVoteActivity

class CreateStartVotePresenter {

	fun submitVote(view: View, createVoteActivityDB: ChoiceState) {
		(view.context as CreateStartVoteActivity).loadVoteData(createVoteActivityDB.enabled)
	}

	fun resetVote(view: View, createVoteActivityDB: ChoiceState) {
		// The state is set back to the add icon and collapsed before submitVote runs, so the
		// activity reads the cleared values.
		createVoteActivityDB.selectedItem = R.drawable.icon_add
		createVoteActivityDB.expanded = (false)
		(view.context as CreateStartVoteActivity).submitVote()
	}

	fun pickImage(view: View) {
		val activity = view.context as AppCompatActivity
		/** 判断存储权限 */
		if (!PermissionUtils.hasStoragePermission(activity)) {
			// Without permission only the request is made; the picker does not open until a later
			// tap.
			PermissionUtils.requestPermissions(
				activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
			)
		} else {
			val intent = Intent(
				activity, FilePickerActivity::class.java
			)
			intent.putExtra(
				"canMultiSelectFile", false
			)
			intent.putExtra(
				"filePickerType",
				"filePickerTypeImage"
			)
			/** 7 为选择图片的请求码 */
			activity.startActivityForResult(
				intent, 7
			)
		}
	}
}
