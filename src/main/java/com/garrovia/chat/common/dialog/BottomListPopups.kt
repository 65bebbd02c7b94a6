/*
 * Adds a builder helper that wraps a BottomListPopUpView with light status and navigation bars.
 */
package com.garrovia.chat.common.dialog

import popup.PopupBuilder
import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.base.navigationBarColor

fun PopupBuilder.Builder.asBottomList(
    context: Context,
    data: List<String>,
    selectListener: ((index: Int) -> Unit)?
): BasePopupView {
    // This returns the popup without showing it, so the caller must call show() on the result.
    return this.isLightStatusBar(true).navigationBarColor(navigationBarColor()).isLightNavigationBar(true)
        .asCustom(BottomListPopUpView(context, data, selectListener))
}

/** asBottomList under the name the dialog manager calls it by. */
object BottomListPopups {
    fun create(builder: PopupBuilder.Builder, context: Context, data: List<String>, selectListener: ((index: Int) -> Unit)?): BasePopupView =
        builder.asBottomList(context, data, selectListener)
}
