/*
 * Shows a list of HighlightTextViewModel choices, one row each, and reports which row was tapped
 * by its index. Binding assigns each row's model, and the click listener is set once per view
 * holder when the holder is created.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.LinearTextBinding
import com.lantemex.sharehubclientv3001.model.HighlightTextViewModel

/**
 * The index passed to callback is the adapter position of the tapped row.
 */
class ChoiceAdapter(private val inflater: LayoutInflater,
                    private val choices: List<HighlightTextViewModel>,
                    val callback: (Int) -> Unit) : RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder>() {
    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        // Rebinding a recycled holder swaps in the model for its new position.
        holder.binding.setViewModel(choices[position])
    }

    override fun getItemCount(): Int {
        return choices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val binding = DataBindingUtil.inflate<LinearTextBinding>(inflater, R.layout.item_choice_text, parent, false)
        return ChoiceViewHolder(binding)
    }

    /**
     * Inner, so the row listener can reach the adapter's callback.
     */
    inner class ChoiceViewHolder(val binding: LinearTextBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // adapterPosition is read when the click happens, not when the holder is created, so a
            // recycled holder reports the item it shows now.
            itemView.findViewById<LinearLayout>(R.id.ll_choice).setOnClickListener { callback(adapterPosition) }
        }
    }
}
