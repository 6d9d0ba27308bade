/*
 * Handles two share-screen clicks: passing an unselected file to the folder picker so it can be
 * saved, and asking the ShareActivity host to show its progress dialog.
 */
package com.lantemex.sharehubclientv3001.click

import android.content.Intent
import android.view.View

import com.lantemex.sharehubclientv3001.model.FileUploadItem
import com.lantemex.sharehubclientv3001.view.data.SelectMoveFolderActivity
import com.lantemex.sharehubclientv3001.view.share.ShareActivity

class ShareClickHandler {

    fun openMoveFolderWithFile(view: View, shareActivityDB: FileUploadItem) {
        // Nothing happens if the item is selected or has no file; otherwise the picker gets the
        // file path, resourceType 3 and the saveFile flag.
        if (!shareActivityDB.selected) {
            shareActivityDB.file?.let { file ->
                val intent = Intent(view.context, SelectMoveFolderActivity::class.java)
                intent.putExtra("saveFilePath", file.path)
                intent.putExtra("resourceType", 3)
                intent.putExtra("saveFile", true)
                view.context.startActivity(intent)
            }
        }
    }

    fun closeShareActivity(view: View) {
        val shareActionHandler = view.context as ShareActivity
        shareActionHandler.showProgressDialog()
    }
}
