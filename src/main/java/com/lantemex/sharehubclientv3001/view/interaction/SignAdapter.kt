/*
 * Shows InteractionItem entries in rows inflated from item_start_library_data, one per entry, and
 * binds each to the row's model variable. Clicking a whole row passes its adapter position to
 * clickCallback, so the receiver can index the same items list, which the adapter holds by
 * reference.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.CheckableItemBinding5
import com.lantemex.sharehubclientv3001.model.InteractionItem

class SignAdapter(val items: List<InteractionItem>, val clickCallback: (Int) -> Unit) : RecyclerView.Adapter<SignAdapter.SignViewHolder>() {
    override fun onBindViewHolder(holder: SignViewHolder, position: Int) {
        holder.binding.model = items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignViewHolder {
        return DataBindingUtil.inflate<CheckableItemBinding5>(LayoutInflater.from(parent.context), R.layout.item_start_library_data, parent, false).let {
            SignViewHolder(it)
        }
    }

    inner class SignViewHolder(val binding: CheckableItemBinding5): RecyclerView.ViewHolder(binding.root){
        init {
            // The position is read at click time, so a recycled holder reports its current row.
            itemView.setOnClickListener{
                clickCallback(adapterPosition)
            }
        }
    }
}
