package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * One bar of a result chart: the answer, whether it is the right one, how many chose it and who,
 * and its share (0 to 1). The bar's width in pixels is set by the adapter once it knows the room.
 */
class BarChartItem(
    val answer: String,
    val isSelected: Boolean,
    val attendCount: Int,
    val students: String,
    val percent: Float
) : BaseObservable() {

    @get:Bindable
    var width: Int = 0
        set(value) {
            // Starts at 0, so the bar is drawn empty until the adapter sets its pixel width. Each
            // set redraws it.
            field = value
            notifyPropertyChanged(78)
        }
}
