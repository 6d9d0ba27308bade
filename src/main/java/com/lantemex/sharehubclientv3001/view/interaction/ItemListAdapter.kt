/*
 * Shows a list of AttachItem in item_attach rows. Each bind hands the item to the row's binding as
 * itemViewModel. There is one view type and no click handling. setItems replaces the list that
 * getItemCount and onBindViewHolder read.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.ItemHolderBinding2
import com.lantemex.sharehubclientv3001.model.AttachItem

class ItemListAdapter(
        private var items: List<AttachItem>
) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    fun setItems(items: List<AttachItem>) {
        // Only the reference changes; the adapter keeps whatever list object the caller passes.
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // The assignment replaces whatever item a recycled holder showed before, so no other
        // per-row reset is needed here.
        holder.binding.itemViewModel = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemListAdapter.ItemViewHolder {
        val binding = DataBindingUtil.inflate<ItemHolderBinding2>(
                LayoutInflater.from(parent.context),
                R.layout.item_attach, parent, false
        )
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(val binding: ItemHolderBinding2) : RecyclerView.ViewHolder(binding.root)
}
