/*
 * Binds each BarChartItem to an item_bar_chart row and sets the item's width from its percent of a
 * shared maximum bar width. That maximum is the screen width minus DensityUtil.dp2px(220f). It is
 * measured on the first bind and reused for every later row. Taps on a row's root view go to
 * onItemClick with the row's adapter position at tap time.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.InfoBinding
import com.lantemex.sharehubclientv3001.model.BarChartItem
import com.orient.me.util.DensityUtil

class BarChartAdapter(
        barChartItems: List<BarChartItem>
) : RecyclerView.Adapter<BarChartAdapter.BarChartViewHolder>() {

    /**
     * Swaps in a new list reference that getItemCount and onBindViewHolder read from then on; the
     * list is not copied.
     */
    fun setBarItems(barItems: List<BarChartItem>) {
        this.barItems = barItems
    }

   private var barItems: List<BarChartItem> = barChartItems
   /**
    * -1 means "not yet measured"; once it holds any other value it is never recomputed, even if a
    * later bind runs on a wider screen.
    */
   private var barMaxWidth = -1
   var onItemClick:((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return barItems.size
    }

    override fun onBindViewHolder(holder: BarChartViewHolder, position: Int) {
        val item = barItems[position]
        holder.binding.infoModel = item

        // measured once, on the first bind
        if (barMaxWidth == -1) {
            // Example: if the screen width is 1080 and dp2px(220f) returns 660, barMaxWidth
            // becomes 420 for every row.
            barMaxWidth = DensityUtil.getScreenWidth(holder.binding.nameText.context) - DensityUtil.dp2px(220f)
        }
        // percent acts as a fraction of barMaxWidth: 0.5 with a width of 420 gives 210, and toInt
        // truncates, so 0.333 gives 139.
        item.width = (item.percent * barMaxWidth).toInt()
        // Visibility is set on both branches because holders are recycled, and a hidden thumbnail
        // would otherwise stay hidden on a reused row.
        if (item.percent == 0f)
            holder.binding.thumbnail.visibility = View.GONE
        else
            holder.binding.thumbnail.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarChartAdapter.BarChartViewHolder {
        val binding = DataBindingUtil.inflate<InfoBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_bar_chart, parent, false
        )
        return BarChartViewHolder(binding)
    }

    inner class BarChartViewHolder(var binding: InfoBinding) : RecyclerView.ViewHolder(binding.root){
        init {
            // The listener is attached once per holder, and adapterPosition is read at tap time,
            // so it reflects where the row is now rather than where it was first bound.
            binding.root.setOnClickListener {
                if(onItemClick != null){
                    onItemClick?.invoke(adapterPosition)
                }
            }
        }
    }
}
