/*
 * Shows a fixed list of UserItem2 in item_join_interaction rows. Each bind sets the row binding's
 * model. items is a private val with no setter, so the adapter always reads the list it was built
 * with. Only a tap on a row's secondImage calls onItemClick, and only with a valid position.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.ImagePairBinding2
import com.lantemex.sharehubclientv3001.model.UserItem2

class OptionResultAdapter(
        private val items: List<UserItem2>,
        val onItemClick: ((position:Int) -> Unit)? = null
) : RecyclerView.Adapter<OptionResultAdapter.OptionResultViewHolder>() {

    override fun onBindViewHolder(holder: OptionResultViewHolder, position: Int) {
        val item = items[position]
        holder.binding.model = item
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionResultViewHolder {
        val binding = DataBindingUtil.inflate<ImagePairBinding2>(
                LayoutInflater.from(parent.context),
                R.layout.item_join_interaction, parent, false
        )
        return OptionResultViewHolder(binding)
    }

    inner class OptionResultViewHolder(val binding: ImagePairBinding2) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is on secondImage only; taps elsewhere on the row do nothing here.
            binding.secondImage.setOnClickListener {
                // adapterPosition is NO_POSITION if the item is being removed while the tap
                // arrives; that tap is ignored.
                if (onItemClick != null && adapterPosition != RecyclerView.NO_POSITION) {
                    // onItemClick is a val, so after the null check the compiler allows a direct
                    // invoke with no safe call.
                    onItemClick.invoke(adapterPosition)
                }
            }
        }
    }
}
