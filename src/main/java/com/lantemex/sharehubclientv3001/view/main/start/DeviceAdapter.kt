/*
 * Lists discovered network services (NsdServiceInfo) in a RecyclerView. Each row shows the service
 * name after its first "@". Taps on the connect icon are reported by adapter position through
 * connectListener. The nested HeaderDecoration reserves space above adapter item 0 and draws a
 * grey header label in that space.
 */
package com.lantemex.sharehubclientv3001.view.main.start

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.nsd.NsdServiceInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lantemex.sharehubclientv3001.R
import com.orient.me.util.DensityUtil

class DeviceAdapter(private var items: List<NsdServiceInfo>, val connectListener : (position :Int) -> Unit)
    : RecyclerView.Adapter<DeviceAdapter.DeviceHolder>() {


    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        // Only the text after the first "@" is shown: "printer@Office" becomes "Office", "a@b@c"
        // becomes "b@c", and a name without "@" is shown unchanged.
        var name = items[position].serviceName
        if (name.indexOf("@") > -1) {
            name = name.substring(name.indexOf("@") + 1)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = name
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
        return DeviceHolder(view)
    }

    inner class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // The position is read at click time, so it reflects the holder's current binding.
            // While the holder is detached it can be RecyclerView.NO_POSITION (-1).
            itemView.findViewById<ImageView>(R.id.iv_connect).setOnClickListener{ connectListener(adapterPosition) }
        }
    }

    class HeaderDecoration : RecyclerView.ItemDecoration() {

        private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Colour and a 12sp text size are set on every draw.
            paint.color = Color.parseColor("#aaaaaa")
            paint.textSize = DensityUtil.spToPx(parent.context, 12f)
            // The label is placed relative to the first child currently laid out; with no children
            // nothing is drawn.
            val childAt = parent.getChildAt(0)
            if (childAt != null) {
                val headerX = DensityUtil.dpToPx(parent.context, 15f).toFloat()
                // The text baseline sits 15dp above the top of that child, inside the gap reserved
                // by getItemOffsets.
                val headerY = (childAt.top - DensityUtil.dpToPx(15f)).toFloat()
                c.drawText(parent.context.getString(R.string.scanned_device), headerX, headerY, paint)
            }
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) {
                val fontMetrics = paint.fontMetrics
                val top = fontMetrics.bottom - fontMetrics.top
                // Only adapter item 0 gets a top inset, equal to 30dp plus the paint's font height
                // (metrics bottom minus top). This leaves room for the label drawn above it.
                outRect.set(0, DensityUtil.dpToPx(parent.context, 30f) + top.toInt(), 0, 0)
            }
        }

    }

}
