package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.ScheduleViewModel
import com.lantemex.sharehubclientv3001.view.record.RecordShareActivity

class RecordClickHandler {
    fun sign(view: View, recordShareActivityDB: ScheduleViewModel) {
        // Signing runs only when day is 0; any other value makes the click do nothing.
        if (recordShareActivityDB.day == 0) {
            (view.context as RecordShareActivity).sign()
        }
    }
    fun cancel(view: View) {
        (view.context as RecordShareActivity).cancelShare()
    }
    fun reload(view: View) {
        (view.context as RecordShareActivity).reload()
    }
}
