/*
 * Shows a mutable list of FolderItem entries as RecyclerView rows, inflated from the
 * item_move_file layout through MediaItemBinding, and reports each row tap to the owner as a
 * position through clickCallback. The adapter reads the list the owner passed in, so later changes
 * to that list show up on the next count or bind.
 */
package com.lantemex.sharehubclientv3001.view.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.MediaItemBinding
import com.lantemex.sharehubclientv3001.model.FolderItem

class FolderAdapter(private val items: MutableList<FolderItem>, val clickCallback: (Int) -> Unit) :
    RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {
    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setViewModel(item)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val binding = DataBindingUtil.inflate<MediaItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_move_file, parent, false
        )
        return FolderViewHolder(binding)
    }

    inner class FolderViewHolder(val binding: MediaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row is tapped while
                // the adapter's data is changing, and the callback receives that value unchanged.
                clickCallback(adapterPosition)
            }
        }
    }
}
