/*
 * Navigates a library folder tree on top of LibraryViewModel by keeping a stack of folder ids,
 * loading the top folder's contents and routing item clicks to the LibraryView. loadItems must run
 * before the other calls, because they read the top of the stack and last() throws on an empty
 * list.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding
import com.lantemex.sharehubclientv3001.view.data.LibraryView
import java.util.LinkedList

class LibraryViewModel2(db: LibrarySearchBinding, application: Application,libraryView: LibraryView):
    LibraryViewModel(db,application,libraryView) {

    // Stack of opened folder ids; the last one is the folder currently shown
    private val folderIds:MutableList<Long> = LinkedList()

    fun openAttach(attach: Attach?){
        addLibraryFile(attach,folderIds.last(),3)
    }

    fun openFolder(folderName:String){
        createFolder(folderName,folderIds.last(),3)
    }

    fun openRoot(){
        showBatchOperation(3)
    }

    /**
     * Returns true when only the starting folder is left, so the caller handles the back press.
     * Otherwise it pops one level, reloads and returns false.
     */
    fun navigateBack():Boolean{
        if(folderIds.size>1){
            folderIds.removeAt(folderIds.lastIndex)
            loadItems(true)
        }else{
            return true
        }
        return false
    }

    fun enterFolder(folderId: Long) {
        folderIds.add(folderId)
        loadItems(true)
    }

    /**
     * folderId only seeds an empty stack; once the stack holds an id, the argument is ignored.
     */
    fun loadItems(refresh:Boolean,keyWord:String="",folderId:Long=0){
        // The first load seeds the stack with the starting folder
        if(folderIds.isEmpty()){
            folderIds.add(folderId)
        }
        loadDataList(folderIds.last(),refresh,3
            ,keyWord,true, clickCallback = {
            if(it.isFolder){
                libraryView.folderDetail(it.size,it.name)
            }else{
                libraryView.openLibraryItem(it)
            }
        })
    }
}
