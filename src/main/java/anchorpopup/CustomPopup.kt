/*
 * A popup window shown beside an anchor view (the chat message menu, the video call's "more"
 * menu). Built as create().setContentView(view).setFocusAndOutsideEnable(true).apply(), then
 * showAtAnchorView(anchor, vertical, horizontal) places it: vertical 0 centred on the anchor,
 * 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned; horizontal 0 centred, 1 left of,
 * 2 right of, 3 left edges aligned, 4 right edges aligned.
 */
package anchorpopup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

open class CustomPopup {

    companion object {
        fun create(): CustomPopup = CustomPopup()
    }

    private var contentView: View? = null
    private var outsideEnable = false
    private var window: PopupWindow? = null

    fun setContentView(view: View): CustomPopup {
        contentView = view
        return this
    }

    /** With true, a touch outside closes the popup and the popup takes focus. */
    fun setFocusAndOutsideEnable(enable: Boolean): CustomPopup {
        outsideEnable = enable
        return this
    }

    fun setOutsideDismiss(enable: Boolean): CustomPopup = setFocusAndOutsideEnable(enable)

    /** Builds the window from the settings made so far. */
    fun apply(): CustomPopup {
        val view = contentView ?: return this
        (view.parent as? ViewGroup)?.removeView(view)
        val w = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        w.isFocusable = outsideEnable
        w.isOutsideTouchable = outsideEnable
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window = w
        return this
    }

    fun build(): CustomPopup = apply()

    fun showAtAnchorView(anchor: View, vertical: Int, horizontal: Int) {
        val w = window ?: apply().window ?: return
        val content = w.contentView
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val cw = content.measuredWidth
        val ch = content.measuredHeight
        val loc = IntArray(2)
        anchor.getLocationInWindow(loc)
        val x = when (horizontal) {
            1 -> loc[0] - cw
            2 -> loc[0] + anchor.width
            3 -> loc[0]
            4 -> loc[0] + anchor.width - cw
            else -> loc[0] + (anchor.width - cw) / 2
        }
        val y = when (vertical) {
            1 -> loc[1] - ch
            2 -> loc[1] + anchor.height
            3 -> loc[1]
            4 -> loc[1] + anchor.height - ch
            else -> loc[1] + (anchor.height - ch) / 2
        }
        w.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y.coerceAtLeast(0))
    }

    fun isShowing(): Boolean = window?.isShowing == true

    fun dismiss() {
        window?.dismiss()
    }
}
