/*
 * Stand-in for PanelSwitchHelper's PanelView: one input panel (emoji, more, ...). It inflates the
 * layout given by app:panel_layout, and the view with id app:panel_trigger opens it; with
 * app:panel_toggle (default true) a second tap on that view goes back to the keyboard. The attrs
 * are declared in stubs/res/values/attrs_panel.xml.
 */
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import app.ui.contract.ControlContract;

public class PanelView extends FrameLayout implements ControlContract {
    private int triggerViewId = NO_ID;
    private boolean toggle = true;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        int layout = 0;
        TypedArray a = obtain(context, attrs, "panel_layout");
        if (a != null) {
            layout = a.getResourceId(0, 0);
            a.recycle();
        }
        a = obtain(context, attrs, "panel_trigger");
        if (a != null) {
            triggerViewId = a.getResourceId(0, NO_ID);
            a.recycle();
        }
        a = obtain(context, attrs, "panel_toggle");
        if (a != null) {
            toggle = a.getBoolean(0, true);
            a.recycle();
        }
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true);
    }

    /** The value of the app attribute name in attrs, or null when the attribute is not declared. */
    private static TypedArray obtain(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return attr == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{attr});
    }

    @Override
    public int getBindingTriggerViewId() {
        return triggerViewId;
    }

    public boolean isTriggerViewCanToggle() {
        return toggle;
    }

    /** Open: shown inside a shown container. */
    @Override
    public boolean isActive() {
        return getVisibility() == VISIBLE && getParent() instanceof PanelContainer && ((PanelContainer) getParent()).getVisibility() == VISIBLE;
    }
}
