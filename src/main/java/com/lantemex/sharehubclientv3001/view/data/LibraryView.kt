/*
 * Declares what a library screen offers: opening items, folders and previews, moving and renaming
 * entries, empty-state signals and list loading. loadDataList and folderDetail have default values
 * for their trailing parameters.
 */
package com.lantemex.sharehubclientv3001.view.data

import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.model.FileEntry

interface LibraryView {
    fun showEmptyState()
    fun openLibraryItem(item: FileEntry)
    fun moveToFolder(resourceType: Int, ids: String)
    fun loadDataList(isRefresh: Boolean, folderName: String = "")
    fun onLibraryEmpty()
    fun openMainMenu()
    fun openMainSettings()
    fun showRenameDialog(item: FileEntry)
    fun onAttachSelected(attach: Attach?)
    fun folderDetail(folderId: Long, folderName: String, isRefresh: Boolean = false)
    fun openPreview(attach: Attach)
}
