package com.lantemex.sharehubclientv3001.view.cutsomView

/**
 * Receives the indexes picked on the two wheels, or a cancel.
 */
interface TwoWheelPickListener {
    /**
     * Both values are positions in the item lists the two wheels were given, not the items
     * themselves.
     */
    fun onPicked(hourIndex: Int, minuteIndex: Int)
    fun cancel()
}
