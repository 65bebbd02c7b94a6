/*
 * Stand-in for ExpandableTextView: a TextView that shows its content cut to a few lines (with an
 * ellipsis) while contracted and whole while expanded. The state comes from setCurrStatus or from
 * a bound model, which keeps it across list rebinds; app:ep_max_line (default 4, declared in
 * stubs/res/values/attrs_expandable.xml) sets the line count.
 */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

public class ExpandableTextView extends AppCompatTextView {
    private int limitLines = 4;
    private StatusType status = StatusType.STATUS_CONTRACT;
    private ExpandableStatusFix model;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("ep_max_line", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            limitLines = a.getInt(0, limitLines);
            a.recycle();
        }
        setEllipsize(TextUtils.TruncateAt.END);
        apply();
    }

    public void setContent(String content) {
        setText(content);
        apply();
    }

    public void setCurrStatus(StatusType status) {
        this.status = status;
        if (model != null) model.setStatus(status);
        apply();
    }

    /** Takes the state from model from now on; a model without one starts contracted. */
    public void bind(ExpandableStatusFix model) {
        this.model = model;
        if (model.getStatus() == null) model.setStatus(StatusType.STATUS_CONTRACT);
        status = model.getStatus();
        apply();
    }

    private void apply() {
        setMaxLines(status == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : limitLines);
    }
}
