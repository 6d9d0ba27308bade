/*
 * Immutable record row model that derives an icon, an optional badge and formatted time text from
 * its constructor values once.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.FileUtils

class RecordItemViewModel(
        val type: Int,
        val name: String,
        timestamp: Long,
        val isStarred: Boolean,
        val status: Int,
        val floater: String,
        val isUrgent: Boolean,
        val time: Long,
        // accepted but not kept by this model
        otherTime: Long,
        val isArchived: Boolean,
        val count: Int,
        val order: Int
) : BaseObservable() {
    /**
     * Same type-to-icon table as the class rows: type 2 and unknown types get the launcher icon,
     * and type 3 uses the name's MIME type.
     */
    val iconRes: Int = when (type) {
        0 -> R.mipmap.ic_new_folder64
        1 -> R.mipmap.ic_group_image64
        3 -> FileUtils.getFileIcon(FileUtils.getMimeType(name))
        4 -> R.mipmap.ic_blank64
        5 -> R.mipmap.ic_image64
        6 -> R.mipmap.ic_video64
        7 -> R.mipmap.ic_voice64
        8 -> R.mipmap.ic_link64
        else -> R.mipmap.ic_launcher
    }
    /**
     * Only starred records get a badge. Status 0 shows the ready badge and any other status the
     * to-do badge, so starred with status 2 gives to-do, and unstarred gives null.
     */
    val badge = when (isStarred) {
        true -> when (status) {
            0 -> R.mipmap.ic_badge_ready
            else -> R.mipmap.ic_badge_todo
        }
        else -> null
    }

    /**
     * Formatted at construction. The raw timestamp is not stored.
     */
    val timeText: String = CommonUtils2.formatTime(timestamp)
}
