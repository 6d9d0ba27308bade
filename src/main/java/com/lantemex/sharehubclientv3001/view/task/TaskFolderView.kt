/*
 * Gives four LibraryView callbacks empty default bodies, so implementers need not override them,
 * and adds refreshList as a member every implementer must provide.
 */
package com.lantemex.sharehubclientv3001.view.task

import com.lantemex.sharehubclientv3001.view.data.LibraryView

interface TaskFolderView : LibraryView {
    override fun showEmptyState() {

    }

    override fun folderDetail(folderId: Long, folderName: String, isStage: Boolean) {

    }

    override fun onLibraryEmpty() {

    }


    override fun moveToFolder(targetFolderId: Int, ids: String) {

    }

    fun refreshList()
}
