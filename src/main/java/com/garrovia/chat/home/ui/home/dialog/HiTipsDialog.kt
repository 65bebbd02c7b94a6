/*
 * Shows a small tip popup anchored above a given view and keeps at most one of them visible
 * through a soft reference held in the companion. Touches that land on the popup go first to the
 * card layout manager's touch listener and then back to the activity, so a swipe over the tip
 * still reaches the cards underneath.
 */
package com.garrovia.chat.home.ui.home.dialog

import popup.PopupBuilder
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.net.entity.UserDetailBean
import com.garrovia.chat.common.view.card.CardLayoutManager
import com.garrovia.chat.home.R
import java.lang.ref.SoftReference

class HiTipsDialog(
    val activity: Activity,
    val layoutManager: CardLayoutManager<UserDetailBean>?
) : AttachPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.item_hi_tips

    companion object TipsLauncher {
        /**
         * Holds the last tip shown. The garbage collector may clear a soft reference, and when
         * that happens the older popup is not dismissed here.
         */
        var currentRef: SoftReference<HiTipsDialog>? = null

        fun show(
            activity: Activity,
            atView: View,
            manager: CardLayoutManager<UserDetailBean>? = null,
        ) {
            val dialog = HiTipsDialog(activity, manager)
            PopupBuilder.Builder(activity)
                .shadowBackground(false)
                .attachView(atView)
                .animation(PopupAnimation.NoAnimation)
                .position(PopupPosition.Top)
                .requestFocus(false)
                .offsetY(activity.dpToPx(15f))
                .custom(dialog)
                .show()
            // This runs after the new popup is shown, so it closes the previous tip and not the
            // new one, which only goes into currentRef on the next line.
            currentRef?.get()?.dismiss()
            currentRef = SoftReference(dialog)
        }

        fun dismissCurrent() {
            currentRef?.get()?.dismiss()
        }
    }

    // 处理popup上的滑动事件
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        layoutManager?.touchListener()?.onTouch(this, event)
        // Whatever the activity's dispatch returns becomes this view's consumed flag.
        return activity.dispatchTouchEvent(event)
    }
}
