/*
 * Stand-in for SVGAPlayer's SVGAImageView (plain stand-in: SVGA is a renderer). It plays
 * nothing: startAnimation reports onFinished on the next main-loop turn, so callers go on, and
 * clears the drawable when fillMode is Clear or clearsAfterStop is set.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    public enum FillMode { Backward, Forward, Clear }

    private int loops;
    private FillMode fillMode = FillMode.Forward;
    private boolean clearsAfterDetached = true;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() { return loops; }

    public void setLoops(int loops) { this.loops = loops; }

    public FillMode getFillMode() { return fillMode; }

    public void setFillMode(FillMode fillMode) { this.fillMode = fillMode; }

    public boolean getClearsAfterDetached() { return clearsAfterDetached; }

    public void setClearsAfterDetached(boolean clear) { clearsAfterDetached = clear; }

    public void setClearsAfterStop(boolean clear) { clearsAfterStop = clear; }

    public SVGACallback getCallback() { return callback; }

    public void setCallback(SVGACallback callback) { this.callback = callback; }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /**
     * No frames play and loops is ignored: onFinished comes once on the next main-loop turn, and
     * onStep, onRepeat and onPause never fire, whereas SVGAPlayer's view steps through every frame
     * for the set loops before it finishes.
     */
    public void startAnimation() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fillMode == FillMode.Clear || clearsAfterStop) setImageDrawable(null);
            if (callback != null) callback.onFinished();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (clearsAfterDetached) setImageDrawable(null);
    }
}
