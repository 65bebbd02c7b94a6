/* Stand-in for XPopup's entry point: XPopup.Builder collects the settings and hands them to a popup. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private final PopupInfo info = new PopupInfo();
        /** The popup is shown over the activity that its own context belongs to. */
        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(boolean b) { info.isDismissOnBackPressed = b; return this; }

        public Builder dismissOnTouchOutside(boolean b) { info.isDismissOnTouchOutside = b; return this; }

        public Builder hasShadowBg(boolean b) { info.hasShadowBg = b; return this; }

        /** Drawn as the dimming shadow; no blur is computed. */
        public Builder hasBlurBg(boolean b) { info.hasBlurBg = b; return this; }

        public Builder isDestroyOnDismiss(boolean b) { info.isDestroyOnDismiss = b; return this; }

        /** Kept for callers; the bottom popup is not dragged closed. */
        public Builder enableDrag(boolean b) { info.enableDrag = b; return this; }

        /** Popups are always shown as views inside the activity. */
        public Builder isViewMode(boolean b) { info.isViewMode = b; return this; }

        public Builder isDarkTheme(boolean b) { info.isDarkTheme = b; return this; }

        /** Kept for callers; the activity's own soft-input mode moves the content. */
        public Builder moveUpToKeyboard(boolean b) { info.isMoveUpToKeyboard = b; return this; }

        public Builder autoOpenSoftInput(boolean b) { info.autoOpenSoftInput = b; return this; }

        public Builder isRequestFocus(boolean b) { info.isRequestFocus = b; return this; }

        public Builder isLightStatusBar(boolean b) { info.isLightStatusBar = b; return this; }

        public Builder isLightNavigationBar(boolean b) { info.isLightNavigationBar = b; return this; }

        public Builder navigationBarColor(int color) { info.navigationBarColor = color; return this; }

        public Builder maxHeight(int px) { info.maxHeight = px; return this; }

        public Builder offsetY(int px) { info.offsetY = px; return this; }

        /** Kept for callers; popups appear and go without animation. */
        public Builder animationDuration(int ms) { info.animationDuration = ms; return this; }

        /** Kept for callers; popups appear and go without animation. */
        public Builder popupAnimation(PopupAnimation animation) { info.popupAnimation = animation; return this; }

        public Builder popupPosition(PopupPosition position) { info.popupPosition = position; return this; }

        public Builder atView(View view) { info.atView = view; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { info.xPopupCallback = callback; return this; }

        /** The popup's content slides or fades as this animator says, instead of appearing at once. */
        public Builder customAnimator(PopupAnimator animator) { info.customAnimator = animator; return this; }

        /** Gives the collected settings to popupView and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        // The same calls under the short names some callers use.

        public Builder L(boolean b) { return dismissOnBackPressed(b); }

        public Builder M(boolean b) { return dismissOnTouchOutside(b); }

        public Builder R(boolean b) { return hasShadowBg(b); }

        public Builder Y(boolean b) { return isDestroyOnDismiss(b); }

        public Builder N(boolean b) { return enableDrag(b); }

        public Builder a0(boolean b) { return isViewMode(b); }

        public Builder H(boolean b) { return autoOpenSoftInput(b); }

        public Builder Z(boolean b) { return isLightNavigationBar(b); }

        public Builder j0(int color) { return navigationBarColor(color); }

        public Builder q0(int px) { return maxHeight(px); }

        public Builder n0(PopupAnimation animation) { return popupAnimation(animation); }

        public Builder p0(PopupPosition position) { return popupPosition(position); }

        public Builder E(View view) { return atView(view); }

        public Builder s0(XPopupCallback callback) { return setPopupCallback(callback); }

        public Builder J(PopupAnimator animator) { return customAnimator(animator); }

        public BasePopupView r(BasePopupView popupView) { return asCustom(popupView); }
    }
}
