/*
 * Renders a mixed list of ObservableItem entries as two kinds of row. Items that are a
 * ReserveMeetingRoomTimeItemDB get a time row, and every other item gets a select row bound as a
 * ReserveMeetingRoomSelectItemDB. getItemViewType picks the kind, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder narrows by holder class and casts the item.
 * Only select rows respond to taps, passing their position to the callback given at construction.
 */
package com.lantemex.sharehubclientv3001.view.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.ItemBindingBase
import com.lantemex.sharehubclientv3001.binding.TwoTextBinding2
import com.lantemex.sharehubclientv3001.model.ObservableItem
import com.lantemex.sharehubclientv3001.model.Reminder as ReserveMeetingRoomSelectItemDB
import com.lantemex.sharehubclientv3001.model.TimeItem as ReserveMeetingRoomTimeItemDB

class ReserveRoomAdapter(
    private val items: List<ObservableItem>,
    contentClickCallback: (Int) -> Unit
) :
    RecyclerView.Adapter<ReserveRoomAdapter.ReserveRoomViewHolder>() {

    private val reserveTimeViewType = 0

    private val reserveSelectViewType = 1
    val contentClickListener = contentClickCallback

    /**
     * Common base that lets one adapter type parameter cover both holders. ReserveTimeViewHolder
     * is nested because it needs nothing from the adapter, while ReserveSelectViewHolder is inner
     * so it can reach contentClickListener.
     */
    open class ReserveRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ReserveTimeViewHolder(val binding: ItemBindingBase) : ReserveRoomViewHolder(binding.root)

    inner class ReserveSelectViewHolder(val binding: TwoTextBinding2) : ReserveRoomViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                contentClickListener(adapterPosition)
            }
        }
    }

    override fun onBindViewHolder(
        holder: ReserveRoomViewHolder,
        position: Int
    ) {
        // The holder class comes from the same type test as getItemViewType, so each cast matches
        // the item's kind. A non-time item that is not a ReserveMeetingRoomSelectItemDB would fail
        // the cast in the second branch.
        if (holder is ReserveTimeViewHolder) {
            holder.binding.setItem(items[position] as ReserveMeetingRoomTimeItemDB)
        } else if (holder is ReserveSelectViewHolder) {
            holder.binding.setReminder(items[position] as ReserveMeetingRoomSelectItemDB)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example: items [time, reminder, reminder] give view types 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is ReserveMeetingRoomTimeItemDB) {
            reserveTimeViewType
        } else {
            reserveSelectViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReserveRoomViewHolder {
        if (viewType == reserveTimeViewType) {
            val binding = DataBindingUtil.inflate<ItemBindingBase>(
                LayoutInflater.from(parent.context),
                R.layout.item_reserve_meeting_room_time, parent, false
            )
            return ReserveTimeViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<TwoTextBinding2>(
                LayoutInflater.from(parent.context),
                R.layout.item_reserve_meeting_room_select, parent, false
            )
            return ReserveSelectViewHolder(binding)
        }
    }
}
