/* Stand-in for XPopup's XPopupCallback: told when a popup has shown and when it has gone. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** Runs c(), its short name, so a callback may override either one. */
    default void onShow(BasePopupView popupView) {
        c(popupView);
    }

    /** Runs h(), its short name, so a callback may override either one. */
    default void onDismiss(BasePopupView popupView) {
        h(popupView);
    }

    /** onShow under its short name. */
    default void c(BasePopupView popupView) {}

    /** onDismiss under its short name. */
    default void h(BasePopupView popupView) {}
}
