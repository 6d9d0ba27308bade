/*
 * Binds QuestionItem entries to rows inflated from item_vote_list, one row per item, with no click
 * handling. Because items is a var, a caller can swap in a new list, but the adapter issues no
 * notify call itself, so the caller has to add one after assigning.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.ImageTextBinding
import com.lantemex.sharehubclientv3001.model.QuestionItem

class ItemListAdapter2(var items: List<QuestionItem>) : RecyclerView.Adapter<ItemListAdapter2.SimpleViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        holder.binding.viewModel = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return DataBindingUtil.inflate<ImageTextBinding>(LayoutInflater.from(parent.context), R.layout.item_vote_list, parent, false).let {
            SimpleViewHolder(it)
        }
    }

    /**
     * A nested rather than inner class because it needs nothing from the adapter, only the binding
     * it holds.
     */
    class SimpleViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)
}
