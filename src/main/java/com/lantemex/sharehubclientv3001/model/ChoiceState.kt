/*
 * Holds the observable state of a choice panel: title, expanded flag, view mode, selected item and
 * keyword each notify bound views when set. Two radio-group listeners turn the checked button id
 * into a view mode, a sort mode or a filter type. Sort mode and filter type have plain setters, so
 * changing them sends no notification to bound views.
 */
package com.lantemex.sharehubclientv3001.model

import android.widget.RadioGroup
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class ChoiceState(val enabled: Boolean, val readOnly: Boolean) : BaseObservable() {

    @Bindable
    var title: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(106)
        }

    @Bindable
    var expanded: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(26)
        }

    /**
     * Starts at 4; sortChangeListener can set it to any value from 2 to 6 depending on the checked
     * button.
     */
    var filterType: Int = 4

    var sortMode: Int = 1

    @Bindable
    var viewMode: Int = 1
        set(value) {
            field = value
            notifyPropertyChanged(135)
        }

    @Bindable
    var selectedItem: Any = 2131231047
        set(value) {
            field = value
            notifyPropertyChanged(31)
        }

    @Bindable
    var keyword: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(105)
        }

    // Maps the checked radio button to a view mode
    val typeChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        when (checkedId) {
            // A checked id that matches no branch leaves viewMode as it was.
            2131296619 -> viewMode = 3
            2131296623 -> viewMode = 2
            2131296629 -> viewMode = 1
        }
    }

    // Maps the checked radio button to a sort mode or a file type filter
    val sortChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        when (checkedId) {
            // Each button changes only one of the two values, so picking a filter keeps the
            // current sort mode and the reverse; an unlisted id changes neither.
            2131296613 -> sortMode = 2
            2131296616 -> filterType = 5
            2131296617 -> filterType = 4
            2131296630 -> filterType = 6
            2131296633 -> filterType = 3
            2131296634 -> sortMode = 1
            2131296635 -> filterType = 2
            2131296636 -> sortMode = 3
        }
    }
}
