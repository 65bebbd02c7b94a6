/*
 * A plain divider of sizePx in one colour between RecyclerView items: after each item but the last,
 * on the right for a horizontal list (orientation 0) and below for a vertical one (orientation 1).
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleDividerDecoration(
    context: Context,
    private val orientation: Int,
    private val sizePx: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    /**
     * NO_POSITION (a view being removed or not yet bound) counts as last. With no adapter the
     * count is 0, so every item counts as last. With 5 items only position 4 matches.
     */
    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position == RecyclerView.NO_POSITION || position >= (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(view, parent)) return
        // Any orientation other than RecyclerView.HORIZONTAL reserves space below the item. onDraw
        // fills exactly this gap.
        if (orientation == RecyclerView.HORIZONTAL) outRect.right = sizePx else outRect.bottom = sizePx
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children get a line. It is painted under the items into the gap that
        // getItemOffsets made.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + sizePx).toFloat(), child.bottom.toFloat(), paint)
            } else {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + sizePx).toFloat(), paint)
            }
        }
    }
}
