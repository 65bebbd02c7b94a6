/* Stand-in for XPopup's PopupInfo: the settings an XPopup.Builder hands to the popup it shows. */
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Holds a subset of XPopup's PopupInfo settings and has no maxWidth, offsetX or popupWidth.
 */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean hasBlurBg = false;
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = true;
    public boolean isViewMode = false;
    public boolean isDarkTheme = false;
    public boolean isMoveUpToKeyboard = true;
    public boolean autoOpenSoftInput = false;
    public boolean isRequestFocus = true;
    public Boolean isLightStatusBar;
    public Boolean isLightNavigationBar;
    public int navigationBarColor = 0;
    public int maxHeight = 0;
    public int offsetY = 0;
    public int animationDuration = -1;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
    public PopupAnimator customAnimator;
}
