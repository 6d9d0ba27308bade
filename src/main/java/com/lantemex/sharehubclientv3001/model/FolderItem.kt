package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.util.CommonUtils2

/**
 * One folder row on the move screen; the detail line is the folder's creation time.
 */
class FolderItem(
    val name: String,
    time: Long,
    val id: Long
) : BaseObservable() {

    /**
     * Formatted once when the item is made. The time is not kept, so the text cannot be
     * reformatted later.
     */
    val detail: String = CommonUtils2.formatTime(time)
}
