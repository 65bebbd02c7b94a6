/* Stand-in for XPopup's XPopupCallback: told when a popup has shown and when it has gone. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    default void onShow(BasePopupView popupView) {}

    default void onDismiss(BasePopupView popupView) {}
}
