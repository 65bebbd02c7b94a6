/*
 * A range bar with two thumbs over 0..100 percent (the friend filter's age range). Dragging the
 * thumb nearest the touch moves it, never past the other one, and reports both ends to the
 * listener; setting a progress from code redraws without reporting.
 */
package com.garrovia.chat.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SeekBarPressure extends View {

    /**
     * Call order during one drag: onStartTrackingTouch on the press, then onRangeChanged after
     * every move (including the press and the release), then onStopTrackingTouch last, on release
     * or cancel.
     */
    public interface OnRangeChangeListener {
        void onRangeChanged(SeekBarPressure view, double leftValue, double rightValue);

        void onStartTrackingTouch();

        void onStopTrackingTouch();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * The setters keep 0 <= progressLow <= progressHigh <= 100, starting from the full range.
     */
    private double progressLow = 0;
    private double progressHigh = 100;
    /**
     * Chosen once per gesture on ACTION_DOWN; every later move of that gesture drives the same
     * thumb.
     */
    private boolean draggingLow;
    private OnRangeChangeListener onSeekBarChangeListener;

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFE5E5E5);
        rangePaint.setColor(0xFFFFDB26);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x33000000);
    }

    public OnRangeChangeListener getOnSeekBarChangeListener() {
        return onSeekBarChangeListener;
    }

    public void setOnSeekBarChangeListener(OnRangeChangeListener listener) {
        onSeekBarChangeListener = listener;
    }

    public double getProgressLow() {
        return progressLow;
    }

    public void setProgressLow(double value) {
        // Each end is capped by the other: with high at 60, setProgressLow(80) stores 60. To move
        // a 0..30 range to 50..80, call setProgressHigh(80) before setProgressLow(50), or low
        // stops at 30.
        progressLow = Math.max(0, Math.min(value, progressHigh));
        invalidate();
    }

    public double getProgressHigh() {
        return progressHigh;
    }

    public void setProgressHigh(double value) {
        progressHigh = Math.min(100, Math.max(value, progressLow));
        invalidate();
    }

    /**
     * Thumb radius is half the view height, capped at 12dp. Both track ends are inset by this
     * radius so thumbs at 0 and 100 stay inside the view.
     */
    private float radius() {
        return Math.min(getHeight() / 2f, 12 * density);
    }

    private float xOf(double percent) {
        float r = radius();
        // Example: width 200px and r 20 gives a 160px track, so 50 percent lands at 20 + 80 = 100.
        return (float) (r + (getWidth() - 2 * r) * percent / 100.0);
    }

    private double percentOf(float x) {
        float r = radius();
        float w = getWidth() - 2 * r;
        // Before layout, or when the view is narrower than two radii, there is no track, so any
        // touch reads as 0.
        if (w <= 0) return 0;
        return Math.max(0, Math.min(100, (x - r) / w * 100.0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float h = 2 * density;
        float r = radius();
        // Drawn back to front: grey track, yellow span between the thumbs, then the thumbs, each
        // 1dp smaller than r to leave room for the shadow.
        canvas.drawRect(r, cy - h, getWidth() - r, cy + h, trackPaint);
        float lx = xOf(progressLow);
        float hx = xOf(progressHigh);
        canvas.drawRect(lx, cy - h, hx, cy + h, rangePaint);
        canvas.drawCircle(lx, cy, r - density, thumbPaint);
        canvas.drawCircle(hx, cy, r - density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tie picks the low thumb. When both thumbs share one spot, a touch to their
                // right takes the high thumb, because the low one could not move right past it.
                draggingLow = Math.abs(x - xOf(progressLow)) <= Math.abs(x - xOf(progressHigh))
                        && !(progressLow == progressHigh && x > xOf(progressHigh));
                // Stops a scrolling parent from taking over a horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onSeekBarChangeListener != null) onSeekBarChangeListener.onStartTrackingTouch();
                // A press jumps the chosen thumb straight to the finger.
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(x);
                if (onSeekBarChangeListener != null) onSeekBarChangeListener.onStopTrackingTouch();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Reports after every move, even if clamping left the values unchanged; the values reported
     * are the clamped ones.
     */
    private void moveTo(float x) {
        double p = percentOf(x);
        if (draggingLow) {
            setProgressLow(p);
        } else {
            setProgressHigh(p);
        }
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onRangeChanged(this, progressLow, progressHigh);
        }
    }
}
