/*
 * Stand-in for shenbengit's PagerGridLayoutManager: lays items out in horizontal pages of rows x
 * columns, filled row by row; a drag or fling ends on a whole page, and the PagerChangedListener
 * hears of page count changes and of each page reached.
 */
package com.shencoder.pagergridlayoutmanager;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int NO_ITEM = -1;
    private final int rows, columns;
    private int scrollX, pageCount, currentPage = NO_ITEM, maxFlingDuration = 500;
    private PagerChangedListener listener;
    private RecyclerView recyclerView;

    public interface PagerChangedListener {
        void onPageCountChanged(int pagerCount);

        /** prePagerIndex is NO_ITEM before any page has been shown. */
        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);
    }

    public PagerGridLayoutManager(int rows, int columns) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        this.listener = listener;
    }

    /** Upper limit, in ms, of the scroll to a page after a fling. */
    public void setMaxScrollOnFlingDuration(int ms) {
        maxFlingDuration = ms;
    }

    private int perPage() {
        return rows * columns;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Paging here is always horizontal, unlike the library's PagerGridLayoutManager, which can
        // also page vertically through its orientation setting.
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int base = pageWidth() == 0 ? 0 : scrollX / pageWidth();
                scrollToPage(velocityX > 0 ? base + 1 : base);
                return true;
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.setOnFlingListener(null);
        recyclerView = null;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec), height = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            View first = recycler.getViewForPosition(0);
            int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
            first.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int wanted = first.getMeasuredHeight() * rows + getPaddingTop() + getPaddingBottom();
            recycler.recycleView(first);
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        int pages = count == 0 ? 0 : (count - 1) / perPage() + 1;
        if (pages != pageCount) {
            pageCount = pages;
            if (listener != null) listener.onPageCountChanged(pages);
        }
        scrollX = Math.max(0, Math.min(scrollX, Math.max(0, pages - 1) * pageWidth()));
        fill(recycler, state);
        if (pages > 0 && currentPage == NO_ITEM) selectPage(0);
        if (currentPage >= pages) selectPage(pages - 1);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount(), page = pageWidth();
        if (count == 0 || page <= 0) return;
        int cellW = page / columns, cellH = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        int firstPage = scrollX / page, lastPage = (scrollX + page - 1) / page;
        for (int p = firstPage; p <= lastPage; p++) {
            for (int i = p * perPage(); i < Math.min(count, (p + 1) * perPage()); i++) {
                int cell = i % perPage();
                int left = getPaddingLeft() + p * page + (cell % columns) * cellW - scrollX;
                int top = getPaddingTop() + (cell / columns) * cellH;
                View child = recycler.getViewForPosition(i);
                addView(child);
                child.measure(View.MeasureSpec.makeMeasureSpec(cellW, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(cellH, View.MeasureSpec.EXACTLY));
                layoutDecorated(child, left, top, left + cellW, top + cellH);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, pageCount - 1) * pageWidth();
        int consumed = Math.max(-scrollX, Math.min(dx, max - scrollX));
        scrollX += consumed;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageWidth() <= 0) return;
        int nearest = Math.round(scrollX / (float) pageWidth());
        if (scrollX == nearest * pageWidth()) selectPage(nearest);
        else scrollToPage(nearest);
    }

    /** Smoothly scrolls to page, kept within the pages there are. */
    private void scrollToPage(int page) {
        if (recyclerView == null || pageCount == 0) return;
        int target = Math.max(0, Math.min(page, pageCount - 1));
        int dx = target * pageWidth() - scrollX;
        if (dx == 0) selectPage(target);
        else recyclerView.smoothScrollBy(dx, 0, null, Math.min(maxFlingDuration, Math.max(1, Math.abs(dx) / 2)));
    }

    @Override
    public void scrollToPosition(int position) {
        scrollX = (position / perPage()) * pageWidth();
        requestLayout();
        selectPage(position / perPage());
    }

    private void selectPage(int page) {
        if (page == currentPage) return;
        int previous = currentPage;
        currentPage = page;
        if (listener != null) listener.onPagerIndexSelected(previous, page);
    }
}
