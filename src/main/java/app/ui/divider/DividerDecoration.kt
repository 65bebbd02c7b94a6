package app.ui.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import n0.d_2
import androidx.core.graphics.drawable.DrawableCompat

class DividerDecoration
/**
 * A [RecyclerView.ItemDecoration] that draws a divider below the items.
 */
    : RecyclerView.ItemDecoration() {

    private var dividerDrawable: Drawable = ShapeDrawable()

    /**
     * When it returns false, no divider is drawn for the item at position 0.
     */
    var visibilityFilter: (() -> Boolean)? = null
    private val bounds = Rect()
    var drawLastItem = false


    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val isRtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL

        val dividerLeft = left + if (isRtl) endOffset else startOffset
        val dividerRight = right - if (isRtl) startOffset else endOffset

        val childCount: Int = parent.childCount
        val listSize = childCount - if (drawLastItem) 0 else 1
        for (i in 0 until listSize) {
            val child = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(child)
            if (position == 0) {
                if (visibilityFilter != null && !visibilityFilter!!()) {
                    continue
                }
            }
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // The decorated bounds end with the reserved gap, so the divider ends where they end.
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - dividerDrawable.intrinsicHeight
            dividerDrawable.setBounds(dividerLeft, top, dividerRight, bottom)
            dividerDrawable.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * @param dividerColor The divider's new color value.
     */
    @get:ColorInt
    var dividerColor = 0
        set(@ColorInt dividerColor) {
            field = dividerColor
            dividerDrawable = DrawableCompat.wrap(dividerDrawable)
            DrawableCompat.setTint(dividerDrawable, dividerColor)
        }

    /**
     * @param endOffset This divider's end offset in pixels.
     */
    @get:Px
    var endOffset: Int = 0

    /**
     * @param startOffset This divider's start offset in pixels.
     */
    @get:Px
    var startOffset: Int = 0

    /**
     * @param bottomSpacing The divider's bottom spacing in pixels.
     */
    @get:Px
    var bottomSpacing: Int = 0


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, 0)
        outRect[0, 0, 0] = dividerDrawable.intrinsicHeight + bottomSpacing
    }

    override fun onDraw(
        canvas: Canvas, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Nothing is drawn without a layout manager
        if (parent.layoutManager != null) {
            drawDividers(canvas, parent)
        }
    }

    /**
     * @param context The [Context] to use to retrieve the resources.
     */
    fun setDividerColorRes(context: Context, @ColorRes dividerColorId: Int) {
        dividerColor = d_2.f(context, dividerColorId)
    }

    /**
     * @param context The [Context] to use to retrieve the resources.
     */
    fun setEndOffsetRes(context: Context, @DimenRes endOffsetId: Int) {
        endOffset = context.resources.getDimensionPixelOffset(endOffsetId)
    }

    /**
     * @param context The [Context] to use to retrieve the resources.
     */
    fun setStartOffsetRes(context: Context, @DimenRes startOffsetId: Int) {
        startOffset = context.resources.getDimensionPixelOffset(startOffsetId)
    }

    /**
     * @param context The [Context] to use to retrieve the resources.
     */
    fun setBottomSpacingRes(context: Context, @DimenRes bottomSpacingId: Int) {
        bottomSpacing = context.resources.getDimensionPixelSize(bottomSpacingId)
    }

}
