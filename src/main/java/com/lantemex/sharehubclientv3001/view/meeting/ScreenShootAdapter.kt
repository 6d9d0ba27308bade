/*
 * Binds each RecordItemViewModel in a list to an item_interaction row and reports taps to the
 * given callback by position. onCreateViewHolder inflates rows, and onBindViewHolder fills them.
 * Because the holder is an inner class, it reaches the adapter's onItemClick directly.
 */
package com.lantemex.sharehubclientv3001.view.meeting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.InfoPanelBinding
import com.lantemex.sharehubclientv3001.model.RecordItemViewModel

/**
 * items is the caller's own mutable list, so changes to it show only after the matching notify
 * call.
 */
class ScreenShootAdapter(private val items: MutableList<RecordItemViewModel>, val onItemClick: (position: Int) -> Unit) : RecyclerView.Adapter<ScreenShootAdapter.ScreenShootViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ScreenShootViewHolder, position: Int) {
        holder.binding.setInfoViewModel(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenShootViewHolder {
        val binding = DataBindingUtil.inflate<InfoPanelBinding>(
            LayoutInflater.from(parent.context), R.layout.item_interaction, parent, false)
        return ScreenShootViewHolder(binding)
    }

    inner class ScreenShootViewHolder(val binding: InfoPanelBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            // adapterPosition is read at click time, so it gives the row's current place, or
            // RecyclerView.NO_POSITION once the holder has been removed.
            itemView.setOnClickListener { onItemClick(adapterPosition) }
        }
    }
}
