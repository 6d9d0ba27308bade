/*
 * A wheel selection listener that ignores every selection, for pickers that need none.
 */
package com.lantemex.sharehubclientv3001.view.devices

import com.aigestudio.wheelpicker.WheelPicker

internal object EmptyWheelListener : WheelPicker.OnItemSelectedListener {
    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {

    }
}
