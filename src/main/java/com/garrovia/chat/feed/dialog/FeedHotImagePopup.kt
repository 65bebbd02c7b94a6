/*
 * Full-screen popup that shows a hot post's images together with its title, content, review text
 * and fire count, built on BaseFeedImagePopup. Launcher.show creates the popup, hands the image
 * list and views to initPicList, then displays it through PopupBuilder on a black background.
 * onBindView wires the views and subscribes to FEED_HOT_BLESS events. When an event for the same
 * hotId arrives, it updates the shared FeedHot object and refreshes the fire view.
 */
package com.garrovia.chat.feed.dialog

import popup.PopupBuilder
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.net.entity.FeedHot
import com.garrovia.chat.common.net.entity.HotBlessData
import com.garrovia.chat.common.util.MediaViewerAdapter
import com.garrovia.chat.feed.R
import feed.binding.FeedHotImageBinding

open class FeedHotImagePopup constructor(context: Context, val feedHot: FeedHot) :
    BaseFeedImagePopup(context) {
    /**
     * Null until onCreate binds customView.
     */
    private var binding: FeedHotImageBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = FeedHotImageBinding.bind(customView)
        updatePagerText()
        // 给PagerText设置margin值
        binding?.tvPagerIndicator?.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Top margin is the status bar height plus 10dp, which puts the indicator just below
            // the status bar.
            params.setMargins(0, this@FeedHotImagePopup.context.getStatusBarHeight() + 10.numberDpToPx(), 0, 0)
            layoutParams = params
        }
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        bindHotData()
        // Observed with the popup as lifecycle owner, so delivery follows the popup's lifecycle.
        LiveEventBus.get<Any>("FEED_HOT_BLESS").observe(this) {
            val data = it as HotBlessData
            // Events for other posts are ignored. A match copies count and status into feedHot in
            // place, so the caller's object sees the change too.
            if (data.hotId == this.feedHot.hotId) {
                this.feedHot.hotCount = data.hotCount
                this.feedHot.haveAddHot = data.status
                binding?.tvFire?.refreshView()
            }
        }
    }

    fun bindHotData() {
        binding?.apply {
            tvTitle.text = feedHot.hotTitle
            tvContent.text = feedHot.hotContent
            tvNum.text = feedHot.reviewContent
            tvFire.hotData = feedHot
            // bindContent comes from the base class and receives the container, the content view
            // and the content text together.
            bindContent(layoutTextContext, tvContent, feedHot.hotContent)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_feed_hot_image
    }

    override val pagerView: TextView?
        get() = binding?.tvPagerIndicator

    companion object Launcher {

        fun show(
            context: Context, feedHot: FeedHot, imageView: ImageView,
            rvPhoto: RecyclerView? = null, imagePosition: Int = 0,
            @IdRes imageViewId: Int? = null
        ): FeedHotImagePopup {
            // initPicList runs before show, so the image list and views are in place before the
            // popup binds.
            return FeedHotImagePopup(context, feedHot).run {
                initPicList(
                    imageView,
                    rvPhoto,
                    imageViewId,
                    imagePosition,
                    feedHot.hotImages,
                    MediaViewerAdapter(false)
                )
                PopupBuilder.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asCustom(this)
                    .show()
                // Returns the popup so callers keep a handle to it, e.g. to dismiss it.
                this
            }
        }
    }
}
