/*
 * Builds a two-wheel hour and minute picker. The hour list is "00" to "23" and the minute list is
 * "00" to "59". The same lists go both to TwoWheelPickerPopupWindow.create and to
 * TimePickWheelListener. Because the listener holds the same lists, the indices reported by the
 * popup map straight back to the labels on the wheels.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView

import android.content.Context
import com.aigestudio.wheelpicker.WheelPicker
import com.lantemex.sharehubclientv3001.R

object TimePickerFactory {
    fun create(context: Context, timePickListener: TimePickCallback,
               onItemSelectedListener: WheelPicker.OnItemSelectedListener): TwoWheelPickerPopupWindow {
        val hours = ArrayList<String>()
        for (i in 0..23) {
            // Padding to two digits keeps the wheels aligned and the output in HH:mm form.
            if (i < 10) {
                hours.add("0$i")
            } else {
                hours.add(i.toString())
            }
        }

        val minutes = ArrayList<String>()
        for (i in 0..59) {
            if (i < 10) {
                minutes.add("0$i")
            } else {
                minutes.add("$i")
            }
        }
        return TwoWheelPickerPopupWindow.create(context,
                context.getString(R.string.time_pick),
                hours, minutes, TimePickWheelListener(timePickListener, hours, minutes), onItemSelectedListener)
    }

    class TimePickWheelListener(private val listener: TimePickCallback,
                                private val hours: List<String>,
                                private val minutes: List<String>) : TwoWheelPickListener {
        override fun onPicked(hourIndex: Int, minuteIndex: Int) {
            // Seconds are always ":00". For hourIndex 9 and minuteIndex 5 the result is
            // "09:05:00".
            listener.onTimePicked("${hours[hourIndex]}:${minutes[minuteIndex]}:00")
        }

        override fun cancel() {
            // Cancel is forwarded unchanged.
            listener.cancel()
        }
    }
}
