/*
 * RecyclerView adapter that shows a fixed list of CounterBinding models, one row each, inflated
 * from item_add_members through data binding. The holder keeps the generated binding, so rows are
 * rebound without new view lookups.
 */
package com.lantemex.sharehubclientv3001.view.classMeetingDetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.SimpleBinding2
import com.lantemex.sharehubclientv3001.model.CounterBinding

class MemberListAdapter(private val items: List<CounterBinding>) :
    RecyclerView.Adapter<MemberListAdapter.MemberViewHolder>() {

    /**
     * Rows are reused, so each bind replaces the whole model of the row at that position.
     */
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.binding.setContentModel(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = DataBindingUtil.inflate<SimpleBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.item_add_members,
            parent,
            false
        )
        return MemberViewHolder(
            binding
        )
    }

    class MemberViewHolder(val binding: SimpleBinding2) :
        RecyclerView.ViewHolder(binding.root)
}
