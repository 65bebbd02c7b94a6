/* Stand-in for XPopup's PopupAnimation: the show/dismiss animation a popup asks for. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromTop, NoAnimation
}
