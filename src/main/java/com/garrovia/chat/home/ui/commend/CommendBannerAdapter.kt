/*
 * Shows the home page's recommend modules as banner images, each routing to its link when tapped.
 * Setting homeInfo rebinds every row. Binding sizes each row, and also the parent RecyclerView,
 * from the item count. The adapter keeps a reference to that RecyclerView, captured when it is
 * attached, so it can resize it. Highlight state is held in the companion object, where
 * pendingIndex holds the wanted position and selectedIndex the current one. toggleSelection
 * applies the pending position or clears the selection, and both paths go through selectPosition,
 * which redraws the old row and the new row.
 */
package com.garrovia.chat.home.ui.commend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.net.entity.HomeInfoBean
import com.garrovia.chat.home.ui.commend.vm.HomeCommendViewModel
import databinding.ItemHomeCommendMenuBinding

class CommendBannerAdapter(val viewModel: HomeCommendViewModel) :
    RecyclerView.Adapter<CommendBannerAdapter.BannerViewHolder>() {

    /**
     * Stays null until the adapter is attached, and while it is null the resizing in
     * onBindViewHolder is skipped.
     */
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * These indices live in the companion object, so every instance of this adapter shares them.
     * -1 means no position.
     */
    companion object {
        var pendingIndex = -1
        var selectedIndex = -1
    }

    /**
     * When autoVisibility is false the selection is cleared. Otherwise pendingIndex is applied
     * only if it differs from selectedIndex, because selectPosition toggles and would clear a
     * position that is already selected.
     */
    fun toggleSelection(autoVisibility: Boolean) {
        if (!autoVisibility) {
            selectPosition(-1)
            return
        }
        if (pendingIndex != selectedIndex) {
            selectPosition(if (autoVisibility) pendingIndex else -1)
        }
    }

    // Selecting the already selected position clears the selection.
    fun selectPosition(position: Int) {
        // Example: with 2 selected, selecting 2 gives -1 and redraws row 2. Selecting 3 instead
        // redraws rows 2 and 3.
        val oldSelected = selectedIndex
        selectedIndex = if (position == oldSelected) -1 else position

        notifyItemChanged(oldSelected)
        notifyItemChanged(selectedIndex)
    }

    var homeInfo: HomeInfoBean? = null
        set(value) {
            field = value
            // The module count may change with the new value, so every row is rebound.
            notifyDataSetChanged()
        }

    inner class BannerViewHolder(val binding: ItemHomeCommendMenuBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return homeInfo?.recommendModule?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemHomeCommendMenuBinding.inflate(LayoutInflater.from(parent.context))
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        homeInfo?.recommendModule?.get(position)?.let { bean ->
            holder.binding.apply {
                bgIv.loadImageDefaults(bean.imgUrl)
                // A lone banner is as wide as getScreenWidth() minus 32dp. With two or
                // more banners, each row fills its parent's width.
                root.layoutParams = ViewGroup.MarginLayoutParams(
                    if (itemCount == 1) bgIv.context.getScreenWidth() - 32.numberDpToPx() else ViewGroup.LayoutParams.MATCH_PARENT,
                    98.numberDpToPx()
                )
                // Example: with three modules the image is 90dp and the list 98dp tall. With one
                // or two modules they are 70dp and 78dp.
                if (itemCount > 2) {
                    bgIv.layoutParams.height = 90.numberDpToPx()
                    recyclerView?.layoutParams?.height = 98.numberDpToPx()
                } else {
                    bgIv.layoutParams.height = 70.numberDpToPx()
                    recyclerView?.layoutParams?.height = 78.numberDpToPx()
                }
                root.setNonDoubleClickListener {
                    // The flag is inverted before it is passed on: navigationBar == 1 sends false,
                    // any other value sends true. A null linkUrl makes the tap do nothing.
                    val statusBar = bean.navigationBar == 1
                    bean.linkUrl?.let { url ->
                        val params = JsonObject().apply {
                            addProperty("navigationBar", !statusBar)
                        }
                        RouterManager.parseRouter2Page(url, params)
                    }
                }
            }
        }
    }
}
