/*
 * A popup window over a layout (the long-press menus of the message, close-friend, unreplied and
 * fate lists). Built as create().setContentView(context, layout).setFocusAndOutsideEnable(true)
 * .build() (or builder().setContentLayout(...).setOutsideTouchable(...).build()); contentView is
 * the inflated layout, measured so callers can read its size before showing. showAtAnchorView
 * (and showAt) place it as anchorpopup.CustomPopup does: vertical 0 centred, 1 above, 2 below,
 * 3 top edges aligned, 4 bottom edges aligned; horizontal 0 centred, 1 left of, 2 right of,
 * 3 left edges aligned, 4 right edges aligned.
 */
package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

class CustomPopup {

    companion object {
        fun create() = CustomPopup()
        fun builder() = CustomPopup()
    }

    lateinit var contentView: View
    private var outsideEnable = false
    private var window: PopupWindow? = null

    fun setContentView(context: Context?, layoutId: Int): CustomPopup {
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false)
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return this
    }

    fun setContentLayout(context: Context?, layoutId: Int) = setContentView(context, layoutId)

    /** With true, a touch outside closes the popup and the popup takes focus. */
    fun setFocusAndOutsideEnable(enable: Boolean): CustomPopup {
        outsideEnable = enable
        return this
    }

    fun setOutsideTouchable(enable: Boolean) = setFocusAndOutsideEnable(enable)

    fun build(): CustomPopup {
        val w = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        w.isFocusable = outsideEnable
        w.isOutsideTouchable = outsideEnable
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window = w
        return this
    }

    fun apply() = build()

    private fun window() = window ?: build().window!!

    fun showAsDropDown(anchor: View, x: Int, y: Int, gravity: Int = Gravity.TOP or Gravity.START) =
        window().showAsDropDown(anchor, x, y, gravity)

    fun showAtLocation(parent: View, x: Int, y: Int, gravity: Int) = window().showAtLocation(parent, gravity, x, y)

    fun showAt(anchor: View, vertical: Int, horizontal: Int) = showAtAnchorView(anchor, vertical, horizontal)

    fun showAtAnchorView(anchor: View, vertical: Int, horizontal: Int) {
        val w = window()
        val cw = contentView.measuredWidth
        val ch = contentView.measuredHeight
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

    fun isShowing() = window?.isShowing == true

    fun dismiss() {
        window?.dismiss()
    }
}
