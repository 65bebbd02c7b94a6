/*
 * Stand-in for Android-PickerView's WheelView: a vertical picker that draws the adapter's items
 * around the current one, which sits between two divider lines. Dragging or flinging scrolls
 * it, it settles on the nearest item and then reports that index to the OnItemSelectedListener.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP }

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private DividerType dividerType = DividerType.FILL;
    private boolean cyclic;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG), outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocity;
    private float offset, lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(18 * density);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(16 * density);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(1);
        scroller = new OverScroller(context);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        setCurrentItem(currentItem);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves straight to index, kept inside the adapter's range; the listener is not told. */
    public void setCurrentItem(int index) {
        int count = count();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerWidth(int width) {
        dividerPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * lineSpacingMultiplier;
    }

    private String text(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int wanted = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(wanted, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float h = itemHeight(), centerY = getHeight() / 2f, centerX = getWidth() / 2f;
        if (count > 0) {
            int half = visibleCount / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (cyclic) index = ((index % count) + count) % count;
                else if (index < 0 || index >= count) continue;
                float y = centerY + i * h - offset;
                boolean center = Math.abs(y - centerY) < h / 2;
                Paint paint = center ? centerPaint : outerPaint;
                canvas.drawText(text(index), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
        float left = 0, right = getWidth();
        if (dividerType == DividerType.WRAP && count > 0) {
            float textWidth = centerPaint.measureText(text(currentItem)) + centerPaint.getTextSize();
            left = Math.max(0, centerX - textWidth / 2);
            right = Math.min(getWidth(), centerX + textWidth / 2);
        }
        canvas.drawLine(left, centerY - h / 2, right, centerY - h / 2, dividerPaint);
        canvas.drawLine(left, centerY + h / 2, right, centerY + h / 2, dividerPaint);
    }

    /** Moves the wheel by dy pixels, stepping currentItem whenever a whole item has passed. */
    private void scrollByPixels(float dy) {
        int count = count();
        if (count == 0) return;
        float h = itemHeight();
        offset += dy;
        while (offset >= h / 2) {
            if (!cyclic && currentItem >= count - 1) { offset = Math.min(offset, h / 2); break; }
            offset -= h;
            currentItem = (currentItem + 1) % count;
        }
        while (offset < -h / 2) {
            if (!cyclic && currentItem <= 0) { offset = Math.max(offset, -h / 2); break; }
            offset += h;
            currentItem = (currentItem - 1 + count) % count;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollByPixels(lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                float vy = velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                if (Math.abs(vy) > 300) {
                    scroller.fling(0, 0, 0, (int) -vy, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    lastY = 0;
                    postOnAnimation(flingStep);
                } else {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollByPixels(scroller.getCurrY() - lastY);
                lastY = scroller.getCurrY();
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    /** Snaps to the item nearest the centre and reports it. */
    private void settle() {
        // This stub snaps straight to the nearest item and calls the listener at once.
        // Android-PickerView's WheelView animates the snap and posts onItemSelected after a short
        // delay.
        offset = 0;
        invalidate();
        if (listener != null && count() > 0) listener.onItemSelected(currentItem);
    }
}
