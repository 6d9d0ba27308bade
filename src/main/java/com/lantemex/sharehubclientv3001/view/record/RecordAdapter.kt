/*
 * Shows a list of location items in a RecyclerView where each row is a sliding menu. Tapping a
 * row's content reports its position through clickCallback, and tapping its textOne view reports
 * it through deleteCallback. The adapter is also the SlidingMenuHost for its rows and keeps two
 * separate references: one set by setMenu, which closeMenu acts on, and one set by attachMenu,
 * which getMenu returns.
 */
package com.lantemex.sharehubclientv3001.view.record

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.SlidingMenuHost
import com.lantemex.sharehubclientv3001.binding.SlidingMenuHeaderBinding
import com.lantemex.sharehubclientv3001.model.LocationItemViewModel
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu

class RecordAdapter(private val items: List<LocationItemViewModel>, val clickCallback: (Int) -> Unit, val deleteCallback: (Int) -> Unit) : RecyclerView.Adapter<RecordAdapter.RecordViewHolder>(), SlidingMenuHost {

    inner class RecordViewHolder(val binding: SlidingMenuHeaderBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.slidingMenu.setOnContentClickListener(object : SlidingMenu.ContentClickListener {
                override fun onContentClick() {
                   // adapterPosition is read at click time, not captured at bind, so the callback
                   // gets the row's current position even after items above it have moved.
                   clickCallback(adapterPosition)
                }

                override fun onLongPress() {
                }

            })
            binding.textOne.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    deleteCallback(adapterPosition)
                }

            })
        }
    }

    /**
     * Recorded by setMenu and the only menu closeMenu checks and closes; getMenu never returns it.
     */
    private var openMenu: SlidingMenu? = null

    private var swipeMenu: SlidingMenu? = null

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        // Holders are reused, so binding only swaps the item; the listeners set in init stay valid
        // because they read the position on each click.
        holder.binding.setItem(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType:Int): RecordViewHolder {
        val itemBinding = DataBindingUtil.inflate<SlidingMenuHeaderBinding>(LayoutInflater.from(parent.context), R.layout.item_record, parent, false)
        return RecordViewHolder(itemBinding)
    }

    override fun setMenu(menu: SlidingMenu) {
        openMenu = menu
    }
    override fun getMenu() =
        swipeMenu
    // Closes the currently opened sliding menu, if any
    override fun closeMenu() {
        if ((openMenu?.isMenuOpen()) == true) {
            openMenu?.closeMenu()
        }
    }

    override fun attachMenu(menu: SlidingMenu?) {
        swipeMenu = menu
    }

}
