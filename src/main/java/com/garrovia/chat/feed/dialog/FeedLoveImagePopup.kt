/*
 * Shows a full-screen viewer for the pictures of one love post, with both users' avatars and
 * nicknames, the post text and a pager label. showLovePopup builds the popup, passes it the
 * picture list and source view through initPicList, and only then shows it. onCreate binds the
 * layout, places the pager label, wires the close button, fills the user and content views, and
 * subscribes to the "FEED_LOVE_BLESS" bus channel. One FeedLove object is shared by these steps. A
 * matching bless event changes its fields in place and then asks feedLoveView to redraw.
 */
package com.garrovia.chat.feed.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.LoveBlessData
import com.garrovia.chat.common.util.MediaViewerAdapter
import com.garrovia.chat.feed.R
import feed.binding.FeedLoveImagePopupBinding
import popup.PopupBuilder

open class FeedLoveImagePopup(
    context: Context,
    private val feedLove: FeedLove,
) : BaseFeedImagePopup(context) {

    /**
     * Stays null until onCreate binds it, and every use is null-safe, so any call made before then
     * does nothing.
     */
    private var binding: FeedLoveImagePopupBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_feed_love_image
    }

    override fun onCreate() {
        super.onCreate()
        binding = FeedLoveImagePopupBinding.bind(customView)
        updatePagerText()
        binding?.pagerView?.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // The top margin is the status bar height plus 10dp, which places the label just
            // below the status bar.
            params.setMargins(0, this@FeedLoveImagePopup.context.getStatusBarHeight() + 10.numberDpToPx(), 0, 0)
            layoutParams = params
        }
        binding?.closeView?.setOnClickListener(::onCloseClick)
        bindLoveData()
        // The popup itself is passed as the lifecycle owner, so the observer is tied to the
        // popup's lifecycle.
        LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS")
            .observe(this) { updateLoveBless(it) }
    }

    // Only events for the love shown here update its bless state
    private fun updateLoveBless(data: LoveBlessData) {
        // The object passed to setLoveData is changed in place, not replaced, so refreshView works
        // from that same instance.
        if (data.loveId == feedLove.loveId) {
            feedLove.loveHotNum = data.loveHotNum
            feedLove.bless = data.status
            binding?.apply {
                feedLoveView.refreshView()
            }
        }
    }

    /**
     * Public, but it only writes into bound views, so before onCreate it has no effect.
     */
    fun bindLoveData() {
        binding?.apply {
            ivHead1.setData(feedLove.loveUserAvatar, feedLove.loveDecoration?.avatarFrame)
            ivHead1.setBorder(R.color.white, 1)
            ivHead2.setData(feedLove.loveTargetUserAvatar, feedLove.loveTargetDecoration?.avatarFrame)
            ivHead2.setBorder(R.color.white, 1)

            tvName1.setGradientText(
                feedLove.loveUserNickname.orEmpty(),
                feedLove.loveDecoration?.colorNickname,
                false
            )
            tvName2.setGradientText(
                feedLove.loveTargetUserNickname.orEmpty(),
                feedLove.loveTargetDecoration?.colorNickname,
                false
            )
            feedLoveView.loveData = feedLove
            // bindContent comes from the base popup and gets the container, the text view and the
            // raw love text.
            bindContent(layoutTextContext, tvContent, feedLove.loveContent ?: "")
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override val pagerView: TextView?
        get() = binding?.pagerView

    companion object {
        fun showLovePopup(
            context: Context,
            love: FeedLove,
            imageView: ImageView,
            rvPhoto: RecyclerView? = null,
            imagePosition: Int = 0,
            @IdRes imageViewId: Int? = null,
        ): FeedLoveImagePopup {
            val popupView = FeedLoveImagePopup(context, love)
            // The pictures and the tapped view are handed over before show(), so they are already
            // set when the popup is created.
            popupView.initPicList(
                imageView,
                rvPhoto,
                imageViewId,
                imagePosition,
                love.lovePicList,
                MediaViewerAdapter(video = false)
            )
            PopupBuilder.Builder(context)
                .navigationBarColor(Color.BLACK)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .asCustom(popupView)
                .show()

            // The popup is returned so the caller can keep a reference to it or dismiss it later.
            return popupView
        }
    }
}
