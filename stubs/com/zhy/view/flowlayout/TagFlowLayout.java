/*
 * Stand-in for hongyangAndroid's TagFlowLayout: a FlowLayout of the views a TagAdapter makes, each
 * in a checkable TagView. A tap goes to the OnTagClickListener and toggles the tag's checked state
 * (android:state_checked), as far as app:max_select allows: -1 (the default) any number, 0 none.
 * The attr is declared in stubs/res/values/attrs_flowlayout.xml.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    /**
     * Selected positions live only in this set, and this stub saves none of them in its instance
     * state, unlike hongyang's TagFlowLayout, which restores them when the view is recreated.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            maxSelectCount = a.getInt(0, -1);
            a.recycle();
        }
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        // Each rebuild starts with nothing checked. This stub checks no tags in advance, unlike
        // hongyang's TagFlowLayout, which checks the positions given to the adapter's
        // setSelectedList.
        selected.clear();
        TagAdapter a = adapter;
        for (int i = 0; i < a.getCount(); i++) {
            View tag = a.getView(this, i, a.getItem(i));
            TagView holder = new TagView(getContext());
            LayoutParams lp = tag.getLayoutParams() != null ? generateLayoutParams(tag.getLayoutParams()) : generateDefaultLayoutParams();
            holder.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(holder, lp);
            final int position = i;
            holder.setOnClickListener(v -> {
                toggle(position, holder);
                if (onTagClickListener != null) onTagClickListener.onTagClick(holder, position, this);
            });
        }
    }

    private void toggle(int position, TagView view) {
        if (maxSelectCount == 0) return;
        if (view.isChecked()) {
            setChecked(position, view, false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            setChecked(old, (TagView) getChildAt(old), false);
            setChecked(position, view, true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            setChecked(position, view, true);
        }
    }

    private void setChecked(int position, TagView view, boolean checked) {
        view.setChecked(checked);
        if (checked) {
            selected.add(position);
            adapter.onSelected(position, view.getChildAt(0));
        } else {
            selected.remove(position);
            adapter.unSelected(position, view.getChildAt(0));
        }
    }

    /** Holds one tag view and carries its checked state to it as android:state_checked. */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
            child.setDuplicateParentStateEnabled(true);
            super.addView(child, index, params);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            return checked ? mergeDrawableStates(state, CHECKED) : state;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked == checked) return;
            this.checked = checked;
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
