/*
 * Routes taps on the record share screen to RecordShareActivity. The status tap calls sign only
 * when the bound ScheduleViewModel's day is 0 and does nothing otherwise. The primary tap cancels
 * sharing and the secondary tap reloads.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.ScheduleViewModel
import com.lantemex.sharehubclientv3001.view.record.RecordShareActivity

class RecordClickHandler {
    fun onRecordStatusClick(view: View, recordShareActivityDB: ScheduleViewModel) {
        if (recordShareActivityDB.day == 0) {
            (view.context as RecordShareActivity).sign()
        }
    }
    fun onRecordPrimaryClick(view: View) {
        (view.context as RecordShareActivity).cancelShare()
    }
    fun onRecordSecondaryClick(view: View) {
        (view.context as RecordShareActivity).reload()
    }
}
