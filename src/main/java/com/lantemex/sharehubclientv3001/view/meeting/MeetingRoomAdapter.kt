/*
 * Binds each ImageItemModel to a data-bound item_big_screen_shoot row. The list is held by
 * reference, so the count and the bound items follow the caller's list, which must announce its
 * changes through the adapter's notify calls.
 */
package com.lantemex.sharehubclientv3001.view.meeting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.ImageBinding
import com.lantemex.sharehubclientv3001.model.ImageItemModel

/**
 * Shows the saved screenshots and reports taps by adapter position through onItemClick.
 */
class MeetingRoomAdapter(private val items: List<ImageItemModel>, val onItemClick: (position: Int) -> Unit) : RecyclerView.Adapter<MeetingRoomAdapter.ImageViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.binding.setItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = DataBindingUtil.inflate<ImageBinding>(
            LayoutInflater.from(parent.context), R.layout.item_big_screen_shoot, parent, false)
        return ImageViewHolder(binding)
    }

    inner class ImageViewHolder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder, so a recycled holder reports the row it now shows; a row in the
            // middle of removal gives -1.
            itemView.setOnClickListener { onItemClick(adapterPosition) }
        }
    }
}
