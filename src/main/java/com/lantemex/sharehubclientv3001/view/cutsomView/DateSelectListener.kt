package com.lantemex.sharehubclientv3001.view.cutsomView

import java.util.Date

/**
 * Receives the date picked in DatePickerPopup (at the start of that day), or a cancel.
 */
interface DateSelectListener {
    fun onDateSelected(date: Date?)
    fun cancel()
}
