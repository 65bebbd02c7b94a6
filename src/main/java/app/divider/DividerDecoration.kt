/*
 * Draws a horizontal divider under each RecyclerView item: getItemOffsets reserves a bottom band
 * of the drawable's intrinsic height plus dividerHeight, and onDraw paints the drawable into that
 * band for each attached child, mirroring the insets in right-to-left layouts.
 */
package app.divider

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
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration : RecyclerView.ItemDecoration() {

    @Px
    var dividerHeight: Int = 0
    @ColorInt
    var dividerColor: Int = 0
        set(value) {
            field = value
            // Swaps in a wrapped drawable and tints it, so the color takes effect on the next
            // draw.
            dividerDrawable = DrawableCompat.wrap(dividerDrawable).also {
                DrawableCompat.setTint(it, value)
            }
        }
    @Px
    var startInset = 0
    @Px
    var endInset = 0
    var isDrawLastItem: Boolean = false
    /**
     * Consulted only for the child at layout position 0; returning false hides its divider while
     * its space stays reserved.
     */
    var skipItemPredicate: (() -> Boolean)? = null

    private var dividerDrawable: Drawable = ShapeDrawable()

    private val decoratedBounds = Rect()

    fun Canvas.drawDividers(parent: RecyclerView) {
        save()
        val parentWidth: Int
        val parentLeft: Int
        if (parent.clipToPadding) {
            // Here parentWidth is a right-edge coordinate: width 400 with 16 padding on each side
            // draws between x 16 and 384.
            parentWidth = parent.width - parent.paddingRight
            parentLeft = parent.paddingLeft
            clipRect(
                parentLeft, parent.paddingTop,
                parentWidth, parent.height - parent.paddingBottom
            )
        } else {
            parentWidth = parent.width
            parentLeft = 0
        }

        val isRtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL

        // With startInset 72 and endInset 0 inside that span, left-to-right draws from 88 to 384,
        // right-to-left from 16 to 312.
        val drawLeft = parentLeft + (if (isRtl) endInset else startInset)
        val drawRight = parentWidth - (if (isRtl) startInset else endInset)

        // Leaves out the last attached child, not necessarily the adapter's last item.
        val childCount = parent.childCount - (if (isDrawLastItem) 0 else 1)
        var child: View
        var offset: Int
        var drawTop: Int
        var drawBottom: Int
        for (i in 0 until childCount) {
            child = parent.getChildAt(i)
            // The first item's divider is left out when the predicate returns false
            if (parent.getChildLayoutPosition(child) == 0 && skipItemPredicate?.invoke() == false) {
                continue
            }

            parent.getDecoratedBoundsWithMargins(child, decoratedBounds)

            // Decorated bounds include the reserved band, and adding translationY makes the
            // divider follow an animating item.
            offset = decoratedBounds.bottom + Math.round(child.translationY)

            drawBottom = offset

            // Bottom 200, intrinsic height 1 and dividerHeight 2 give a band from 197 to 200.
            drawTop = drawBottom - dividerDrawable.intrinsicHeight - dividerHeight

            dividerDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom)

            dividerDrawable.draw(this)
        }
        restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)

        outRect.bottom = dividerDrawable.intrinsicHeight + dividerHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        canvas.drawDividers(parent)
    }

    fun setDividerColorRes(context: Context, @ColorRes colorRes: Int) {
        dividerColor = ContextCompat.getColor(context, colorRes)
    }

    fun setEndInsetRes(context: Context, @DimenRes dimenRes: Int) {
        // getDimensionPixelOffset truncates to whole pixels, while getDimensionPixelSize below
        // rounds and keeps a nonzero size at least one pixel.
        endInset = context.resources.getDimensionPixelOffset(dimenRes)
    }

    fun setStartInsetRes(context: Context, @DimenRes dimenRes: Int) {
        startInset = context.resources.getDimensionPixelOffset(dimenRes)
    }

    fun setDividerHeightRes(context: Context, @DimenRes dimenRes: Int) {
        dividerHeight = context.resources.getDimensionPixelSize(dimenRes)
    }
}
