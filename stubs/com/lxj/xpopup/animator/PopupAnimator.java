/*
 * Stand-in for XPopup's PopupAnimator: a popup's own show and dismiss animation. The popup hands
 * it its content view as targetView, calls initAnimator once that view is laid out, then
 * animateShow; animateDismiss runs as the popup goes.
 */
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    public View targetView;

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
