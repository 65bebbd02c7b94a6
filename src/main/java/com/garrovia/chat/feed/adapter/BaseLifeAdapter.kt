/*
 * Base adapter for a feed of life moments: subclasses supply the list and map adapter positions to
 * moments through getMomentAt, and row holders call the bind helpers here to fill counts, badges,
 * photos, video, topic and love declarations. Clicks are turned into the nullable position
 * callbacks (comment, praise, delete, more) or into navigation and popups. The two grid
 * decorations are shared by every photo grid bound through this adapter. Subclasses and callers
 * must keep items in step with the notify calls in removeItem.
 */
package com.garrovia.chat.feed.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setBoldColorText
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.net.entity.Pic
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.view.PhotoRV
import com.garrovia.chat.common.view.adapter.LifeImageAdapter
import com.garrovia.chat.feed.dialog.FeedImagePopup
import com.garrovia.chat.feed.dialog.FeedLoveImagePopup
import com.garrovia.chat.feed.util.FeedManager
import feed.binding.FeedVideoBinding
import feed.binding.ItemFeedLoveBinding
import kotlin.LazyThreadSafetyMode
import n0.d_2

/**
 *用户动态适配器基类
 */
abstract class BaseLifeAdapter<VH : RecyclerView.ViewHolder, out T>(val items: List<T>) :
    RecyclerView.Adapter<VH>() {
    /**
     * One instance per column count is reused for every photo grid; bindPhotoView reads the
     * spanCount of a grid's first decoration to decide whether to swap it.
     */
    private val threeColumnDecoration = GridSpacingItemDecoration(3, 4.numberDpToPx(), false)
    private val twoColumnDecoration = GridSpacingItemDecoration(2, 5.numberDpToPx(), false)

    /**
     * Returning null makes setClickListeners, bindFeedPhotos, bindVideo and the more-button click
     * skip their work for that position.
     */
    abstract fun getMomentAt(position: Int): LifeMoment?

    @SuppressLint("SetTextI18n")
    fun bindCommentCount(textView: TextView, data: LifeMoment) {
        val count = data.commentNum
        // A zero count shows the "评论" label instead of the digit 0.
        textView.text = if (count == 0) "评论" else count.toString()
    }

    fun bindHeartbeat(tvHeartbeat: ImageView, data: LifeMoment) {
        // The button is hidden on the current user's own moments, compared by uid.
        tvHeartbeat.isVisible = data.uid != UserManager.getInstanceLazy().uid
        tvHeartbeat.setImageResource(
            when {
                data.isGreet -> R.mipmap.ic_chat
                data.isMale() -> R.mipmap.ic_verb_her
                else -> R.mipmap.ic_verb_her
            }
        )
    }

    @SuppressLint("SetTextI18n")
    fun bindPraise(tvStar: TextView, ivStar: ImageView, data: LifeMoment) {
        val starCount = data.praiseCount
        // Zero praises leaves the text empty; the star is selected only when praiseState is 1.
        tvStar.text = if (starCount == 0) "" else starCount.toString()
        ivStar.isSelected = data.praiseState == 1
    }

    /**
     * One listener instance is shared by all passed views; if no moment exists at the position, no
     * listener is attached.
     */
    fun setClickListeners(position: Int, vararg view: View) {
        getMomentAt(position)?.let { data ->
            val l = PraiseClickListener(data, position)
            view.forEach { it.setOnClickListener(l) }
        }
    }

    fun bindVipStatus(
        data: LifeMoment,
        vipIv: ImageView,
        realPortraitTv: View,
        tvStatus: View
    ) {
        //给VIP认证图标设置可见性：当用户是VIP且该用户为男性时显示
        vipIv.isVisible = data.isVip && data.isMale()
        //给真人认证图标设置可见性：当头像状态为1且该用户为女性时显示
        realPortraitTv.isVisible = data.avatarStatus == 1 && !data.isMale()
        tvStatus.isVisible = data.isOnline == 1 && data.uid != UserManager.getInstanceLazy().uid
        tvStatus.isVisible = false
    }

    /**
     * 回调评论接口
     */
    var commentCallback: ((position: Int) -> Unit)? = null

    /**
     * 回调点赞接口
     */
    var praiseCallback: ((position: Int) -> Unit)? = null
    var deleteCallback: ((position: Int) -> Unit)? = null
    var moreCallback: ((position: Int) -> Unit)? = null

    /**
     * 判断是否自己的动态
     */
    private fun isSelf(lifeMoment: LifeMoment) = lifeMoment.uid == UserManager.getInstanceLazy().userInfo?.uid

    /**
     * Holds the moment object itself, so praiseState is read at click time and sees any later
     * change made to that object.
     */
    inner class PraiseClickListener(val data: LifeMoment, val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Clicks on an already praised moment do nothing, so this listener never reports an
            // un-praise.
            if (data.praiseState == 0) {//未点赞时才回调
                praiseCallback?.invoke(position)
            }
        }
    }

    private fun showFeedImagePopup(
        context: Context,
        itemPosition: Int,
        moment: LifeMoment,
        v: ImageView,
        rv: RecyclerView? = null,
        viewPosition: Int = 0
    ) {
        // True is posted before the popup opens and false from its dismiss callback, so the two
        // posts bracket the popup's lifetime.
        LiveEventBus.get<Any>("FEED_SHOW_IMAGE").post(true)
        val pop = FeedImagePopup.show(
            context,
            moment,
            v,
            rv,
            viewPosition,
        )
        // Delete reports the row position, not the index of the tapped picture.
        pop.popDeleteCallback = {
            deleteCallback?.invoke(itemPosition)
        }
        pop.onDismissCallback = {
            LiveEventBus.get<Any>("FEED_SHOW_IMAGE").post(false)
        }
        pop.popPermissionCallback = {
            FeedManager.instance.updateFeedSee(moment)

        }
    }

    /**
     * 打开动态发布者的用户详情，与当前用户同性别时不跳转
     */
    fun openUserOf(feedMoment: LifeMoment) {
        openUserDetail(feedMoment.sex, feedMoment.uid)
    }

    /**
     * If userInfo is null the comparison is null != sex, which is true, so navigation happens.
     */
    fun openUserDetail(sex: Int, uid: String) {
        val userInfo = UserManager.getInstanceLazy().userInfo
        if (userInfo?.sex != sex) {
            RouterHelper.navigateWithString("/home/userDetail", uid)
        }
    }

    /**
     * 显示照片和视频
     */
    fun bindFeedPhotos(
        position: Int,
        imageView: ImageView,
        recyclerView: PhotoRV,
        videoViewLayout: FeedVideoBinding
    ) {
        // Hidden first because the holder may have shown a video for an earlier moment;
        // bindPhotoView then shows the single image or the grid.
        videoViewLayout.root.isVisible = false
        getMomentAt(position)?.let { moment ->
            bindPhotoView(moment.pic, imageView, recyclerView) { v, viewPosition ->
                //打开照片查看器
                showFeedImagePopup(v.context, position, moment, v, recyclerView, viewPosition)
            }
        }
    }

    /**
     * 绑定打开爱情宣言详情
     */
    fun bindLove(love: FeedLove?, holder: LifeAdapter.LoveHolder) {
        // A null love binds nothing, leaving the views as they were.
        love?.apply {
            val binding: ItemFeedLoveBinding = holder.binding
            binding.avatarLeft.setData(loveUserAvatar, loveDecoration?.avatarFrame)
            binding.avatarRight.setData(
                loveTargetUserAvatar, loveTargetDecoration?.avatarFrame
            )
            binding.name1.setGradientText(loveUserNickname.orEmpty(), loveDecoration?.colorNickname)
            binding.name2.setGradientText(loveTargetUserNickname.orEmpty(), loveTargetDecoration?.colorNickname)

            binding.title.setBoldColorText(loveTitle.orEmpty())
            binding.content.bind(this)
            binding.content.setContent(loveContent)

            // The expand or contract state is stored on the FeedLove object, so it survives
            // rebinding of the same data; content is set again so the new state takes effect.
            binding.textLayout.setOnClickListener {
                if (status == StatusType.STATUS_CONTRACT) {
                    status = StatusType.STATUS_EXPAND
                } else {
                    status = StatusType.STATUS_CONTRACT
                }
                binding.content.bind(this)
                binding.content.setContent(loveContent)
            }
            // With no pictures both photo views are hidden explicitly, since bindPhotoView changes
            // nothing for an empty list.
            if (lovePicList.isNotEmpty()) {
                bindPhotoView(lovePicList, binding.singleImage, binding.photoList) { v, position ->
                    FeedLoveImagePopup.showLovePopup(
                        v.context,
                        this,
                        v,
                        binding.photoList,
                        position,
                    )
                }
            } else {
                binding.singleImage.isVisible = false
                binding.photoList.isVisible = false
            }
            binding.loveView.loveData = this
            //打开宣言人详情
            binding.loveLayout.setNonDoubleClickListener {
                RouterHelper.navigateWithInt("/life/loverDetail", loveId)
            }
        }
    }

    fun bindPhotoView(
        imageList: List<Pic>,
        singleView: ImageView,
        recyclerView: PhotoRV,
        onClick: (v: ImageView, viewPosition: Int) -> Unit
    ) {
        // Two or four images give a 2-column grid (2x1 or 2x2); three, or five and more, give 3
        // columns. For a single image the value is unused.
        val spanCount = if (imageList.size == 2 || imageList.size == 4) 2 else 3
        // Lazy so the decoration is picked only on the branches that add it.
        val itemDecoration by lazy(LazyThreadSafetyMode.NONE) {
            if (spanCount == 2) twoColumnDecoration else threeColumnDecoration
        }
        //按多图
        if (imageList.size > 1) {
            singleView.isVisible = false
            recyclerView.isVisible = true
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
            // Grids are recycled and may already carry a decoration; at most one is kept, and it
            // is replaced only when its column count differs.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(itemDecoration)
            } else {
                // The decoration's spanCount is private, so the two cached decorations are
                // compared instead.
                if (recyclerView.getItemDecorationAt(0) !== itemDecoration) {
                    recyclerView.removeItemDecorationAt(0)
                    recyclerView.addItemDecoration(itemDecoration)
                }
            }
            recyclerView.clipToOutline = true
            // A new adapter is created on each bind, carrying the same click callback.
            recyclerView.adapter = LifeImageAdapter(
                imageList, onClick
            )
        } else if (imageList.size == 1) {//按单图
            singleView.isVisible = true
            recyclerView.isVisible = false
            val pic = imageList[0]
            val params = singleView.layoutParams as ConstraintLayout.LayoutParams
            // Portrait images get a 270dp height and a proportional width. For example, 1080x1920
            // at 810px height gives 810 / (1920 / 1080) ≈ 455.6, truncated to 455px. A zero width
            // falls back to a square.
            if (pic.height > pic.width) {
                params.height = 270.0.numberDpToPx()
                params.width =
                    if (pic.width == 0) params.height else (params.height / (pic.height.toFloat() / pic.width)).toInt()

            } else {
                // Landscape or square images get a 270dp width and a proportional height; a zero
                // height falls back to a square.
                params.width = 270.0.numberDpToPx()
                params.height =
                    if (pic.height == 0) params.width else (params.width / (pic.width.toFloat() / pic.height)).toInt()
            }
            singleView.layoutParams = params
            singleView.clipToOutline = true
            singleView.setRoundCornerOutline(8.numberDpToPx())
            singleView.scaleType = ImageView.ScaleType.CENTER_CROP
            singleView.foreground = d_2.i(singleView.context, R.drawable.ripple_4dp)
            singleView.loadImage(
                pic.smallPic, 8.numberDpToPx()
            ) { it.placeholder(R.drawable.shape_f1f1f1_4) }
            // A single image always reports view index 0.
            singleView.setOnClickListener {
                onClick.invoke(singleView, 0)
            }
        }
    }

    /**
     * A null topic hides the view.
     */
    fun bindTopic(data: LifeMoment, view: TextView) {
        if (data.topic != null) {
            view.isVisible = true
            view.text = data.topic?.title
        } else {
            view.isVisible = false
        }
    }

    fun bindVideo(
        position: Int,
        imageView: ImageView,
        recyclerView: RecyclerView,
        videoViewLayout: FeedVideoBinding
    ) {
        videoViewLayout.root.setRoundCornerOutline(8.numberDpToPx())
        // Without a moment only the corner outline is applied, and visibility is left unchanged.
        val moment = getMomentAt(position) ?: return
        videoViewLayout.root.foreground = d_2.i(imageView.context, R.drawable.ripple_8dp)
        videoViewLayout.ivVideoFirst.loadImage(
            moment.videoFirst
        ) { it.placeholder(R.drawable.shape_f1f1f1) }
        // The video path hides both the single image and the grid, the reverse of bindFeedPhotos.
        videoViewLayout.root.isVisible = true
        imageView.isVisible = false
        recyclerView.isVisible = false
        videoViewLayout.root.setOnClickListener {
            showFeedImagePopup(
                imageView.context,
                position,
                moment,
                videoViewLayout.ivVideoFirst
            )
            // The player is stopped after the popup opens; any exception from stopping is
            // discarded.
            runCatching {
                videoViewLayout.videoView.player?.stop()
            }
        }
    }

    fun more(
        position: Int,
        imageView: ImageView
    ) {
        // The moment is looked up at click time using the position captured at bind time, and only
        // after the emptiness check and UserManager's restriction gate pass.
        imageView.setOnClickListener {
            if (items.isNotEmpty()) {
                UserManager.getInstanceLazy().runIfNotRestricted {
                    val data = getMomentAt(position)
                    data?.let { moment ->
                        DialogManager.showFeedMoreDialog(
                            imageView.context,
                            moment, {
                                // Delete from the dialog reports the same captured position as
                                // deleteCallback does elsewhere.
                                deleteCallback?.invoke(position)
                            }, {
                                FeedManager.instance.updateFeedSee(moment)
                            }
                        )
                    }
                }
            }
        }

    }

    /**
     * 移除item项
     */
    fun removeItem(position: Int) {
        // Only notifies; items is a read-only List, so the caller must already have removed the
        // element. For example, removing position 2 when items now holds 5 rebinds positions 2 to
        // 4, so the positions captured in their listeners are refreshed. When the last item is
        // removed, position equals size and no range is rebound.
        notifyItemRemoved(position)
        if (position != items.size) {
            notifyItemRangeChanged(position, items.size - position)
        }
    }

    override fun getItemCount(): Int {
        // The count comes straight from items, so it matches the list only while the caller keeps
        // items and the notify calls in step.
        return items.size
    }
}
