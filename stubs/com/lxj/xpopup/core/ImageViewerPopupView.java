/*
 * Stand-in for XPopup's ImageViewerPopupView: a full-screen pager over urls whose pages the
 * imageLoader builds, with a page counter, an optional custom layout on top (getImplLayoutId ->
 * customView), and a snapshot view the loader may fill with a quick preview first.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    public int bgColor = Color.rgb(32, 36, 46);
    public List<Object> urls = new ArrayList<>();
    public XPopupImageLoader imageLoader;
    public View customView;
    public int position;
    public ViewPager pager;
    public ImageView srcView;
    public OnImageViewerLongPressListener longPressListener;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    protected boolean isShowIndicator = true;
    /** Kept for callers; the stand-in draws no save button. */
    protected boolean isShowSaveButton = true;
    protected PhotoView snapshotView;
    protected TextView indicatorView;
    /** urls, imageLoader and customView under the short names some callers read them by; kept in step. */
    public List<Object> C = urls;
    public XPopupImageLoader D;
    public View Q;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * This stub neither animates the opening and closing from srcView nor dismisses on a vertical
     * drag, as XPopup's viewer does, and the snapshot it loads stays invisible throughout.
     */
    @Override
    protected void initPopupContent() {
        snapshotView = new PhotoView(getContext());
        snapshotView.setVisibility(INVISIBLE);
        snapshotView.setTag(position);
        addView(snapshotView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (imageLoader != null && position < urls.size()) imageLoader.loadSnapshot(urls.get(position), snapshotView, srcView);
        pager = new ViewPager(getContext());
        pager.setAdapter(new PhotoPagerAdapter());
        pager.setCurrentItem(position, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                showIndicator();
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, i);
            }
        });
        addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupContentView = pager;
        indicatorView = new TextView(getContext());
        indicatorView.setTextColor(Color.WHITE);
        indicatorView.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        addView(indicatorView, lp);
        showIndicator();
        if (getImplLayoutId() != 0) {
            customView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            Q = customView;
            addView(customView);
        }
    }

    private void showIndicator() {
        boolean show = isShowIndicator && urls.size() > 1;
        indicatorView.setVisibility(show ? VISIBLE : GONE);
        if (show) indicatorView.setText((getRealPosition() + 1) + "/" + urls.size());
    }

    @Override
    protected void applyBackground() {
        setBackgroundColor(bgColor);
    }

    /**
     * Returns position as it is, since this stub has no infinite-loop mode; XPopup's viewer takes
     * position modulo the url count when looping.
     */
    public int getRealPosition() {
        return position;
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls = urls;
        C = urls;
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    /** Points the viewer at the thumbnail of the page now shown. */
    public void updateSrcView(ImageView srcView) {
        // Only stores the view here, whereas XPopup also refreshes the source bounds its closing
        // animation returns to.
        this.srcView = srcView;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader loader) {
        imageLoader = loader;
        D = loader;
        return this;
    }

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) {
        longPressListener = listener;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean show) {
        isShowIndicator = show;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        isShowSaveButton = show;
        return this;
    }

    // The same calls under the short names some callers use.

    public ImageViewerPopupView Y(List<Object> urls) { return setImageUrls(urls); }

    public ImageViewerPopupView e0(ImageView srcView, int position) { return setSrcView(srcView, position); }

    public void j0(ImageView srcView) { updateSrcView(srcView); }

    public ImageViewerPopupView f0(OnSrcViewUpdateListener listener) { return setSrcViewUpdateListener(listener); }

    public ImageViewerPopupView g0(XPopupImageLoader loader) { return setXPopupImageLoader(loader); }

    public ImageViewerPopupView Z(OnImageViewerLongPressListener listener) { return setLongPressListener(listener); }

    public ImageViewerPopupView T(boolean show) { return isShowIndicator(show); }

    public ImageViewerPopupView V(boolean show) { return isShowSaveButton(show); }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int index) {
            FrameLayout page = new FrameLayout(container.getContext());
            ProgressBar progressBar = new ProgressBar(container.getContext());
            progressBar.setVisibility(GONE);
            View content = imageLoader == null ? new View(container.getContext())
                    : imageLoader.loadImage(index, urls.get(index), ImageViewerPopupView.this, snapshotView, progressBar);
            page.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.setOnLongClickListener(v -> {
                if (longPressListener != null) longPressListener.onLongPressed(ImageViewerPopupView.this, index);
                return longPressListener != null;
            });
            page.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
