package com.lantemex.sharehubclientv3001.view.classMeetingDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.SlidingMenuHost
import com.lantemex.sharehubclientv3001.binding.ImageBinding2
import com.lantemex.sharehubclientv3001.binding.SlidingMenuBinding
import com.lantemex.sharehubclientv3001.model.FlagItem
import com.lantemex.sharehubclientv3001.model.ListItemDB
import com.lantemex.sharehubclientv3001.model.MemberItem
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu

/**
 * Member list: FlagItem rows are section headers and MemberItem rows are members. The add image
 * of a selected header opens add-members; a member's swipe menu sets or cancels the assistant role
 * and removes the member. Callbacks receive the adapter position, read at click time.
 */
class MeetingDetailView(
    private val items: List<ListItemDB>,
    val addMembersCallback: () -> Unit,
    val assistantCallback: (Int) -> Unit,
    val removeCallback: (Int) -> Unit
) : RecyclerView.Adapter<MeetingDetailView.ItemViewHolder>(), SlidingMenuHost {

    private val titleViewType = 0
    private val memberViewType = 1

    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class TitleViewHolder(val binding: ImageBinding2) : ItemViewHolder(binding.getRoot()) {
        init {
            binding.image.setOnClickListener {
                addMembersCallback()
            }
        }
    }

    inner class MemberViewHolder(val binding: SlidingMenuBinding) : ItemViewHolder(binding.getRoot()) {
        init {
            binding.menu.setOnContentClickListener(object : SlidingMenu.ContentClickListener {
                override fun onContentClick() {
                    closeMenu()
                }

                override fun onLongPress() {
                }
            })
            binding.subtitle.setOnClickListener {
                assistantCallback(adapterPosition)
            }
            binding.title.setOnClickListener {
                removeCallback(adapterPosition)
            }
        }
    }

    /**
     * Set through setMenu and acted on by closeMenu; kept apart from swipeMenu, which getMenu
     * returns.
     */
    private var openMenu: SlidingMenu? = null

    private var swipeMenu: SlidingMenu? = null

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is FlagItem) titleViewType else memberViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return if (viewType == titleViewType) {
            val binding = DataBindingUtil.inflate<ImageBinding2>(LayoutInflater.from(parent.context), R.layout.item_members_title, parent, false)
            TitleViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<SlidingMenuBinding>(LayoutInflater.from(parent.context), R.layout.item_members, parent, false)
            MemberViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> holder.binding.setViewModel(items[position] as FlagItem)
            is MemberViewHolder -> holder.binding.setViewModel(items[position] as MemberItem)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Closes the swipe menu that is open, if any.
     */
    fun refresh() {
        closeMenu()
    }

    override fun setMenu(menu: SlidingMenu) {
        openMenu = menu
    }

    override fun getMenu() = swipeMenu

    override fun closeMenu() {
        if ((openMenu?.isMenuOpen()) == true) {
            openMenu?.closeMenu()
        }
    }

    override fun attachMenu(menu: SlidingMenu?) {
        swipeMenu = menu
    }
}
