/*
 * RecyclerView adapter that binds each DeviceItem to an item_verify_user data-binding row; a tap
 * flips that item's selected flag in place and passes the position and new value to itemClick.
 */
package com.lantemex.sharehubclientv3001.view.meeting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.AbstractCheckBinding
import com.lantemex.sharehubclientv3001.model.DeviceItem

class MeetingView(val items: List<DeviceItem>, val itemClick: (Int, Boolean) -> Unit): RecyclerView.Adapter<MeetingView.UserViewHolder>() {
    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.binding.setViewModel(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return UserViewHolder(DataBindingUtil.inflate<AbstractCheckBinding>(LayoutInflater.from(parent.context), R.layout.item_verify_user, parent, false))
    }

    /**
     * Inner, so the click listener can reach the adapter's items and itemClick.
     */
    inner class UserViewHolder(val binding: AbstractCheckBinding): RecyclerView.ViewHolder(binding.root) {
        init{
            // Toggle the item's selection and report the new state
            itemView.setOnClickListener{
                // NO_POSITION (-1) occurs while the holder is being removed or laid out; indexing
                // items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                items[adapterPosition].selected = !items[adapterPosition].selected
                itemClick(adapterPosition, items[adapterPosition].selected)
            }
        }
    }
}
