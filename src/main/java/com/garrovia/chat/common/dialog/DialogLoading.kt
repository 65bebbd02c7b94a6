/*
 * Loading popup that blocks the screen until code dismisses it. showLoading builds it so that
 * neither an outside tap nor Back closes it and so that it is destroyed on dismiss.
 * getShadowBgColor returns transparent, so the screen behind is not dimmed.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import popup.PopupBuilder

class DialogLoading(context: Context) :CenterPopupView(context){

    fun showLoading() {
        PopupBuilder.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_loading

    override fun getShadowBgColor(): Int {
        return Color.TRANSPARENT
    }

    override fun getStatusBarBgColor(): Int {
        return super.getStatusBarBgColor()
    }

    // Consumes every touch while the loading view is shown
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
