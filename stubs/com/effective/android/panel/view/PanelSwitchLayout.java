/*
 * Stand-in for PanelSwitchHelper's PanelSwitchLayout: stacks its content children above its
 * PanelContainer; while a panel is open the container takes panelHeight at the bottom and the
 * content gets the rest of the height.
 */
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.effective.android.panel.view.panel.PanelContainer;

public class PanelSwitchLayout extends ViewGroup {
    private int panelHeight;

    public PanelSwitchLayout(Context context) {
        this(context, null);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelContainer getPanelContainer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PanelContainer) return (PanelContainer) getChildAt(i);
        }
        return null;
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    /**
     * The panel height here is only the value last passed to setPanelHeight, and nothing in this
     * stub measures the soft keyboard; the library's layout tracks the keyboard height to size its
     * panels.
     */
    public void setPanelHeight(int height) {
        if (panelHeight == height) return;
        panelHeight = height;
        requestLayout();
    }

    private int openPanelHeight() {
        PanelContainer panel = getPanelContainer();
        return panel != null && panel.getVisibility() == VISIBLE ? panelHeight : 0;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), mode = MeasureSpec.getMode(heightSpec);
        int panelH = openPanelHeight(), room = Math.max(0, MeasureSpec.getSize(heightSpec) - panelH);
        int contentSpec = mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(room, mode);
        int contentH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child instanceof PanelContainer) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(panelH, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentSpec);
                contentH = Math.max(contentH, child.getMeasuredHeight());
            }
        }
        if (mode == MeasureSpec.EXACTLY) contentH = room;
        setMeasuredDimension(width, contentH + panelH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, panelH = openPanelHeight(), contentH = b - t - panelH;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child instanceof PanelContainer) child.layout(0, contentH, width, contentH + panelH);
            else child.layout(0, 0, width, Math.min(contentH, child.getMeasuredHeight()));
        }
    }
}
