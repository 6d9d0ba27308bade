package com.lantemex.sharehubclientv3001.view.meeting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.CheckItemBinding
import com.lantemex.sharehubclientv3001.binding.CheckableItemBinding3
import com.lantemex.sharehubclientv3001.model.SelectableItem
import com.lantemex.sharehubclientv3001.dataBinding.VerifyContentItemDB
import com.lantemex.sharehubclientv3001.dataBinding.VerifyTitleItemDB

/**
 * Shows title and content rows from one list; the row type is decided by the item class, and
 * clicks toggle selection before calling back.
 */
class VerifyListAdapter(val items:List<SelectableItem>,
                        val titleClick: (Int,Boolean) -> Unit,
                        val contentClick:(Int,Boolean) -> Unit)
    :RecyclerView.Adapter<VerifyListAdapter.BaseHolder>(){

    private val titleViewType = 0

    private val contentViewType = 1

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        when(holder){
            is TitleHolder ->{
                holder.binding.item = items[position] as VerifyTitleItemDB
            }
            is ContentHolder ->{
                // Any item that is not a VerifyTitleItemDB gets the content type, so this cast
                // fails for other SelectableItem types.
                holder.binding.viewModel = items[position] as VerifyContentItemDB
            }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
       return when(items[position]){
            is VerifyTitleItemDB ->{
                titleViewType
            }else -> {
                contentViewType
            }
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return if(viewType == titleViewType){
            TitleHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_checkable_3,parent,false)as CheckableItemBinding3)
        } else {
            ContentHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_check,parent,false)as CheckItemBinding)
        }
    }

    open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class TitleHolder(val binding:CheckableItemBinding3):BaseHolder(binding.root){
        init {
            itemView.setOnClickListener {
               // adapterPosition is read at click time, so it follows the current list position
               // rather than the one at binding.
               items[adapterPosition]
                   .takeIf { it is VerifyTitleItemDB }
                   ?.let {
                    (it as VerifyTitleItemDB).let {
                        // Selection is toggled on the item itself before the callback receives the
                        // new value.
                        it.selected = !it.selected
                        titleClick(adapterPosition,it.selected)
                    }

                }
            }
        }
    }

    inner class ContentHolder(val binding:CheckItemBinding):BaseHolder(binding.root){
        init {
            itemView.setOnClickListener {
                items[adapterPosition]
                    .takeIf { it is VerifyContentItemDB }
                    ?.let {
                        (it as VerifyContentItemDB).let {
                            it.selected = !it.selected
                            contentClick(adapterPosition,it.selected)
                        }
                    }
            }
        }
    }

}
