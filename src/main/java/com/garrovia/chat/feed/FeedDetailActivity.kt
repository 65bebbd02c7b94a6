/*
 * The post detail screen (/life/detail, INFO_KEY = the moment id as a string; opened from the feed
 * rows, the praise log, the user's moments and RouterManager). The moment sits on top of its
 * comments (FeedCommentVM loads both), with a comment input and an emoji panel at the bottom.
 * Tapping a comment makes the next comment a reply to it; a long press offers copy, report or, on
 * one's own comment, delete. The title bar's more button offers delete and visibility on one's own
 * post; a deleted post is announced on FEED_DELETE with its id, and the screen closes.
 */
package com.garrovia.chat.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.effective.android.panel.PanelSwitchHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.feed.adapter.BaseLifeAdapter
import com.garrovia.chat.feed.adapter.FeedDetailCommentAdapter
import com.garrovia.chat.feed.util.FeedManager
import com.garrovia.chat.feed.vm.FeedCommentVM
import feed.binding.ActivityFeedDetailBinding
import feed.binding.LifeDetailTopBinding

@Route(path = "/life/detail")
class FeedDetailActivity : BaseActivity<ActivityFeedDetailBinding>() {

    private val viewModel by viewModels<FeedCommentVM>()

    /** 0 when the extra is missing or not a number; the server then finds no post. */
    private val feedId: Int by lazy { intent.getStringExtra("INFO_KEY")?.toIntOrNull() ?: 0 }

    private val topAdapter by lazy(LazyThreadSafetyMode.NONE) { TopAdapter(viewModel.moments) }

    private val commentAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeedDetailCommentAdapter(viewModel.comments) { position -> replyTo(position) }
    }

    private var panelSwitchHelper: PanelSwitchHelper? = null

    override fun createBinding() = ActivityFeedDetailBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle("动态详情")
        binding.titleBar.setIvBackClick { finish() }
        binding.tipText.isVisible = false
        binding.list.disableLoadMore()
        binding.list.setOnReload { viewModel.loadFeedInfo() }
        binding.list.d.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = ConcatAdapter(topAdapter, commentAdapter)
        }
        topAdapter.praiseCallback = { viewModel.shareMoment() }
        topAdapter.deleteCallback = { viewModel.deleteFeed() }
        topAdapter.moreCallback = { sendHeart() }
        topAdapter.commentCallback = { replyTo(-1) }
        commentAdapter.deleteListener = { position -> viewModel.handleComment(position) }
        binding.sendText.setOnClickListener { send() }
    }

    override fun initListener() {
        viewModel.feedResult.observeState(this) {
            onSuccess {
                topAdapter.notifyDataSetChanged()
                // The more menu (delete / visibility for the owner) hangs on the title bar.
                binding.titleBar.ivRightMoreBar?.let { more ->
                    more.isVisible = true
                    topAdapter.more(0, more)
                }
            }
            onResponse { binding.list.d.refreshLayout.finishRefresh() }
        }
        viewModel.commentsResult.observeState(this) {
            onResponse { commentAdapter.notifyDataSetChanged() }
        }
        viewModel.deleteResult.observeState(this) {
            onResponse {
                if (it.isSuccess) {
                    LiveEventBus.get<Any>("FEED_DELETE").post(feedId)
                    finish()
                }
            }
        }
        LiveEventBus.get<FeedManager.FeedPraise>("FEED_PRAISE").observe(this) {
            if (it.feedId == feedId) topAdapter.notifyDataSetChanged()
        }
        LiveEventBus.get<FeedManager.CommentSummary>("FEED_COMMENT").observe(this) {
            if (it.feedId == feedId) {
                binding.input.setText("")
                replyTo(-1)
                viewModel.loadComments()
                topAdapter.notifyDataSetChanged()
            }
        }
        LiveEventBus.get<LifeMoment>("FEED_PRIVATE").observe(this) {
            if (it.id == feedId) {
                viewModel.updateMomentVisibility(it)
                topAdapter.notifyDataSetChanged()
            }
        }
        LiveEventBus.get<String>("USER_HEART").observe(this) { uid ->
            viewModel.currentMoment?.takeIf { it.uid == uid }?.let {
                it.greet = 1
                topAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        viewModel.commentPosition = feedId
        viewModel.loadFeedInfo()
    }

    override fun onStart() {
        super.onStart()
        if (panelSwitchHelper == null) {
            panelSwitchHelper = PanelSwitchHelper.Builder(window, binding.root).build()
        }
    }

    override fun onBackPressed() {
        // A shown keyboard or emoji panel closes first.
        if (panelSwitchHelper?.hookSystemBackByPanelSwitcher() == true) return
        super.onBackPressed()
    }

    /**
     * -1 comments on the post itself; a comment index makes the next comment a reply to it.
     */
    private fun replyTo(position: Int) {
        viewModel.selectedCommentIndex.value = position
        binding.input.hint = viewModel.comments.getOrNull(position)?.let { "回复 ${it.nickname}" } ?: "说点什么吧"
        if (position != -1) panelSwitchHelper?.toKeyboardState()
    }

    /** Blank input is not sent. */
    private fun send() {
        val text = binding.input.text.toString().trim()
        if (text.isNotEmpty()) viewModel.sendComment(text)
    }

    /** A greeted author opens the chat; otherwise a heart is sent to them. */
    private fun sendHeart() {
        val moment = viewModel.currentMoment ?: return
        if (moment.isGreeted()) {
            ImManager.startP2PChat(moment.uid, moment.avatar, moment.nickname)
        } else {
            UserManager.getInstance().heartWithCallback(
                this,
                findViewById(android.R.id.content),
                moment.uid,
                fromPage = BuyDiamondViewFrontPage.DYNAMIC_GO.frontPage
            )
        }
    }

    /** The post itself, one row on top of the comments, drawn with the shared feed bind helpers. */
    inner class TopAdapter(list: List<LifeMoment>) :
        BaseLifeAdapter<TopAdapter.TopHolder, LifeMoment>(list) {

        inner class TopHolder(val binding: LifeDetailTopBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getMomentAt(position: Int): LifeMoment? = items.getOrNull(position)

        override fun getItemCount(): Int = if (items.isEmpty()) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TopHolder(LifeDetailTopBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: TopHolder, position: Int) {
            val moment = items[position]
            with(holder.binding) {
                ivHead.setData(moment.avatar, moment.decoration?.avatarFrame)
                ivHead.setOnClickListener { openUserOf(moment) }
                tvName.setGradientText(moment.nickname, moment.decoration?.colorNickname)
                tvName.setOnClickListener { openUserOf(moment) }
                tvTime.text = moment.time
                tvGender.text = moment.age.toString()
                tvGender.isSelected = moment.isMale()
                bindVipStatus(moment, vipIv, realPortraitTv, tvStatus)
                bindHeartbeat(ivHeartbeat, moment)
                ivHeartbeat.setNonDoubleClickListener { moreCallback?.invoke(position) }

                tvContent.bind(moment)
                tvContent.setContent(moment.content)
                layoutTextContext.isVisible = moment.content.isNotEmpty()
                layoutTextContext.setOnClickListener {
                    moment.status = if (moment.status == StatusType.STATUS_CONTRACT) {
                        StatusType.STATUS_EXPAND
                    } else {
                        StatusType.STATUS_CONTRACT
                    }
                    tvContent.bind(moment)
                    tvContent.setContent(moment.content)
                }

                when {
                    moment.pic.isNotEmpty() -> bindFeedPhotos(position, ivSingleView, rvPhoto, layoutVideo)
                    moment.type == 2 && moment.video != null -> bindVideo(position, ivSingleView, rvPhoto, layoutVideo)
                    else -> {
                        ivSingleView.isVisible = false
                        rvPhoto.isVisible = false
                        layoutVideo.root.isVisible = false
                    }
                }

                bindTopic(moment, tvTag)
                tvTag.setOnClickListener {
                    moment.topic?.let { RouterHelper.navigateWithParcelable("/life/topic", it) }
                }
                ivIsAllowOtherSee.visibility =
                    if (moment.uid == UserManager.getInstance().uid && moment.isAllowOtherSee == 0) View.VISIBLE else View.GONE
                bindPraise(tvStar, ivStar, moment)
                setClickListeners(position, tvStar, ivStar)
                bindCommentCount(tvLifeComment, moment)
                tvLifeComment.setOnClickListener { commentCallback?.invoke(position) }
            }
        }
    }
}
