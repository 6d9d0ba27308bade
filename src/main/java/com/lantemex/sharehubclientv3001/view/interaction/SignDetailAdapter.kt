/*
 * Renders a mixed list of BaseItem rows in three layouts: title rows, user rows, and a plain
 * trailing layout for any other item. getItemViewType sorts each entry by its runtime class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the entry back to
 * the class that selected it. Title rows forward taps on their iv_more icon to moreClick, which
 * carries no data. User rows forward whole-row taps to userClick with the row's adapter position.
 * Rows of the third kind are inflated without data binding and are never bound.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.ImageOnlyBinding
import com.lantemex.sharehubclientv3001.binding.ImageOnlyBinding2
import com.lantemex.sharehubclientv3001.model.BaseItem
import com.lantemex.sharehubclientv3001.model.TitleItem
import com.lantemex.sharehubclientv3001.model.UserItem

class SignDetailAdapter(val items: List<BaseItem>, val userClick: (Int) -> Unit, val moreClick: (Unit) -> Unit) : RecyclerView.Adapter<SignDetailAdapter.BaseViewHolder>() {
    /**
     * These three ints must stay distinct, because getItemViewType and onCreateViewHolder match on
     * them.
     */
    private val titleViewType = 0
    private val userViewType = 1
    private val moreViewType = 2
    /**
     * The casts are consistent only because the holder class was chosen from the same item's class
     * in getItemViewType. PlaceholderViewHolder rows fall through the when and get no binding.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> {
                holder.binding.imageModel = items[position] as TitleItem
            }
            is UserViewHolder -> {
                holder.binding.imageModel = items[position] as UserItem
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * For example, items [TitleItem, UserItem, UserItem, another BaseItem] give view types 0, 1,
     * 1, 2. The TitleItem check runs first, so an entry that passes it never reaches the UserItem
     * test.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is TitleItem -> titleViewType
            items[position] is UserItem -> userViewType
            else -> moreViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            titleViewType -> {
                DataBindingUtil.inflate<ImageOnlyBinding>(LayoutInflater.from(parent.context), R.layout.item_sign_detail_title, parent, false).let {
                    TitleViewHolder(it)
                }
            }
            userViewType -> {
                DataBindingUtil.inflate<ImageOnlyBinding2>(LayoutInflater.from(parent.context), R.layout.item_sign_detail_user, parent, false).let {
                    UserViewHolder(it)
                }
            }
            else -> {
                // This layout is inflated with plain LayoutInflater, not DataBindingUtil, because
                // its holder keeps no binding.
                LayoutInflater.from(parent.context).inflate(R.layout.item_recyclerview_more, parent, false).let {
                    PlaceholderViewHolder(it)
                }
            }
        }
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class TitleViewHolder(val binding: ImageOnlyBinding) : BaseViewHolder(binding.root) {
        init {
            // The listener is set on the iv_more child, not on the row, so taps elsewhere on a
            // title row do nothing.
            itemView.findViewById<ImageView>(R.id.iv_more).setOnClickListener {
                moreClick(Unit)
            }
        }
    }

    inner class UserViewHolder(val binding: ImageOnlyBinding2) : BaseViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                userClick(adapterPosition)
            }
        }
    }

    class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView)
}
