/*
 * Builds a full-screen popup that lists HighlightTextViewModel choices with cancel and submit
 * buttons. A row tap arrives from ChoiceAdapter as an index, and the logic here flips the
 * isSelected flags. In multi- or single-select mode it also keeps selectedValues in step with each
 * row's displayText, and submit reports those values joined by commas. With isHideSubmit the
 * submit button is hidden and each tap reports the row's text at once. All setup happens only when
 * context is non-null; otherwise popupWindow stays null and showAt and dismiss do nothing.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.model.HighlightTextViewModel
import org.apache.commons.lang3.StringUtils

class ChoicePopup(private val context: Context?,
                  val items: List<HighlightTextViewModel>,
                  val callback: (String) -> Unit,
                  val cancelCallback: (Unit) -> Unit,
                  val isMultiSelect: Boolean,
                  val isHideSubmit: Boolean = false) {
    private var popupWindow: PopupWindow? = null
    private var adapter: ChoiceAdapter? = null
    /**
     * Holds displayText values in tap order. Tapping A and then C gives "A,C" on submit, and
     * tapping A again leaves "C".
     */
    val selectedValues = ArrayList<String>()

    init {
        if (context != null) {
            val inflater = LayoutInflater.from(context)
            @Suppress("InflateParams")
            val rootView = inflater.inflate(R.layout.popup_choose, null, false)
            // Removing the submit button suits the mode where every tap reports immediately.
            if (isHideSubmit) {
                val submitBtn = rootView.findViewById<TextView>(R.id.tv_submit)
                submitBtn.visibility = View.GONE
            }
            adapter = ChoiceAdapter(inflater, items, callback = {
                if (isHideSubmit) {
                    // Radio-style with toggle. Tapping the selected row clears it and leaves every
                    // row unselected, but its text is still reported. selectedValues is not
                    // touched here.
                    for (i in items.indices) {
                        if (i == it) {
                            items[it].isSelected = !items[it].isSelected
                        } else {
                            items[i].isSelected = false
                        }
                    }
                    callback(items[it].text)
                } else {
                    if (isMultiSelect) {
                        if (!items[it].isSelected) {
                            items[it].isSelected = true
                            selectedValues.add(items[it].displayText)
                        } else {
                            items[it].isSelected = false
                            selectedValues.remove(items[it].displayText)
                        }
                    } else {
                        // Single select clears every flag and the list, so exactly one row is
                        // selected and one value is held.
                        items.forEach { it.isSelected = false }
                        items[it].isSelected = true
                        selectedValues.clear()
                        selectedValues.add(items[it].displayText)
                    }
                }

            })
            rootView.findViewById<RecyclerView>(R.id.rv_choice).adapter = adapter
            rootView.findViewById<RecyclerView>(R.id.rv_choice).layoutManager = LinearLayoutManager(context)
            // The popup is dismissed before cancelCallback runs.
            rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dismiss()
                cancelCallback(Unit)
            }
            // Submit does not dismiss the popup. When nothing is selected, joining the empty list
            // gives "".
            rootView.findViewById<TextView>(R.id.tv_submit).setOnClickListener { callback(StringUtils.join(selectedValues, ",")) }
            // The fourth argument makes the window focusable.
            popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            popupWindow?.setBackgroundDrawable(context.resources?.getDrawable(2131099855))
        }
    }

    fun showAt(view: View) {
        popupWindow?.run {
            // Prevents a second show while the popup is already visible. The popup is anchored to
            // the bottom of the window that holds view.
            if (!isShowing) {
                showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }
}
