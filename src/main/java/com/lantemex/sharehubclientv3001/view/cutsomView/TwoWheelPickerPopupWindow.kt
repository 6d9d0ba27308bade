/*
 * Builds a focusable, full-width bottom popup that shows the two given string lists on two wheel
 * pickers. Scrolling either wheel goes to the one shared selection listener, while the cancel and
 * submit buttons forward to the TwoWheelPickListener. Submit passes the positions the wheels stand
 * on, not their strings. The constructor is private, so create is the only way to get one.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.lantemex.sharehubclientv3001.R

/**
 * Bottom popup with a title and two wheels side by side. Confirm reports the two positions the
 * wheels stand on; the popup stays open until the caller dismisses it, so a rejected pick can be
 * corrected.
 */
class TwoWheelPickerPopupWindow private constructor(
    contentView: View
) : PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    companion object {
        /**
         * Inflates the layout, fills and wires both wheels, then wraps the view in the popup; the
         * caller still has to show it.
         */
        fun create(
            context: Context,
            title: String,
            firstItems: List<String>,
            secondItems: List<String>,
            pickListener: TwoWheelPickListener,
            onItemSelectedListener: WheelPicker.OnItemSelectedListener
        ): TwoWheelPickerPopupWindow {
            @Suppress("InflateParams")
            val rootView = LayoutInflater.from(context).inflate(R.layout.popup_two_wheel_picker, null, false)
            rootView.findViewById<TextView>(R.id.tv_picker_title).text = title
            val firstWheel = rootView.findViewById<WheelPicker>(R.id.wp_first)
            val secondWheel = rootView.findViewById<WheelPicker>(R.id.wp_second)
            firstWheel.setData(firstItems)
            secondWheel.setData(secondItems)
            firstWheel.setOnItemSelectedListener(onItemSelectedListener)
            // The same listener is set on both wheels, so it receives selections from either one.
            secondWheel.setOnItemSelectedListener(onItemSelectedListener)
            rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                pickListener.cancel()
            }
            rootView.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
                // The positions index into firstItems and secondItems; for example, 2 and 0 mean
                // the third first item and the first second item.
                pickListener.onPicked(firstWheel.currentItemPosition, secondWheel.currentItemPosition)
            }
            val popupWindow = TwoWheelPickerPopupWindow(rootView)
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            return popupWindow
        }
    }
}
