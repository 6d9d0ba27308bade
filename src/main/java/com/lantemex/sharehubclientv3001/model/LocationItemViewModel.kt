/*
 * Immutable row model for a location entry, which formats its timestamp once when it is built.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.util.CommonUtils2

class LocationItemViewModel(
        val type: Int,
        val location: String,
        timestamp: Long,
        val endTime: Long,
        val groupName: String,
        val isImportant: Boolean
) : BaseObservable() {
    /**
     * Only the formatted text is kept. The raw timestamp is discarded.
     */
    val timeText: String = CommonUtils2.formatTime(timestamp)
}
