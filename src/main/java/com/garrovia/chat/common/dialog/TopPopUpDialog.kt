/*
 * Wraps the strings and callback in a TopPopUpView, sets a light status bar on the builder, and
 * returns the popup view that asCustom builds.
 */
package com.garrovia.chat.common.dialog

import com.lxj.xpopup.XPopup as PopupBuilder
import android.content.Context
import com.lxj.xpopup.core.BasePopupView

fun PopupBuilder.Builder.showTopPopUp(context: Context, data:List<String>, selectListener:((Int) -> Unit)?) : BasePopupView{
    return isLightStatusBar(true).asCustom(TopPopUpView(context, data, selectListener))
}
