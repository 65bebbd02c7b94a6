/* Stand-in for PanelSwitchHelper's PanelContainer: holds the PanelViews; hidden until a panel opens. */
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelContainer extends FrameLayout {

    public PanelContainer(Context context) {
        this(context, null);
    }

    public PanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** The panel opened by the view with id triggerViewId, or null. */
    public PanelView getPanelView(int triggerViewId) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PanelView && ((PanelView) getChildAt(i)).getBindingTriggerViewId() == triggerViewId) {
                return (PanelView) getChildAt(i);
            }
        }
        return null;
    }
}
