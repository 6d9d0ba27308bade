/*
 * Shows a flat list of TimeRangeBase items in a RecyclerView as two kinds of row:
 * DeviceAppointmentTitleItemDB entries become title rows and every other entry becomes a content
 * row. getItemViewType picks the kind from the item's class. onCreateViewHolder inflates the
 * matching data-binding layout and holder. onBindViewHolder then matches on the holder's class,
 * casts the item back and hands it to that holder's binding.
 */
package com.lantemex.sharehubclientv3001.view.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.AbstractSingleTextBinding
import com.lantemex.sharehubclientv3001.binding.TwoTextBinding
import com.lantemex.sharehubclientv3001.model.MeetingSlot as DeviceAppointmentContentItemDB
import com.lantemex.sharehubclientv3001.model.DateWeek as DeviceAppointmentTitleItemDB
import com.lantemex.sharehubclientv3001.model.TimeRangeBase

/**
 * The adapter keeps the caller's list reference and has no method that changes it, so whoever
 * changes the list must notify the adapter.
 */
class DeviceAppointmentAdapter(
    private val items: List<TimeRangeBase>
) : RecyclerView.Adapter<DeviceAppointmentAdapter.ItemViewHolder>() {

    private val TITLE_VIEW_TYPE = 0
    private val CONTENT_VIEW_TYPE = 1

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The holder's class stands in for the view type, so a content holder's item is cast to
        // DeviceAppointmentContentItemDB; any item that is not a title must be that type, or the
        // cast throws.
        when (holder) {
            is TitleViewHolder -> {
                val item = items[position] as DeviceAppointmentTitleItemDB
                holder.binding.setViewModel(item)
            }
            is ContentViewHolder -> {
                val item = items[position] as DeviceAppointmentContentItemDB
                holder.binding.setItem(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a list of [title, slot, slot] yields the types 0, 1, 1.
        return when (items[position]) {
            is DeviceAppointmentTitleItemDB -> TITLE_VIEW_TYPE
            else -> CONTENT_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any view type other than 0 gets the content layout.
        return if (viewType == TITLE_VIEW_TYPE) {
            val binding = DataBindingUtil.inflate<AbstractSingleTextBinding>(LayoutInflater.from(parent.context), R.layout.item_device_appointment_title, parent, false)
            TitleViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<TwoTextBinding>(LayoutInflater.from(parent.context), R.layout.item_device_appointment_content, parent, false)
            ContentViewHolder(binding)
        }
    }

    class TitleViewHolder(val binding: AbstractSingleTextBinding) : ItemViewHolder(binding.root)
    class ContentViewHolder(val binding: TwoTextBinding) : ItemViewHolder(binding.root)
    /**
     * This open base lets the adapter declare one holder type while the two subclasses carry
     * bindings of different types.
     */
    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
