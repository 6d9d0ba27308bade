/*
 * Bundles texts, flags, counts and two adapters into one binding source, and each property
 * notifies its own id on every assignment. Defaults shape the first bind: text starts empty rather
 * than null and mode starts at 1. The two selection methods take a position and do nothing with
 * it.
 */
package com.lantemex.sharehubclientv3001.model

import android.widget.RadioGroup
import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.view.interaction.BarChartAdapter
import com.lantemex.sharehubclientv3001.view.interaction.SelectableItemAdapter

/**
 * Observable view state; every setter notifies data binding of the changed property.
 */
class ViewState : BaseObservable() {

    /**
     * Non-null, so bindings reading it never see null, unlike title and subtitle below.
     */
    var text: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(105)
        }

    var title: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(31)
        }

    var subtitle: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(49)
        }

    var mode: Int = 1
        set(value) {
            field = value
            notifyPropertyChanged(135)
        }

    var isExpanded: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(79)
        }

    var columnCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(39)
        }

    var sortOrder: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(56)
        }

    /**
     * The only flag here that starts as true.
     */
    var isReady: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(109)
        }

    var isAllowRaise: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(46)
        }

    var isAllowMute: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(125)
        }

    var isHandRaised: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(84)
        }

    /**
     * The adapters are set and notified like any other property, so assigning a new one hands it
     * to the bound view on the next binding pass.
     */
    var listener: SelectableItemAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(29)
        }

    var callback: BarChartAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(60)
        }

    fun onSelectionIgnored(position: Int) {
        // do nothing
    }

    fun onSelectionCleared(position: Int) {
        // do nothing
    }

    init {
        // The listener is built here but not kept anywhere.
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                2131296613 -> onSelectionCleared(2)
                2131296616 -> onSelectionIgnored(5)
                2131296617 -> onSelectionIgnored(4)
                2131296630 -> onSelectionIgnored(6)
                2131296633 -> onSelectionIgnored(3)
                2131296634 -> onSelectionCleared(1)
                2131296635 -> onSelectionIgnored(2)
                2131296636 -> onSelectionCleared(3)
                else -> {}
            }
        }
    }
}
