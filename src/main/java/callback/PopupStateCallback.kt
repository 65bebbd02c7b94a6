/*
 * An XPopup callback under readable names: onPopupShow runs when the popup has shown and
 * onPopupDismiss when it has gone.
 */
package callback

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

abstract class PopupStateCallback : SimpleCallback() {
    open fun onPopupShow(popupView: BasePopupView?) {}

    open fun onPopupDismiss(popupView: BasePopupView?) {}

    override fun onShow(popupView: BasePopupView?) = onPopupShow(popupView)

    override fun onDismiss(popupView: BasePopupView?) = onPopupDismiss(popupView)
}
