/*
 * Shows one flat list in which UserListItem objects are header rows and every other SelectableItem
 * is treated as a FileItem2 content row, choosing the layout by each item's runtime type. Clicking
 * a row flips that item's selected flag in place and passes the row position and the new flag to
 * titleClick or contentClick. The list is read directly on every bind and click, so any change to
 * it needs the matching RecyclerView notification from whoever holds it.
 */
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
import com.lantemex.sharehubclientv3001.model.FileItem2
import com.lantemex.sharehubclientv3001.model.UserListItem

class VerifyListAdapter(val items:List<SelectableItem>,
                        val titleClick: (Int,Boolean) -> Unit,
                        val contentClick:(Int,Boolean) -> Unit)
    :RecyclerView.Adapter<VerifyListAdapter.BaseHolder>(){

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val titleViewType = 0

    private val contentViewType = 1

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        when(holder){
            is TitleHolder ->{
                // The cast holds because a TitleHolder is created only for positions whose item is
                // a UserListItem.
                holder.binding.setItem(items[position] as UserListItem)
            }
            is ContentHolder ->{
                // Any item that is not a UserListItem gets the content type, so this cast
                // fails for other SelectableItem types.
                holder.binding.setViewModel(items[position] as FileItem2)
            }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
       return when(items[position]){
            is UserListItem ->{
                titleViewType
            }else -> {
                contentViewType
            }
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Any view type other than 0 gets the content layout.
        return if(viewType == titleViewType){
            TitleHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_verify_title,parent,false)as CheckableItemBinding3)
        } else {
            ContentHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_verify_content,parent,false)as CheckItemBinding)
        }
    }

    /**
     * Common base that lets the adapter declare one holder type for both kinds of row.
     */
    open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class TitleHolder(val binding:CheckableItemBinding3):BaseHolder(binding.root){
        init {
            itemView.setOnClickListener {
               // adapterPosition is read at click time, so it follows the current list position
               // rather than the one at binding; a row being removed has none.
               if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
               // The takeIf check skips the toggle if the item now at this position is not a
               // UserListItem; for example, an unselected header clicked once becomes selected,
               // and titleClick gets its position and true.
               items[adapterPosition]
                   .takeIf { it is UserListItem }
                   ?.let {
                    (it as UserListItem).let {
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
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Mirrors the header handler for FileItem2 rows and reports through contentClick.
                items[adapterPosition]
                    .takeIf { it is FileItem2 }
                    ?.let {
                        (it as FileItem2).let {
                            it.selected = !it.selected
                            contentClick(adapterPosition,it.selected)
                        }
                    }
            }
        }
    }

}
