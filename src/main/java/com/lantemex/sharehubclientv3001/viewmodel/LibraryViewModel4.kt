/*
 * Drives folder browsing over a library by keeping a stack of folder ids. loadItems seeds the
 * stack with the starting folder, enterFolder pushes and navigateBack pops, and each change
 * reloads the list for the id on top.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding
import com.lantemex.sharehubclientv3001.view.data.LibraryView
import java.util.LinkedList

class LibraryViewModel4(db: LibrarySearchBinding, application: Application, libraryView: LibraryView) : LibraryViewModel(db, application, libraryView) {

    private val folderIds = LinkedList<Long>()

    /**
     * Creates the new folder under the folder on top of the stack, so loadItems must have seeded
     * the stack first; on an empty list lastIndex is -1 and the lookup throws.
     */
    fun openFolder(folderName: String) {
        //create folder change parent folder
        createFolder(folderName, folderIds[folderIds.lastIndex], 2)
    }

    fun openRoot(){
        showBatchOperation(2)
    }

    /**
     * Returns false when a level was popped and its parent reloaded, and true when only the root
     * is left so the caller can handle the back press itself.
     */
    fun navigateBack(): Boolean {
        return if (folderIds.size > 1) {
            folderIds.removeAt(folderIds.lastIndex)
            loadItems(true)
            false
        } else {
            true
        }
    }

    fun loadItems(refresh: Boolean, keyWord: String = "", folderId: Long = 0) {
        // The folderId argument only takes effect on the first load, while the stack is empty;
        // later calls ignore it and reload the top id.
        if (folderIds.isEmpty()) {
            folderIds.add(folderId)
        }
        loadDataList(folderIds[folderIds.lastIndex], refresh, 2, keyWord, true, false, {
            if (it.isFolder) {
                libraryView.folderDetail(it.size, it.name)
            } else {
                libraryView.openLibraryItem(it)
            }
        })
    }

    fun enterFolder(folderId: Long) {
        folderIds.add(folderId)
        loadItems(true)
    }
}
