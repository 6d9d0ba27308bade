/*
 * Shows ItemModel2 entries in rows inflated from item_question_serial_num and binds each one to
 * the row's viewModel variable. A tap on the whole row sends the row's adapter position to
 * itemClick, so the caller can index items directly. The list is held by reference, so any change
 * to it must be followed by a RecyclerView notify call from the caller.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.AbstractMessageTextBinding
import com.lantemex.sharehubclientv3001.model.ItemModel2

class ItemClickAdapter(val items: List<ItemModel2>, val itemClick: (Int) -> Unit) : RecyclerView.Adapter<ItemClickAdapter.ItemClickViewHolder>() {
    override fun onBindViewHolder(holder: ItemClickViewHolder, position: Int) {
        holder.binding.viewModel = items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemClickViewHolder {
        return DataBindingUtil.inflate<AbstractMessageTextBinding>(LayoutInflater.from(parent.context), R.layout.item_question_serial_num, parent, false).let {
            ItemClickViewHolder(it)
        }
    }

    inner class ItemClickViewHolder(val binding: AbstractMessageTextBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The position is taken when the click happens, so it matches the row after any reuse
            // or move.
            itemView.setOnClickListener { itemClick(adapterPosition) }
        }
    }
}
