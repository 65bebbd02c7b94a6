/*
 * Stand-in for XPopup's BasePopupView: a full-window overlay added to the host activity's content
 * FrameLayout. show() builds the content once (onCreate), dims the screen when asked, takes the
 * back key and outside touches, and dismiss() removes it again (onDismiss, then onDestroy when it is
 * destroyed on dismiss or when the activity goes). The popup is a LifecycleOwner of its own that
 * is resumed while it shows, and it follows the host activity's lifecycle events.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.impl.FullScreenDialog;
import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner, LifecycleObserver {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    /** Kept for callers that build or read it; the popup itself is shown inside the activity. */
    public FullScreenDialog dialog;
    /** The view inflated from getImplLayoutId(), once onCreate is due. */
    public View popupImplView;
    /** The part of the popup that holds its content; touches elsewhere are outside touches. */
    protected View popupContentView;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean created, destroyed, dispatching, dismissAliasing;
    private Runnable afterDismiss;
    private OnBackPressedCallback backCallback;
    private Lifecycle hostLifecycle;
    private final LifecycleEventObserver hostWatcher = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (popupStatus != PopupStatus.Dismiss) removeFromHost();
            destroy();
        }
    };
    private Integer savedNavColor;
    private Boolean savedLightNav, savedLightStatus;

    public BasePopupView(@NonNull Context context) {
        super(context);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** A layout shown as the whole popup content, for popups that extend this class directly. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** The popup's own layout, inflated into the container of its kind. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return 0;
    }

    public int getShadowBgColor() {
        return popupInfo != null && popupInfo.isDarkTheme ? 0x99000000 : 0x7F000000;
    }

    public int getStatusBarBgColor() {
        return Color.TRANSPARENT;
    }

    /** Runs D(), the same hook under its short name, so a popup may override either one. */
    protected void onCreate() {
        D();
    }

    /** onCreate under its short name. */
    protected void D() {}

    protected void onShow() {}

    /** Runs E(), the same hook under its short name, so a popup may override either one. */
    protected void onDismiss() {
        E();
    }

    /** onDismiss under its short name. */
    protected void E() {}

    /** Called once when the popup is destroyed: on dismiss if isDestroyOnDismiss, or with the activity. */
    public void onDestroy() {}

    /** Return true when the back key was handled here. Asks C(), its short name, by default. */
    protected boolean onBackPressed() {
        return C();
    }

    /** onBackPressed under its short name. */
    protected boolean C() {
        return false;
    }

    /** Builds the content; the container kinds override this. */
    protected void initPopupContent() {
        int inner = getInnerLayoutId();
        if (inner != 0) {
            View v = LayoutInflater.from(getContext()).inflate(inner, this, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            if (lp.gravity == -1) lp.gravity = gravityOf(popupInfo.popupPosition);
            addView(v, lp);
            popupContentView = v;
        }
    }

    static int gravityOf(PopupPosition position) {
        if (position == null) return Gravity.CENTER;
        switch (position) {
            case Top: return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case Bottom: return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case Left: return Gravity.START | Gravity.CENTER_VERTICAL;
            default: return Gravity.END | Gravity.CENTER_VERTICAL;
        }
    }

    /** Inflates getImplLayoutId() into container, keeping the layout's own size and gravity. */
    protected void addImplView(ViewGroup container) {
        int id = getImplLayoutId();
        if (id == 0) return;
        popupImplView = LayoutInflater.from(getContext()).inflate(id, container, false);
        container.addView(popupImplView);
    }

    /** Dims the screen behind the content; the image viewer paints its own colour instead. */
    protected void applyBackground() {
        setBackgroundColor(popupInfo.hasShadowBg || popupInfo.hasBlurBg ? getShadowBgColor() : Color.TRANSPARENT);
    }

    public BasePopupView show() {
        Activity activity = XPopupUtils.context2Activity(this);
        if (activity == null || activity.isFinishing() || destroyed) return this;
        if (popupStatus == PopupStatus.Show || popupStatus == PopupStatus.Showing) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        popupStatus = PopupStatus.Showing;
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        applyBackground();
        applySystemBars(activity.getWindow(), true);
        if (activity instanceof LifecycleOwner && hostLifecycle == null) {
            hostLifecycle = ((LifecycleOwner) activity).getLifecycle();
            hostLifecycle.addObserver(hostWatcher);
            hostLifecycle.addObserver(this);
        }
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackKey();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        } else if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
            setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP) onBackKey();
                return true;
            });
        }
        if (popupInfo.autoOpenSoftInput) openSoftInput();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        startShowAnimation();
        popupStatus = PopupStatus.Show;
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    /** Runs the custom animator, if any, on the content once it has been laid out. */
    private void startShowAnimation() {
        PopupAnimator animator = popupInfo.customAnimator;
        if (animator == null || popupContentView == null) return;
        animator.targetView = popupContentView;
        popupContentView.post(() -> {
            if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
            animator.initAnimator();
            animator.animateShow();
        });
    }

    private void onBackKey() {
        if (onBackPressed()) return;
        if (popupInfo.isDismissOnBackPressed) dismiss();
    }

    private void openSoftInput() {
        EditText edit = findEditText(this);
        if (edit == null) return;
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Sets the popup's system bar looks on the activity window while it shows, and puts them back after. */
    private void applySystemBars(Window window, boolean showing) {
        WindowInsetsControllerCompat bars = WindowCompat.getInsetsController(window, window.getDecorView());
        if (showing) {
            if (popupInfo.navigationBarColor != 0) {
                savedNavColor = window.getNavigationBarColor();
                window.setNavigationBarColor(popupInfo.navigationBarColor);
            }
            if (bars == null) return;
            if (popupInfo.isLightNavigationBar != null) {
                savedLightNav = bars.isAppearanceLightNavigationBars();
                bars.setAppearanceLightNavigationBars(popupInfo.isLightNavigationBar);
            }
            if (popupInfo.isLightStatusBar != null) {
                savedLightStatus = bars.isAppearanceLightStatusBars();
                bars.setAppearanceLightStatusBars(popupInfo.isLightStatusBar);
            }
        } else {
            if (savedNavColor != null) window.setNavigationBarColor(savedNavColor);
            if (bars != null && savedLightNav != null) bars.setAppearanceLightNavigationBars(savedLightNav);
            if (bars != null && savedLightStatus != null) bars.setAppearanceLightStatusBars(savedLightStatus);
            savedNavColor = null;
            savedLightNav = savedLightStatus = null;
        }
    }

    /** show() under its short name. */
    public BasePopupView J() {
        return show();
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    /** isShow() under its short name. */
    public boolean B() {
        return isShow();
    }

    /**
     * dismiss() and o(), its short name, hand on to each other once, so a popup that overrides
     * either one runs its override whichever name is called; the second call does the work.
     */
    public void dismiss() {
        if (dismissAliasing) {
            dismissAliasing = false;
            dismissNow();
            return;
        }
        dismissAliasing = true;
        try {
            o();
        } finally {
            dismissAliasing = false;
        }
    }

    /** dismiss() under its short name. */
    public void o() {
        if (dismissAliasing) {
            dismissAliasing = false;
            dismissNow();
            return;
        }
        dismissAliasing = true;
        try {
            dismiss();
        } finally {
            dismissAliasing = false;
        }
    }

    private void dismissNow() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        View focus = findFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        doDismissAnimation();
        // A going popup no longer takes the back key.
        if (backCallback != null) backCallback.remove();
        backCallback = null;
        // The library leaves the popup in its window until the dismiss animation ends, so what its
        // views posted before the dismiss still runs; here the removal waits for those posts.
        if (isAttachedToWindow()) post(this::doAfterDismiss);
        else doAfterDismiss();
    }

    /** Called as the popup starts to go: runs the custom animator's dismiss, then t(), its short name. */
    protected void doDismissAnimation() {
        if (popupInfo.customAnimator != null && popupInfo.customAnimator.targetView != null) {
            popupInfo.customAnimator.animateDismiss();
        }
        t();
    }

    /** doDismissAnimation() under its short name. */
    protected void t() {}

    /** Dismisses, then runs after once the popup is gone. */
    public void dismissWith(Runnable after) {
        afterDismiss = after;
        dismiss();
    }

    /** dismissWith under its short name. */
    public void q(Runnable after) {
        dismissWith(after);
    }

    protected void doAfterDismiss() {
        removeFromHost();
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable after = afterDismiss;
        afterDismiss = null;
        if (after != null) after.run();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void removeFromHost() {
        Activity activity = XPopupUtils.context2Activity(this);
        if (activity != null) applySystemBars(activity.getWindow(), false);
        if (backCallback != null) backCallback.remove();
        backCallback = null;
        setOnKeyListener(null);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        popupStatus = PopupStatus.Dismiss;
    }

    /** Ends the popup for good: onDestroy runs, its lifecycle is destroyed and it cannot show again. */
    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        if (hostLifecycle != null) {
            hostLifecycle.removeObserver(hostWatcher);
            hostLifecycle.removeObserver(this);
            hostLifecycle = null;
        }
        onDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /** Holds a popup's content and applies its popup and maximum sizes. */
    protected static class Container extends FrameLayout {
        private final BasePopupView popup;

        public Container(BasePopupView popup) {
            super(popup.getContext());
            this.popup = popup;
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(limit(widthSpec, popup.getPopupWidth(), popup.getMaxWidth()),
                    limit(heightSpec, 0, popup.getMaxHeight()));
        }

        private static int limit(int spec, int exact, int max) {
            int size = MeasureSpec.getSize(spec), mode = MeasureSpec.getMode(spec);
            if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
            if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || size > max)) {
                return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }

    /** Adds a Container for the impl layout with the given size and gravity, as the popup's content. */
    protected FrameLayout addContainer(int width, int height, int gravity) {
        Container container = new Container(this);
        addView(container, new FrameLayout.LayoutParams(width, height, gravity));
        popupContentView = container;
        addImplView(container);
        return container;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Re-entered when the popup hands an event back to its activity: the views below take it.
        if (dispatching) return false;
        dispatching = true;
        try {
            return super.dispatchTouchEvent(ev);
        } finally {
            dispatching = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !isInContent(event) && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    protected boolean isInContent(MotionEvent event) {
        View content = popupContentView;
        if (content == null || content.getVisibility() != VISIBLE) return false;
        Rect r = new Rect();
        content.getHitRect(r);
        return r.contains((int) event.getX(), (int) event.getY());
    }
}
