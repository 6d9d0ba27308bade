/*
 * Shows class items as plain tappable rows inflated from item_record_detail, each bound to its
 * item through the layout's view model variable. A tap anywhere on a row reports that row's
 * position to itemClickCallback. The adapter keeps no selection or other state beyond the list it
 * was given.
 */
package com.lantemex.sharehubclientv3001.view.record

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.InfoBinding2
import com.lantemex.sharehubclientv3001.model.ClassItemViewModel

class SimpleRecordAdapter(private val items: List<ClassItemViewModel>, val itemClickCallback: (Int) -> Unit) : RecyclerView.Adapter<SimpleRecordAdapter.SimpleRecordViewHolder>() {

    inner class SimpleRecordViewHolder(val binding: InfoBinding2): RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                   // The position is looked up when the row is tapped, so it stays correct after
                   // the row is reused; the callback gets an index, not the item.
                   itemClickCallback(adapterPosition)
                }

            })
        }
    }


    override fun onBindViewHolder(holder: SimpleRecordViewHolder, position: Int) {
        holder.binding.setViewModel(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType:Int ): SimpleRecordViewHolder {
        val itemBinding = DataBindingUtil.inflate<InfoBinding2>(LayoutInflater.from(parent.context), R.layout.item_record_detail, parent, false)
        return SimpleRecordViewHolder(itemBinding)
    }

}
