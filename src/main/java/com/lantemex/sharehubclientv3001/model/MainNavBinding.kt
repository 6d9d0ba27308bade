/*
 * Backs the main navigation bar: selected tab, loading and menu-visible flags notify bound views,
 * two fixed icon resources are exposed, and a radio-group listener reports tab changes to
 * MainCallback.
 */
package com.lantemex.sharehubclientv3001.model

import android.widget.RadioGroup
import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lantemex.sharehubclientv3001.view.main.MainCallback

class MainNavBinding(private val mainView: MainCallback) : BaseObservable() {

    @Bindable
    var selectedTab: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(97)
        }

    @Bindable
    var loading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(131)
        }

    @get:DrawableRes
    val iconRes: Int = 2131231211

    @get:DrawableRes
    val selectedIconRes: Int = 2131231003

    /**
     * Passes the position of the checked button among the group's children, not its id, so the
     * third child gives index 2; it does not update selectedTab.
     */
    val tabChangeListener: RadioGroup.OnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        mainView.onIndexSelected(group.indexOfChild(group.findViewById(checkedId)));
    }

    @Bindable
    var menuVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(3)
        }

}
