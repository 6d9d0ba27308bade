/*
 * Sets the selection flag on the LibraryState binding, then reconfigures the RecordControl given
 * at construction; a separate click starts it.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View

import com.lantemex.sharehubclientv3001.model.LibraryState
import com.lantemex.sharehubclientv3001.view.interaction.RecordControl

class StartLibraryDataClickHandler(private val startLibraryDataView: RecordControl) {

    /**
     * Selecting and unselecting call configure with the same arguments, so only the LibraryState
     * flag differs between them.
     */
    fun unselectLibraryData(view: View, startLibraryDataActivityDB: LibraryState) {
        startLibraryDataActivityDB.setSelected(false)
        startLibraryDataView.configure(true, true)
    }

    fun selectLibraryData(view: View, startLibraryDataActivityDB: LibraryState) {
        startLibraryDataActivityDB.setSelected(true)
        startLibraryDataView.configure(true, true)
    }

    fun startLibraryData(view: View) {
        startLibraryDataView.start()
    }
}
