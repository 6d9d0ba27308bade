package com.lantemex.sharehubclientv3001.view.cutsomView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.SwitchCompat
import com.lantemex.sharehubclientv3001.R

/**
 * Drop-down with one chair switch. Only a tap by the user reports the new state; setChecked moves
 * the switch without calling back.
 */
class ChairSwitchPopup(context: Context, private val callback: (Boolean) -> Unit) {

    // The caller may pass the application, whose theme has no switch style.
    private val chairSwitch = SwitchCompat(ContextThemeWrapper(context, R.style.AppTheme))
    private val popupWindow: PopupWindow
    private var silent = false

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        chairSwitch.setText(R.string.chair)
        chairSwitch.setPadding(padding, padding, padding, padding)
        chairSwitch.setBackgroundColor(Color.WHITE)
        chairSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!silent) callback(isChecked)
        }
        popupWindow = PopupWindow(chairSwitch, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
    }

    fun show(anchor: View) {
        popupWindow.showAsDropDown(anchor)
    }

    fun setChecked(checked: Boolean) {
        silent = true
        chairSwitch.isChecked = checked
        silent = false
    }
}
