/*
 * Stand-in for XPopup's AttachPopupView: the impl layout placed next to the builder's atView,
 * centred on it, below it, or above it when isShowUpToTarget() says so or there is no room below.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        attachPopupContainer = addContainer(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        applyBg();
    }

    /** Runs P(), its short name, so a popup may override either one. */
    protected void applyBg() {
        P();
    }

    /** Gives a layout without a background of its own a rounded card behind it (applyBg). */
    protected void P() {
        if (popupImplView == null || popupImplView.getBackground() != null) return;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(popupInfo.isDarkTheme ? 0xFF3A3A3A : Color.WHITE);
        bg.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        attachPopupContainer.setBackground(bg);
    }

    protected boolean isShowUpToTarget() {
        return popupInfo != null && popupInfo.popupPosition == PopupPosition.Top;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View at = popupInfo == null ? null : popupInfo.atView;
        if (at == null || attachPopupContainer == null) return;
        int[] atLoc = new int[2], myLoc = new int[2];
        at.getLocationInWindow(atLoc);
        getLocationInWindow(myLoc);
        int ax = atLoc[0] - myLoc[0], ay = atLoc[1] - myLoc[1];
        int w = attachPopupContainer.getMeasuredWidth(), h = attachPopupContainer.getMeasuredHeight();
        int x = Math.max(0, Math.min(ax + (at.getWidth() - w) / 2, getWidth() - w));
        int gap = popupInfo.offsetY;
        boolean roomBelow = ay + at.getHeight() + gap + h <= getHeight();
        boolean up = isShowUpToTarget() || (!roomBelow && ay - gap - h >= 0);
        int y = up ? ay - gap - h : ay + at.getHeight() + gap;
        attachPopupContainer.layout(x, y, x + w, y + h);
    }
}
