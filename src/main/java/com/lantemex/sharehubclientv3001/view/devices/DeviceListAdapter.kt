/*
 * Shows a fixed list of MeetingInfo rows in a sliding-menu item layout. Taps on the row content
 * and on four menu texts go to five position-based callbacks supplied by the caller. Each holder
 * wires its listeners once and reports the adapter position at the moment of the click. For the
 * SlidingMenuHost contract the adapter keeps two separate SlidingMenu references: attachMenu
 * stores the one that getMenu returns, and setMenu stores the one that closeMenu closes.
 */
package com.lantemex.sharehubclientv3001.view.devices

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.SlidingMenuHost
import com.lantemex.sharehubclientv3001.binding.SlidingMenuBinding2
import com.lantemex.sharehubclientv3001.model.MeetingInfo
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu

class DeviceListAdapter(
    private val items: List<MeetingInfo>,
    val clickListener: (Int) -> Unit,
    val deleteCancelListener: (Int) -> Unit,
    val appointmentEditListener: (Int) -> Unit,
    val repairListener: (Int) -> Unit,
    val recordListener: (Int) -> Unit,
) : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>(),
    SlidingMenuHost {
    inner class DeviceViewHolder(
        val binding: SlidingMenuBinding2,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are registered once per holder, not on every bind; each lambda reads
         * adapterPosition when it runs, so a recycled holder reports the row it currently shows.
         */
        init {
            binding.slidingMenu.setOnContentClickListener(object : SlidingMenu.ContentClickListener {
                override fun onContentClick() {
                    clickListener(adapterPosition)
                }

                // Long presses are ignored, so only a plain content tap reaches clickListener.
                override fun onLongPress() {}
            })
            binding.textTwo.setOnClickListener {
                deleteCancelListener(adapterPosition)
            }
            binding.textOne.setOnClickListener {
                appointmentEditListener(adapterPosition)
            }
            binding.textSix.setOnClickListener {
                repairListener(adapterPosition)
            }

            binding.textFive.setOnClickListener {
                recordListener(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DeviceViewHolder {
        val binding = DataBindingUtil.inflate<SlidingMenuBinding2>(LayoutInflater.from(parent.context), R.layout.item_device_manage, parent, false)
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DeviceViewHolder,
        position: Int,
    ) {
        holder.binding.setItem(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private var openedMenu: SlidingMenu? = null

    private var menu: SlidingMenu? = null

    override fun attachMenu(menu: SlidingMenu?) {
        this.menu = menu
    }

    /**
     * Acts only on the menu stored by setMenu, not the one from attachMenu, and does nothing when
     * no menu is stored or that menu is already closed.
     */
    override fun closeMenu() {
        openedMenu?.let {
            if (it.isMenuOpen) {
                it.closeMenu()
            }
        }
    }

    override fun setMenu(menu: SlidingMenu?) {
        this.openedMenu = menu
    }

    override fun getMenu(): SlidingMenu? {
        return menu
    }
}
