/*
 * Shows a full-screen popup for one LifeMoment, presenting either its picture list or a one-item
 * video list, with author info, praise, greeting, topic and a more-menu laid over it. The
 * companion show() builds the popup, gives it the item list and a FeedImageLoader, and passes it
 * into the b_2 chain. D() then binds the layout, wires the playback listeners and subscribes to
 * LiveEventBus events. For type 2 moments, a coroutine in lifecycleScope polls the player every
 * 100 ms to drive the progress bar, and E() and onDestroy() cancel it. feedMoment is shared
 * mutable state: praise, greet and privacy events write into it, and the views are refreshed from
 * it.
 */
package com.garrovia.chat.feed.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import af.b_2
import feed.binding.FeedImageBinding
import com.google.android.exoplayer2.ExoPlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.DurationFormatter
import com.garrovia.chat.common.util.FeedImageLoader
import com.garrovia.chat.common.util.FeedVideoBean
import com.garrovia.chat.feed.R
import com.garrovia.chat.feed.util.FeedManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the constructor's moment for the popup's whole lifetime, and every refresh reads its
 * current fields.
 */
open class FeedImagePopup(
    context: Context,
    val feedMoment: LifeMoment
) : BaseFeedImagePopup(context) {
    private var commentDialog: FeedCommentDialog? = null
    /**
     * Set by the caller; a delete chosen from the more-menu calls o() and this callback only when
     * it is non-null.
     */
    var popDeleteCallback: (() -> Unit)? = null
    /**
     * Invoked from the more-menu's second callback; while it is null that action does nothing
     * here.
     */
    var popPermissionCallback: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_feed_image

    /**
     * Null until D() binds it and again after onDestroy(), so every view access uses ?. and late
     * callbacks become no-ops.
     */
    private var binding: FeedImageBinding? = null

    override val pagerView: TextView? get() = binding?.tvPagerIndicator

    override fun D() {
        super.D()
        // Binding has to follow super.D() because it binds to Q, and every step below depends on
        // it.
        binding = FeedImageBinding.bind(Q)

        bgColor = Color.BLACK
        updatePagerText()

        binding?.tvPagerIndicator?.let { pager ->
            (pager.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Pushes the indicator below a square the width of the screen; for example, 1080
                // px wide at density 3 gives a top margin of 1080 + 30 = 1110 px.
                setMargins(0, context.getStatusBarHeight() + 10.numberDpToPx(), 0, 0)
                pager.layoutParams = this
            }
        }
        binding?.ivClose?.setOnClickListener { o() }

        (D as? FeedImageLoader)?.run {
            // Playback wiring happens only for type 2 moments whose D is a FeedImageLoader;
            // otherwise the control icon and progress bar stay unbound.
            if (feedMoment.type == 2) {
                // Each start of playback also restarts polling, so the bar keeps moving after a
                // pause and resume.
                onPlayStateListener = { isPlaying ->
                    if (isPlaying) {
                        binding?.ivControl?.setImageResource(R.mipmap.ic_feed_popup_pause_bottom)
                        player?.let { startProgressUpdate(it) }
                    } else {
                        binding?.ivControl?.setImageResource(R.mipmap.ic_feed_popup_play_bottom)
                    }
                }

                onDurationListener = { time ->
                    binding?.tvEndTime?.text = time
                }

                // The control click and the first polling run wait for the first-show event;
                // player is asserted non-null at that point.
                onFirstShowListener = {
                    if (feedMoment.type == 2 && this@FeedImagePopup.D is FeedImageLoader) {
                        binding?.ivControl?.setOnClickListener { this@run.togglePlayback() }
                        this@FeedImagePopup.startProgressUpdate(player!!)
                    }
                }
            }
        }

        bindMoment()

        // Observed with this popup as owner; only an event with the same id updates the local
        // copy, and the private icon shows only to the author when isAllowOtherSee is 0.
        LiveEventBus.get<LifeMoment>("FEED_PRIVATE").observe(this) { moment ->
            binding?.let {
                if (moment.id == feedMoment.id) {
                    feedMoment.isAllowOtherSee = moment.isAllowOtherSee
                    it.ivIsAllowOtherSee.isVisible =
                        feedMoment.uid == UserManager.getInstance().uid && feedMoment.isAllowOtherSee == 0
                }
            }
        }

        // 监听用户打招呼事件
        LiveEventBus.get<String>("USER_HEART").observe(this) { userId ->
            if (feedMoment.uid == userId) {
                // Setting greet before the refresh makes updateGreetIcon choose the chat icon,
                // and later heartbeat taps open a chat instead of greeting.
                feedMoment.greet = 1
                updateGreetIcon(feedMoment)
            }
        }

    }

    override fun t() {
        super.t()
        // The release is posted, so it runs after the current message rather than inside t().
        post { (D as FeedImageLoader).releasePlayer() }
    }


    /**
     * Invokes onDismissCallback, releases the player directly and stops the progress loop.
     */
    override fun E() {
        super.E()
        onDismissCallback?.invoke()
        (D as FeedImageLoader).releasePlayer()
        changeProgressJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // With binding cleared, pending listeners and the polling loop write nothing.
        binding = null
        changeProgressJob?.cancel()
    }

    /**
     * Shows the topic title when a topic exists and removes the tag from the layout otherwise.
     */
    private fun bindTopic(item: LifeMoment, tvTag: TextView) {
        if (item.topic != null) {
            tvTag.visibility = View.VISIBLE
            tvTag.text = item.topic?.title
        } else {
            tvTag.visibility = View.GONE
        }

    }

    /**
     * Holds the current polling coroutine so that a new run or teardown can cancel it.
     */
    private var changeProgressJob: Job? = null
    private fun startProgressUpdate(player: ExoPlayer) {
        // 取消之前的任务
        changeProgressJob?.cancel()

        changeProgressJob = lifecycleScope.launch {
            var progress = 0
            if (player.duration != 0L) {
                // Integer percentage: currentPosition = 1500 and duration = 6000 give 1500 * 100 / 6000 = 25, and
                // the start time is formatted from 1500 / 1000 = 1.
                progress = ((player.currentPosition * 100 / player.duration).toInt())
                binding?.progressVideo?.progress = progress
                binding?.tvStartTime?.text = DurationFormatter.format((player.currentPosition / 1000).toInt())
            }
            // Polling stops only when progress reaches 100; while duration is 0, progress stays 0 and
            // polling repeats every 100 ms until it is cancelled.
            if (progress != 100) {
                delay(100)  // 延迟100毫秒
                startProgressUpdate(player) // 递归调用
            }
        }
    }


    /**
     * Runs on ON_PAUSE of an observed lifecycle; any Throwable, including a failed cast of D, is
     * swallowed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        if (D != null) {
            try {
                if (feedMoment.type == 2)
                    (D as FeedImageLoader).pauseVideo()
            } catch (_: Throwable) {
            }
        }
    }


    /**
     * Mirrors onPause: on ON_RESUME, type 2 moments call updatePlayback, and errors are swallowed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (D != null) {
            try {
                if (feedMoment.type == 2)
                    (D as FeedImageLoader).updatePlayback()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Fills every overlay view from feedMoment and attaches the click handlers; it is called once
     * from D().
     */
    private fun bindMoment() {
        binding?.run {
            tvRecommend.isVisible = feedMoment.isRecommend == 1
            ivStar.isVisible = true
            ivStar.isSelected = feedMoment.praiseState == 1
            setClickListeners(tvStar, ivStar)
            ivHead.setData(feedMoment.avatar, feedMoment.decoration?.avatarFrame)
            tvTime.text = feedMoment.time
            tvName.setGradientText(feedMoment.nickname, feedMoment?.decoration?.colorNickname, false)
            tvGender.text = feedMoment?.age.toString()
            ivIsAllowOtherSee.isVisible =
                feedMoment.uid == UserManager.getInstance().uid && feedMoment.isAllowOtherSee == 0
            // A count of zero shows an empty label, so 0 gives "" and 12 gives "12".
            tvStar.text =
                if (feedMoment.praiseCount == 0) "" else feedMoment.praiseCount.toString()

            bindTopic(feedMoment, tvTag)
            bindContent(layoutTextContext, tvContent, feedMoment.content)

            tvTag.setOnClickListener {
                feedMoment.topic?.let {
                    // FeedTopicActivity reads the topic as a Parcelable INFO_KEY.
                    PageRouter.navigateWithParcelable("/life/topic", it)
                }
            }

            groupVideo.isVisible = feedMoment.type == 2

            // The heartbeat button is hidden on the user's own moments, so greet and chat are
            // offered only toward other authors.
            ivHeartbeat.isVisible = feedMoment.uid != UserManager.getInstance().uid

            updateGreetIcon(feedMoment)

            ivHeartbeat.setOnClickListener {
                UserManager.getInstance().let {
                    // If already greeted, it calls o() and opens a P2P chat; otherwise it sends a
                    // heart, which is skipped when there is no current activity.
                    if (feedMoment.isGreeted()) {
                        o()
                        ImManager.startP2PChat(feedMoment.uid, feedMoment.avatar, feedMoment.nickname)
                    } else {
                        val activity = ActivityStackManager.getInstance().currentActivity
                        if (activity != null) it.heartWithCallback(
                            activity,
                            root,
                            feedMoment.uid,
                            fromPage = BuyDiamondViewFrontPage.DYNAMIC_GO.frontPage
                        )
                    }
                }

            }


            // The more-menu receives the moment plus delete and permission callbacks, which are
            // forwarded to the caller's hooks.
            ivMore.setOnClickListener {
                DialogManager.showFeedMoreDialog(context, feedMoment, {
                    if (popDeleteCallback != null) {
                        o()
                        popDeleteCallback?.invoke()
                    }
                }) { popPermissionCallback?.invoke() }
            }
            // The VIP badge shows only for male VIP authors, and the real-portrait tag only for
            // non-male authors with avatarStatus 1.
            vipIv.run { isVisible = feedMoment.isVip && feedMoment.isMale() }
            realPortraitTv.run { isVisible = feedMoment.avatarStatus==1&&!feedMoment.isMale() }
            tvStatus.run { isVisible = feedMoment.isOnline==1 }

        }
    }

    private fun updateGreetIcon(feedMoment: LifeMoment) {
        binding?.ivHeartbeat?.let { imageView ->
            val resId = when {
                feedMoment.isGreeted() -> com.garrovia.chat.common.R.mipmap.ic_chat
                feedMoment.isMale() -> com.garrovia.chat.common.R.mipmap.ic_verb_her
                else -> com.garrovia.chat.common.R.mipmap.ic_verb_her
            }
            imageView.setImageResource(resId)
        }
    }

    /**
     * The callback rereads praiseCount and praiseState from feedMoment and applies them only while
     * B() is true and binding is still set.
     */
    fun praise() {
        FeedManager.instance.feedPraise(feedMoment) {
            if (B()) binding?.run {
                tvStar.text =
                    if (feedMoment.praiseCount == 0) "" else feedMoment.praiseCount.toString()
                ivStar.isSelected = feedMoment.praiseState == 1
                if (feedMoment.praiseState == 1) {
                    // When praised, the star goes invisible on tvStar's next post and keeps its
                    // space; otherwise it is shown again.
                    tvStar.post { ivStar.isInvisible = true }
                } else {
                    ivStar.isVisible = true
                }
            }
        }
    }

    private inner class PraiseClickListener(val position: Int) : View.OnClickListener {
        override fun onClick(it: View?) {
            // Only an unpraised moment (praiseState 0) triggers praise, so taps on an already
            // praised moment do nothing.
            if (feedMoment.praiseState == 0) {
                praise()
            }
        }
    }

    private fun setClickListeners(vararg views: View) {
        // One listener, built with position, is shared by the count label and the star.
        val praiseClickListener = PraiseClickListener(position)
        for (view in views) {
            view.setOnClickListener(praiseClickListener)
        }
    }

    companion object {
        /**
         * Returns the popup so the caller can set popDeleteCallback and popPermissionCallback on
         * it.
         */
        fun show(
            context: Context,
            feedMoment: LifeMoment,
            imageView: ImageView,
            rvPhoto: RecyclerView? = null,
            imagePosition: Int = 0,
            @IdRes imageViewId: Int? = null
        ): FeedImagePopup {
            val popup = FeedImagePopup(context, feedMoment).apply {
                e0(imageView, imagePosition)
                // A type 2 moment without video falls back to its picture list, and
                // FeedImageLoader gets the same isVideo flag.
                val isVideo = feedMoment.type == 2 && feedMoment.video != null
                val list: List<Any>

                if (isVideo) {
                    list = listOf(FeedVideoBean(feedMoment.video, feedMoment.videoFirst))
                } else {
                    list = feedMoment.pic
                }
                Y(list)
                // Page changes are handled only with more than one picture, refreshing the
                // indicator and passing rvPhoto and imageViewId to setSrcView for the new
                // position.
                if (feedMoment.pic.size > 1) {
                    f0 { popupView, position ->
                        updatePagerText()
                        setSrcView(popupView, position, rvPhoto, imageViewId, list)
                    }
                }
                T(false)
                V(false)
                g0(FeedImageLoader(isVideo))
            }

            // The popup goes through b_2's chain with Color.BLACK given to j0, and r(popup)
            // followed by J() ends the chain.
            b_2.b_3(context)
                .j0(Color.BLACK)
                .Z(true)
                .Y(true)
                .r(popup)
                .J()
            return popup
        }
    }

}
