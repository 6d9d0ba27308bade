/*
 * Describes one file-list entry whose position, type, size and flags are fixed, while the name can
 * change and notifies bound views. The size label and icon are computed once from the constructor
 * values, so a later rename does not change the icon.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.FileUtils

class FileEntry(
    val position: Int, val type: Int, name_: String, bytes: Long, val size: Long,
    val favorite: Boolean, val locked: Boolean
) : BaseObservable() {

    /**
     * Only type 0 counts as a folder, and iconRes gives that type its own drawable.
     */
    val isFolder: Boolean = type == 0

    @Bindable
    var name: String = name_
        set(value) {
            field = value
            notifyPropertyChanged(93)
        }

    /**
     * Computed once from bytes, not from size.
     */
    val sizeLabel = CommonUtils2.formatTime(bytes)

    // Icon by entry type; plain files are resolved from their MIME type
    @get:DrawableRes
    val iconRes = when (type) {
        0 -> 2131231070
        1 -> 2131231161
        3 -> FileUtils.getFileIcon(FileUtils.getMimeType(name_))
        4 -> 2131231150
        5 -> 2131231122
        6 -> 2131231138
        7 -> 2131231173
        8 -> 2131231109
        else -> 2131231234
    }
}
