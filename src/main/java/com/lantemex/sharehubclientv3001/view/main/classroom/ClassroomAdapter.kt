/*
 * Binds each MemberViewModel to a data-bound item_classroom_meeting row and wires the row's
 * content tap, long press and two menu texts to the four callbacks once per holder. As a
 * SlidingMenuHost it keeps two separate references: the menu reported through setMenu, which
 * closeMenu and refresh close, and the one given to attachMenu, which getMenu returns.
 */
package com.lantemex.sharehubclientv3001.view.main.classroom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.SlidingMenuHost
import com.lantemex.sharehubclientv3001.binding.StatusMenuBinding
import com.lantemex.sharehubclientv3001.model.MemberViewModel
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu

/**
 * Classroom or meeting rows over the caller's list; every callback receives the adapter position
 * of the row, read at click time. The swipe menu (shown only for rows the user manages) holds
 * edit and dissolve.
 */
class ClassroomAdapter(
    private val items: List<MemberViewModel>,
    val clickCallback: (Int) -> Unit,
    val removeCallback: (Int) -> Unit,
    val editCallback: (Int) -> Unit,
    val longPressCallback: (Int) -> Unit
) : RecyclerView.Adapter<ClassroomAdapter.ClassroomViewHolder>(), SlidingMenuHost {

    /**
     * Listeners are set once here rather than on each bind, and adapterPosition is read at tap
     * time, so a reused holder reports the row it now shows, while a row being removed can report
     * -1.
     */
    inner class ClassroomViewHolder(val binding: StatusMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.menu.setOnContentClickListener(object : SlidingMenu.ContentClickListener {
                override fun onContentClick() {
                    clickCallback(adapterPosition)
                }

                override fun onLongPress() {
                    longPressCallback(adapterPosition)
                }
            })
            binding.secondText.setOnClickListener {
                editCallback(adapterPosition)
            }
            binding.thirdText.setOnClickListener {
                removeCallback(adapterPosition)
            }
        }
    }

    /**
     * Set by setMenu; only this menu is closed by closeMenu, and it stays null until a row reports
     * one.
     */
    private var openMenu: SlidingMenu? = null

    private var swipeMenu: SlidingMenu? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassroomViewHolder {
        val binding = DataBindingUtil.inflate<StatusMenuBinding>(LayoutInflater.from(parent.context), R.layout.item_classroom_meeting, parent, false)
        return ClassroomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ClassroomViewHolder, position: Int) {
        holder.binding.setViewModel(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Closes the swipe menu that is open, if any.
     */
    fun refresh() {
        // No data is rebound here; only the open menu closes.
        closeMenu()
    }

    override fun setMenu(menu: SlidingMenu) {
        openMenu = menu
    }

    override fun getMenu() = swipeMenu

    override fun closeMenu() {
        // A menu that is already closed, or none set at all, is left alone.
        if ((openMenu?.isMenuOpen()) == true) {
            openMenu?.closeMenu()
        }
    }

    override fun attachMenu(menu: SlidingMenu?) {
        swipeMenu = menu
    }
}
