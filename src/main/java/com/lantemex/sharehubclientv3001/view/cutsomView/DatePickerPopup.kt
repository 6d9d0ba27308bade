package com.lantemex.sharehubclientv3001.view.cutsomView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.PopupWindow
import android.widget.TextView
import com.lantemex.sharehubclientv3001.R
import java.util.Calendar

/**
 * Bottom popup for picking a day. Confirm reports the picked day at 00:00 local time; the popup
 * stays open until the caller dismisses it, so a rejected date can be picked again.
 */
class DatePickerPopup private constructor(
    contentView: View
) : PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    companion object {
        fun create(context: Context, dateSelectListener: DateSelectListener): DatePickerPopup {
            @Suppress("InflateParams")
            val rootView = LayoutInflater.from(context).inflate(R.layout.popup_date_picker, null, false)
            val datePicker = rootView.findViewById<DatePicker>(R.id.date_picker)
            rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dateSelectListener.cancel()
            }
            rootView.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
                val calendar = Calendar.getInstance()
                calendar.clear()
                calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                dateSelectListener.onDateSelected(calendar.time)
            }
            val popupWindow = DatePickerPopup(rootView)
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            return popupWindow
        }
    }
}
