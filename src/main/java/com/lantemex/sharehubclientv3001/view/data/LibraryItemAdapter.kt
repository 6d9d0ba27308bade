/*
 * Shows FileEntry rows in item_library views, each holding a SlidingMenu, and reports every tap to
 * the owner as a row position through one of six callbacks. Content taps go to callback. The name,
 * path and size views and the right icon go to the delete, rename, move and start callbacks, and
 * user checkbox changes go to checkedCallback. As a SlidingMenuHost the adapter keeps two separate
 * menus: one set through attachMenu and returned by getMenu, and one set through setMenu, which
 * closeMenu folds back.
 */
package com.lantemex.sharehubclientv3001.view.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.SlidingMenuHost
import com.lantemex.sharehubclientv3001.binding.SelectBinding
import com.lantemex.sharehubclientv3001.model.FileEntry
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu

class LibraryItemAdapter(
    private val items: MutableList<FileEntry>,
    val callback: (Int) -> Unit,
    val deleteCallback: (Int) -> Unit,
    val renameCallback: (Int) -> Unit,
    val moveCallback: (Int) -> Unit,
    val startCallback: (Int) -> Unit,
    val checkedCallback: (Int, Boolean) -> Unit
) :
    RecyclerView.Adapter<LibraryItemAdapter.ItemViewHolder>(), SlidingMenuHost {
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setSelectModel(item)
        // Every bind clears the checkbox, so checked state is not kept across scrolling or
        // rebinds. The owner learns of selections only through checkedCallback.
        holder.binding.checkBox.isChecked = false
    }

    override fun getItemCount(): Int = items.size

    /**
     * openedMenu is set only by setMenu and is the only menu closeMenu acts on. currentMenu is set
     * only by attachMenu and returned by getMenu.
     */
    private var openedMenu: SlidingMenu? = null
    private var currentMenu: SlidingMenu? = null

    override fun attachMenu(menu: SlidingMenu?) {
        currentMenu = menu
    }

    override fun getMenu(): SlidingMenu? = currentMenu

    override fun setMenu(menu: SlidingMenu?) {
        openedMenu = menu
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DataBindingUtil.inflate<SelectBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_library, parent, false
        )
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(val binding: SelectBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.slidingMenu.setOnContentClickListener(object : SlidingMenu.ContentClickListener {

                override fun onContentClick() {
                    callback(adapterPosition)
                }

                override fun onLongPress() {
                }

            })

            binding.nameText.setOnClickListener {
                deleteCallback(adapterPosition)
            }
            binding.pathText.setOnClickListener {
                renameCallback(adapterPosition)
            }
            binding.sizeText.setOnClickListener {
                moveCallback(adapterPosition)
            }
            // Only user taps are reported, not programmatic resets in onBindViewHolder
            binding.checkBox.setOnCheckedChangeListener{ buttonView, isChecked ->
                if(buttonView.isPressed){
                    checkedCallback(adapterPosition,isChecked)
                }
            }
            binding.iconRight.setOnClickListener {
                startCallback(adapterPosition)
            }
        }
    }

    override fun closeMenu() {
        openedMenu?.let{
            // Nothing happens when no menu has been set or it is already closed. openedMenu keeps
            // its reference after closing.
            if (it.isMenuOpen()) {
                it.closeMenu()
            }
        }
    }
}
