/*
 * Handles the close and confirm buttons of the folder-selection screen by casting the clicked
 * view's context to SelectMoveFolderActivity. Confirming reads the DataSelection enabled flag.
 * When it is set, the handler requests storage write permission if it is missing and then moves to
 * the selected folder. When it is clear, the handler moves to the current folder instead.
 */
package com.lantemex.sharehubclientv3001.click

import android.Manifest
import android.view.View
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.model.DataSelection
import com.lantemex.sharehubclientv3001.util.PermissionUtils
import com.lantemex.sharehubclientv3001.view.data.SelectMoveFolderActivity

class MoveFolderHandler {

    /**
     * 关闭文件夹选择界面
     *
     * @param view 视图
     */
    fun closeFolderSelect(view: View) {
        val activity = view.context as SelectMoveFolderActivity
        activity.finish()
    }

    /**
     * 移动
     *
     * @param view 视图
     */
    fun confirmMove(view: View, moveFolderActivityDB: DataSelection) {
        val activity = view.context as SelectMoveFolderActivity
        // Example: with enabled=false the permission check is skipped entirely and only
        // moveToCurrentFolder runs.
        if (moveFolderActivityDB.enabled) {
            val hasStoragePermission = PermissionUtils.hasStoragePermission(view.context)
            if (!hasStoragePermission) {
                // The move follows immediately without waiting for the request's result.
                PermissionUtils.requestPermissions(
                    view.context as BaseAppCompatActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            activity.moveToSelectedFolder()
        } else {
            activity.moveToCurrentFolder()
        }
    }
}
