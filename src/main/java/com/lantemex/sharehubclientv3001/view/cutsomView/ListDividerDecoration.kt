/*
 * Draws 0.5dp light-grey separators under RecyclerView rows whose adapter is a TaskItem.
 * MeetingItemViewModel rows are treated differently from the others. getItemOffsets reserves the
 * gap below each row plus a left inset, and onDraw paints into those gaps. Both methods look up
 * the row by its adapter position in the same items list.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.model.MeetingItemViewModel
import com.lantemex.sharehubclientv3001.view.task.TaskItem
import com.orient.me.utils.UIUtils

class ListDividerDecoration : RecyclerView.ItemDecoration() {
    private val dividerRect: Rect
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        dividerRect = Rect()
        dividerPaint.color = Color.parseColor("#e8e8e8")
        dividerPaint.style = Paint.Style.FILL
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view without a position (-1) gets no offsets at all.
        val position = parent.getChildAdapterPosition(view)
        if (position != -1) {
            if ((parent.adapter as TaskItem).items[position] is MeetingItemViewModel) {
                // Meeting rows are inset 12dp and other rows 37dp. Every row gets a 0.5dp bottom
                // gap for the separator.
                outRect.set(UIUtils.dp2px(12f), 0, 0, UIUtils.dp2px(0.5f))
            } else {
                outRect.set(UIUtils.dp2px(37f), 0, 0, UIUtils.dp2px(0.5f))
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (parent.adapter != null) {
            // Assumes the adapter is a TaskItem. Another adapter type causes a cast failure.
            val adapter = parent.adapter as TaskItem
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                // The child's adapter position is used as the item index, and children without a
                // valid position are skipped.
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION || position >= adapter.items.size) {
                    continue
                }
                // Meeting separators run from x=0 across the full width, ignoring the left inset.
                if (adapter.items[position] is MeetingItemViewModel) {
                    c.drawRect(Rect(0, view.bottom,
                            parent.width, view.bottom + UIUtils.dp2px(0.5f)), dividerPaint)
                } else {
                    // The last attached child gets no separator.
                    if (i != parent.childCount - 1) {
                        // The branch is empty on purpose: no line goes under a plain row followed
                        // by a meeting row. For items [Task, Meeting, Task, Task] with all four
                        // visible, rows 1 and 2 get lines, and rows 0 and 3 do not.
                        if (position + 1 < adapter.items.size
                                && adapter.items[position + 1] is MeetingItemViewModel) {

                        } else {
                            // view.left already includes the 37dp inset, so the line starts
                            // indented.
                            c.drawRect(Rect(view.left, view.bottom,
                                    parent.width, view.bottom + UIUtils.dp2px(0.5f)), dividerPaint)
                        }
                    }
                }
            }
        }
    }
}
