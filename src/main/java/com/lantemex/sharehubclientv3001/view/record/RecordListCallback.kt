/*
 * Declares the actions a record list screen offers: opening an attachment, showing a class item,
 * resetting the list and toggling refresh.
 */
package com.lantemex.sharehubclientv3001.view.record

import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.model.ClassItemViewModel

interface RecordListCallback {
    fun openAttachment(attach: Attach)
    fun showRecordItem(item: ClassItemViewModel)
    fun resetList()
    fun setRefreshing(flag: Boolean)
}
