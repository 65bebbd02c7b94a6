/*
 * Turns a list of FeedNewBean rows into a RecyclerView feed with five card kinds: user moments, a
 * love section, a banner carousel, and hot stories shown with one image or as a picture grid.
 * getItemViewType maps each row's type to a private view-type id, and onCreateViewHolder inflates
 * the matching binding and holder. onBindViewHolder then dispatches on the holder's class to a
 * bind method that reads the matching field of the row (feed, love, bannerList or hot). The
 * payload overload repaints only small parts of a card when it receives a FeedRefresh token. Rows
 * are always read through the inherited items, by adapter position.
 */
package com.garrovia.chat.feed.adapter

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.toSpannable
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import feed.binding.BannerItemBinding
import feed.binding.FallbackItemBinding
import feed.binding.FeedHotPicBinding
import feed.binding.HotGridItemBinding
import feed.binding.HotItemBinding
import feed.binding.ItemFeedLoveBinding
import feed.binding.LifeMomentItemBinding
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.garrovia.chat.common.banner.ImageBannerAdapter
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setBoldColorText
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.show
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.BannerBean
import com.garrovia.chat.common.net.entity.FeedHot
import com.garrovia.chat.common.net.entity.FeedNewBean
import com.garrovia.chat.common.net.entity.FeedRefresh
import com.garrovia.chat.common.net.entity.LifeFeedType
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.net.entity.Pic
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.DrawableSpan
import com.garrovia.chat.feed.R
import com.garrovia.chat.feed.dialog.FeedHotImagePopup
import com.youth.banner.indicator.CircleIndicator
import androidx.core.content.ContextCompat

/**
 * list is handed to BaseLifeAdapter. Every lookup below reads rows through the inherited items
 * property and the inherited helper methods.
 */
class LifeAdapter(
    var isShowCommentTip: Boolean,
    list: List<FeedNewBean>
) : BaseLifeAdapter<RecyclerView.ViewHolder, FeedNewBean>(list) {
    var showHeader = false
    var onRetry: (() -> Unit)? = null
    var currentPosition = -1

    // 列表 item 类型；未知类型为 404
    private val typeFeed = 1
    /**
     * These view-type ids are returned by getItemViewType and switched on in onCreateViewHolder.
     * They must stay distinct from each other and from 404, which yields FallbackHolder.
     */
    private val typeLove = 2
    private val typeBanner = 3
    private val typeHot = 4  // 单图见闻
    private val typeHotGrid = 5  // 多图见闻

    /**
     * Does nothing for a null list. Otherwise it binds the banner to the lifecycle owner found
     * from the banner view's tree, gives it an ImageBannerAdapter over the list, and sets a circle
     * indicator. This runs again on every rebind of the holder.
     */
    fun bindBanner(holder: BannerHolder, item: List<BannerBean>?) {
        item?.let {
            holder.binding.banner.apply {
                addBannerLifecycleObserver(findViewTreeLifecycleOwner())
                    .setAdapter(ImageBannerAdapter(it))
                    .setIndicator(CircleIndicator(context))
            }
        }
    }

    /**
     * A null moment returns at once and leaves the recycled views untouched. position is passed on
     * to the inherited helpers and to moreCallback.
     */
    fun bindMoment(holder: MomentHolder, position: Int, item: LifeMoment?) {
        item ?: return
        holder.binding.ivStar.isVisible = true
        // A praiseState of 1 selects the star; any other value unselects it.
        holder.binding.ivStar.isSelected = item.praiseState == 1
        // A count of zero shows empty text rather than "0"; a count of 5 shows "5".
        holder.binding.tvStar.text = if (item.praiseCount == 0) "" else item.praiseCount.toString()
        // The marker shows only on the viewer's own moment (uid equals the logged-in uid) when
        // isAllowOtherSee is 0. The Private payload branch repeats this test, so change both
        // together.
        holder.binding.ivIsAllowOtherSee.visibility = if (item.uid == UserManager.getInstance().uid && item.isAllowOtherSee == 0) View.VISIBLE else View.GONE

        // 话题标签
        bindTopic(item, holder.binding.tvTag)

        // 点赞
        setClickListeners(position, holder.binding.tvStar, holder.binding.ivStar)

        // 评论 and the more menu (delete / visibility on one's own moment)
        bindCommentCount(holder.binding.tvLifeComment, item)
        holder.binding.tvLifeComment.setOnClickListener { commentCallback?.invoke(position) }
        more(position, holder.binding.ivMore)

        // 头像
        holder.binding.ivHead.setData(item.avatar, item.decoration?.avatarFrame)

        // 心跳
        bindHeartbeat(holder.binding.ivHeartbeat, item)
        // When isGreet is true, the heartbeat opens a one-to-one chat with the author. Otherwise
        // it reports the position through moreCallback.
        holder.binding.ivHeartbeat.setNonDoubleClickListener {
            if (item.isGreet) {
                ImManager.startP2PChat(item.uid, item.avatar, item.nickname)
            } else {
                moreCallback?.invoke(position)
            }
        }

        // 时间 名字
        holder.binding.tvTime.text = item.time
        holder.binding.tvName.setGradientText(item.nickname, item.decoration?.colorNickname)

        // 文本内容
        with(holder.binding) {
            // bind is called before setContent, both here and in the click handler below, and the
            // same order is kept in both places.
            expandableText.bind(item)
            expandableText.setContent(item.content)
            // Empty content hides the whole text block.
            layoutTextContext.visibility = if (item.content.isNotEmpty()) View.VISIBLE else View.GONE
            // A tap flips item.status and re-applies the item. The state lives on the model, so a
            // rebind restores it. Any status other than STATUS_CONTRACT becomes STATUS_CONTRACT.
            layoutTextContext.setOnClickListener {
                item.status = if (item.status == StatusType.STATUS_CONTRACT) {
                    StatusType.STATUS_EXPAND
                } else {
                    StatusType.STATUS_CONTRACT
                }
                holder.binding.expandableText.bind(item)
                holder.binding.expandableText.setContent(item.content)
            }
        }


        // 动态
        if (item.pic.isNotEmpty()) {
            // Pictures win: a moment with any pic is shown as photos even if it also has a video.
            // A video is used only when type is 2 and video is non-null.
            bindFeedPhotos(position, holder.binding.ivSingleView, holder.binding.rvPhoto, holder.binding.layoutVideo)
        } else {
            if (item.type == 2 && item.video != null) {
                bindVideo(position, holder.binding.ivSingleView, holder.binding.rvPhoto, holder.binding.layoutVideo)
            } else {
                // With neither media kind, all three media views are hidden, so a recycled holder
                // shows no stale media.
                holder.binding.ivSingleView.isVisible = false
                holder.binding.rvPhoto.isVisible = false
                holder.binding.layoutVideo.root.isVisible = false
            }
        }

        // 头像
        holder.binding.ivHead.setOnClickListener {
            openUserOf(item)
        }
        // 名字
        holder.binding.tvName.setOnClickListener {
            openUserOf(item)
        }
        // 话题
        holder.binding.tvTag.setOnClickListener {
            // A null topic makes the tag tap do nothing.
            item.topic?.let {
                PageRouter.navigateWithParcelable("/life/topic", it)
            }
        }
        // 详情
        holder.binding.root.setNonDoubleClickListener {
            // The whole card opens the detail page, keyed by the moment id as a string.
            PageRouter.navigateWithString("/life/detail", item.id.toString())
        }

        // 状态
        bindVipStatus(item, holder.binding.vipIv, holder.binding.realPortraitIv, holder.binding.tvStatus)

        // 标签
        holder.binding.tvTags.text = item.tagList?.joinToString(" | ")
    }

    /**
     * Returns the feed field of the row at position, which is null when the row carries no moment.
     * An index past the end of items throws.
     */
    override fun getMomentAt(position: Int): LifeMoment? = items[position].feed

    // ======================== 见闻 ========================

    fun bindHotSingle(holder: HotHolder, item: FeedHot?) {
        // A null hot item leaves the holder as it was.
        val hot = item ?: return

        // 标题
        holder.binding.tvTitle.setBoldColorText(hot.hotTitle)
        // 内容
        holder.binding.tvContent.text = hot.hotContent
        // 点评
        holder.binding.tvReview.text = hot.reviewContent

        // 计算单图宽高
        holder.binding.ivPic.apply {
            // Forces the picture square, with side ivWidth. The cast requires ivPic to sit in a
            // ConstraintLayout, and the params are set back so the new size takes effect.
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ivWidth
            layoutParams.height = ivWidth
            setLayoutParams(layoutParams)
        }

        // 单图
        val firstPic = hot.hotImages.firstOrNull()
        // Only the first image is shown, by its smallPic. With no images, show receives null.
        holder.binding.ivPic.show(firstPic?.smallPic, 8.numberDpToPx()) {
            placeholder(R.color.color_F1F1F1)
        }

        // 热度区域
        holder.binding.hotView.hotData = hot

        holder.binding.ivPic.setOnClickListener {
            // The popup opens only when at least one image exists.
            if (hot.hotImages.firstOrNull() != null) {
                FeedHotImagePopup.show(holder.binding.ivPic.context, hot, holder.binding.ivPic)
            }
        }

        // 点击跳详情
        holder.binding.root.setNonDoubleClickListener {
            PageRouter.navigateWithInt("/life/hotDetail", hot.hotId)
        }
    }

    fun bindHotGrid(holder: HotGridHolder, item: FeedHot?) {
        // A null hot item leaves the holder unchanged.
        val hot = item ?: return

        // 标题
        holder.binding.tvTitle.setBoldColorText(hot.hotTitle)
        // 内容
        holder.binding.tvContent.text = hot.hotContent
        // 点评
        holder.binding.tvReview.text = hot.reviewContent

        // 热度区域
        holder.binding.hotView.hotData = hot

        // 多图：RecyclerView GridLayoutManager，最多显示 4 张
        val pics = if (hot.hotImages.size > 3) hot.hotImages.subList(0, 4) else hot.hotImages
        // pics holds at most the first four images: six images give subList(0, 4), and three give
        // all three. Each bind creates a new HotPhotoAdapter, whose click opens the popup with the
        // whole hot item and the tapped index.
        holder.binding.rvPhoto.adapter = HotPhotoAdapter(pics) { view, position ->
            FeedHotImagePopup.show(view.context, hot, view, holder.binding.rvPhoto, position)
        }
        // Four columns, so up to four pictures fill one row. The layout manager is also replaced
        // on every bind.
        holder.binding.rvPhoto.layoutManager = GridLayoutManager(holder.binding.rvPhoto.context, 4)
        // Decorations stack, so spacing is added only while the recycled RecyclerView has none.
        // Otherwise the gaps would grow with each rebind.
        if (holder.binding.rvPhoto.itemDecorationCount == 0) {
            holder.binding.rvPhoto.addItemDecoration(
                GridSpacingItemDecoration(4, 8.numberDpToPx(), false)
            )
        }

        // 点击跳详情
        holder.binding.root.setNonDoubleClickListener {
            PageRouter.navigateWithInt("/life/hotDetail", hot.hotId)
        }
    }

    // ======================== 见闻 ViewHolder ========================

    inner class HotHolder(val binding: HotItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class HotGridHolder(val binding: HotGridItemBinding) : RecyclerView.ViewHolder(binding.root)

    // ======================== 见闻多图宫格 Adapter ========================

    inner class HotPhotoAdapter(
        private val list: List<Pic>,
        val click: (ImageView, Int) -> Unit
    ) : RecyclerView.Adapter<HotPhotoAdapter.PhotoHolder>() {

        inner class PhotoHolder(val binding: FeedHotPicBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
            val binding = FeedHotPicBinding.inflate(LayoutInflater.from(parent.context))
            return PhotoHolder(binding)
        }

        override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
            val pic = list[position]
            // The ripple foreground is set again on every bind of a cell.
            holder.binding.picture.foreground = ContextCompat.getDrawable(holder.binding.picture.context, R.drawable.ripple_8dp)
            holder.binding.picture.show(pic.smallPic, 8.numberDpToPx()) {
                placeholder(R.color.color_F1F1F1)
            }
            // position is the cell's index into list, which is a prefix of hotImages. The index
            // passed to the popup therefore matches the hot item's own image order.
            holder.binding.root.setNonDoubleClickListener(false) {
                click(holder.binding.picture, position)
            }
        }

        override fun getItemCount(): Int = list.size
    }

    inner class MomentHolder(val binding: LifeMomentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The holder stores itself as the item view's tag, so code that holds only the view
            // can reach this holder.
            itemView.tag = this
        }
    }

    inner class BannerHolder(val binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Unlike the other holders, this class is not inner, so it holds no reference to the adapter.
     */
    class LoveHolder(val binding: ItemFeedLoveBinding) : RecyclerView.ViewHolder(binding.root)

    /** 未知类型的兜底占位 */
    inner class FallbackHolder(val binding: FallbackItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Positions at or past the end of items return 404, as do unknown types. A HOT row picks the
     * grid only with more than one image: 3 images give typeHotGrid, while 1 image or a null hot
     * gives typeHot.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= items.size) return 404
        val item = items[position]
        return when (item.type) {
            LifeFeedType.FEED.type -> typeFeed
            LifeFeedType.LOVE.type -> typeLove
            LifeFeedType.HOT.type -> if ((item.hot?.hotImages?.size ?: 0) > 1) typeHotGrid else typeHot
            LifeFeedType.BANNER.type -> typeBanner
            else -> 404
        }
    }

    /**
     * Each known id inflates its own binding against parent without attaching it. Any other id,
     * including 404, gets the fallback holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            typeFeed -> MomentHolder(LifeMomentItemBinding.inflate(inflater, parent, false))
            typeLove -> LoveHolder(ItemFeedLoveBinding.inflate(inflater, parent, false))
            typeBanner -> BannerHolder(BannerItemBinding.inflate(inflater, parent, false))
            typeHot -> HotHolder(HotItemBinding.inflate(inflater, parent, false))
            typeHotGrid -> HotGridHolder(HotGridItemBinding.inflate(inflater, parent, false))
            else -> FallbackHolder(FallbackItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row is read by bindingAdapterPosition, not by the passed position, and a negative
        // value (NO_POSITION) skips the bind. FallbackHolder gets nothing bound.
        val pos = holder.bindingAdapterPosition
        if (pos < 0) return
        val item = items[pos]
        when (holder) {
            is MomentHolder -> bindMoment(holder, pos, item.feed)
            is BannerHolder -> bindBanner(holder, item.bannerList)
            is LoveHolder -> {
                bindLove(item.love, holder)
                // The love section's link opens the love list page. The listener is set again on
                // every bind.
                holder.binding.moreLoveLayout.setNonDoubleClickListener(false) {
                    PageRouter.navigate("/life/love")
                }
            }
            is HotHolder -> bindHotSingle(holder, item.hot)
            is HotGridHolder -> bindHotGrid(holder, item.hot)
            else -> {}
        }
    }

    /**
     * Only the first payload is read. A moment holder repaints just the piece named by the token:
     * praise, heartbeat, comment count or the visibility marker. Love and hot holders repaint their
     * data view only for the Love or Hot token. Other tokens do nothing, and empty payloads go to
     * the superclass.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.isNotEmpty() -> {
                when (holder) {
                    is MomentHolder -> {
                        // A row without a moment ends the partial bind with nothing repainted.
                        val item = getMomentAt(holder.bindingAdapterPosition) ?: return
                        when (payloads[0]) {
                            FeedRefresh.Praise -> bindPraise(holder.binding.tvStar, holder.binding.ivStar, item)
                            FeedRefresh.Heart -> bindHeartbeat(holder.binding.ivHeartbeat, item)
                            FeedRefresh.Comment -> bindCommentCount(holder.binding.tvLifeComment, item)
                            FeedRefresh.Private -> holder.binding.ivIsAllowOtherSee.visibility =
                                if (item.uid == UserManager.getInstance().uid && item.isAllowOtherSee == 0) View.VISIBLE else View.GONE
                        }
                    }
                    is LoveHolder -> {
                        if (payloads[0] == FeedRefresh.Love) {
                            holder.binding.loveView.loveData = items[position].love
                        }
                    }
                    is HotHolder -> {
                        if (payloads[0] == FeedRefresh.Hot) {
                            holder.binding.hotView.hotData = items[position].hot
                        }
                    }
                    is HotGridHolder -> {
                        if (payloads[0] == FeedRefresh.Hot) {
                            holder.binding.hotView.hotData = items[position].hot
                        }
                    }
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    // ======================== 评论提示 ========================

    private val tipsSpannable by lazy(LazyThreadSafetyMode.NONE) {
        // Built once, on first access, from the application context.
        val context = BaseApplication.instance
        val spannableString = " 评论他的动态\n会收到对方的消息哦".toSpannable()
        // The DrawableSpan covers only index 0, the leading space, so the icon is drawn in front
        // of the text.
        spannableString.setSpan(
            DrawableSpan(
                context,
                R.mipmap.ic_im_redpacket_small
            ), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString
    }

    /**
     * Computed once on first access: the value from getScreenWidth, minus 24dp and 32dp,
     * divided by four. It is used as the side length of the single hot picture.
     */
    private val ivWidth by lazy(LazyThreadSafetyMode.NONE) {
        (BaseApplication.instance.getScreenWidth() - 24.numberDpToPx() - 32.numberDpToPx()) / 4
    }
}
