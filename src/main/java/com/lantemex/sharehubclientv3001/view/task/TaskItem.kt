/*
 * Adapts one flat list to a RecyclerView with two row kinds. The class of each item picks the view
 * type, which in turn picks the layout inflated and the binding setter used. The adapter only
 * reads the list, and the three callbacks receive positions into it.
 */
package com.lantemex.sharehubclientv3001.view.task

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.CheckableItemBinding
import com.lantemex.sharehubclientv3001.binding.SideBinding
import com.lantemex.sharehubclientv3001.model.BaseItemViewModel
import com.lantemex.sharehubclientv3001.model.MeetingItemViewModel
import com.lantemex.sharehubclientv3001.model.TaskContentItemDB

/**
 * The task list: a title row per task (MeetingItemViewModel) and, while a task is expanded, a
 * content row per interaction of it (TaskContentItemDB) right below. Each callback gets the
 * adapter position of the row.
 */
class TaskItem(
    val items: List<BaseItemViewModel>,
    val toggleCallback: (Int) -> Unit,
    val stopCallback: (Int) -> Unit,
    val clickCallback: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a MeetingItemViewModel counts as content, and onBindViewHolder then
        // casts it to TaskContentItemDB.
        return if (items[position] is MeetingItemViewModel) TYPE_TITLE else TYPE_CONTENT
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TITLE) {
            TitleViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_task_title, parent, false))
        } else {
            ContentViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_task_content, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class follows the view type, so each cast matches the item kind chosen by
        // getItemViewType.
        when (holder) {
            is TitleViewHolder -> holder.binding.setItem(items[position] as MeetingItemViewModel)
            is ContentViewHolder -> holder.binding.setSideModel(items[position] as TaskContentItemDB)
        }
    }

    /**
     * Listeners are set once per holder and read adapterPosition at click time, so a recycled
     * holder reports the row it shows now.
     */
    inner class TitleViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The row expands or folds the task; the action text stops it
            itemView.setOnClickListener { toggleCallback(adapterPosition) }
            binding.actionView.setOnClickListener { stopCallback(adapterPosition) }
        }
    }

    /**
     * Any tap on a content row reports its position through clickCallback.
     */
    inner class ContentViewHolder(val binding: SideBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener { clickCallback(adapterPosition) }
        }
    }

    companion object {
        /**
         * The two values only need to differ, and they are private to this adapter.
         */
        private const val TYPE_TITLE = 0
        private const val TYPE_CONTENT = 1
    }
}
