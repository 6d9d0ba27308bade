/*
 * Shows each ItemModel as an item_folder_title card through data binding and reports taps to
 * clickCallback as adapter positions. The list is read on every bind and count, and nothing shown
 * here replaces it.
 */
package com.lantemex.sharehubclientv3001.view.data

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.TextCardBinding
import com.lantemex.sharehubclientv3001.model.ItemModel

class ItemAdapter(
    private var items: List<ItemModel>,
    val clickCallback: (Int) -> Unit
) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = DataBindingUtil.inflate<TextCardBinding>(LayoutInflater.from(parent.context),
            R.layout.item_folder_title,
            parent,
            false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.binding.setItem(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(val binding: TextCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
                // removed or laid out, and it is passed on unchanged.
                clickCallback(adapterPosition)
            }
        }
    }

}
