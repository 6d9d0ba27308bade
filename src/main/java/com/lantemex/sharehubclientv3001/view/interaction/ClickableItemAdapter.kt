/*
 * Displays a list of UserBinding models, one row each, inflated from item_manual_select_person,
 * and sets each row's item variable to the model at that position. A click anywhere on a row
 * passes that row's adapter position to the callback, which can then look up the same entry in
 * items.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.IconTextBinding
import com.lantemex.sharehubclientv3001.model.UserBinding

class ClickableItemAdapter(val items: List<UserBinding>, val callback: (Int) -> Unit) : RecyclerView.Adapter<ClickableItemAdapter.ClickableItemViewHolder>() {
    override fun onBindViewHolder(holder: ClickableItemViewHolder, position: Int) {
        holder.binding.item = items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickableItemViewHolder {
        return DataBindingUtil.inflate<IconTextBinding>(LayoutInflater.from(parent.context), R.layout.item_manual_select_person, parent, false).let {
            ClickableItemViewHolder(it)
        }
    }

    inner class ClickableItemViewHolder(val binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The position is read at click time rather than when the holder is created, so a
            // recycled holder reports the row it currently shows.
            itemView.setOnClickListener { callback(adapterPosition) }
        }
    }
}
