/*
 * Stand-in for XPopup's PartShadowPopupView: the impl layout as a full-width panel just below the
 * builder's atView (above it for PopupPosition.Top), with the shadow only over the part of the
 * screen the panel opens onto.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;
    private final Paint shadowPaint = new Paint();
    private int shadowTop, shadowBottom;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    protected void initPopupContent() {
        attachPopupContainer = addContainer(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected void applyBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View at = popupInfo == null ? null : popupInfo.atView;
        int h = attachPopupContainer.getMeasuredHeight(), anchorTop = 0, anchorBottom = 0;
        // Without an atView the panel sits at the top edge here, while XPopup's
        // PartShadowPopupView throws, because it needs atView before show.
        if (at != null) {
            int[] atLoc = new int[2], myLoc = new int[2];
            at.getLocationInWindow(atLoc);
            getLocationInWindow(myLoc);
            anchorTop = atLoc[1] - myLoc[1];
            anchorBottom = anchorTop + at.getHeight();
        }
        boolean up = popupInfo != null && popupInfo.popupPosition == PopupPosition.Top;
        int y = up ? anchorTop - h : anchorBottom;
        attachPopupContainer.layout(0, y, getWidth(), y + h);
        shadowTop = up ? 0 : anchorBottom;
        shadowBottom = up ? anchorTop : getHeight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo != null && (popupInfo.hasShadowBg || popupInfo.hasBlurBg)) {
            shadowPaint.setColor(getShadowBgColor());
            canvas.drawRect(0, shadowTop, getWidth(), shadowBottom, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }
}
