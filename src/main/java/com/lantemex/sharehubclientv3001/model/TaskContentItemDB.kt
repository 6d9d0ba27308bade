package com.lantemex.sharehubclientv3001.model

import androidx.annotation.DrawableRes
import com.lantemex.sharehubclientv3001.util.FileUtils

/**
 * One interaction or file of a task, shown under the task's row while it is expanded; taskIndex is
 * that row.
 */
class TaskContentItemDB(
    val type: Int,
    val name: String,
    isCompleted: Boolean,
    val taskIndex: MeetingItemViewModel,
    val interactId: Long,
    val isFinal: Boolean,
    val isImportant: Boolean
) : BaseItemViewModel() {

    val finished: Boolean = isCompleted

    // Icon by item type, the same codes as the library rows; files go by their MIME type
    @get:DrawableRes
    val iconRes: Int = when (type) {
        3 -> FileUtils.getFileIcon(FileUtils.getMimeType(name))
        4 -> 2131231150
        5 -> 2131231122
        6 -> 2131231138
        7 -> 2131231173
        8 -> 2131231109
        else -> 2131231234
    }
}
