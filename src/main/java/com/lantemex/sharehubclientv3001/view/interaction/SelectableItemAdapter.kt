/*
 * Lists IconTextBinding models in rows inflated from item_vote_answer and sets each row's item
 * variable. Only the titleText view responds to taps, not the whole row, and it passes the row's
 * adapter position to callback.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.TitleBinding
import com.lantemex.sharehubclientv3001.model.IconTextBinding

class SelectableItemAdapter(var items: List<IconTextBinding>, var callback: (position: Int) -> Unit) : RecyclerView.Adapter<SelectableItemAdapter.SelectableItemViewHolder>() {
    override fun onBindViewHolder(holder: SelectableItemViewHolder, position: Int) {
        holder.binding.item = items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableItemViewHolder {
        return DataBindingUtil.inflate<TitleBinding>(LayoutInflater.from(parent.context), R.layout.item_vote_answer, parent, false).let {
            SelectableItemViewHolder(it)
        }
    }

    inner class SelectableItemViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Because callback is a var read from the outer adapter when the tap happens,
            // assigning a new callback affects holders that already exist.
            binding.titleText.setOnClickListener { callback(adapterPosition) }
        }
    }
}
