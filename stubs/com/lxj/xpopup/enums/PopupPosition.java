/* Stand-in for XPopup's PopupPosition: which side of the screen or of the anchor a popup takes. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
