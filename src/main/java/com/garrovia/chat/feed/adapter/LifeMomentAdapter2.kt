/*
 * Binds LifeMoment items from the base adapter's list into LifeMomentItemBinding rows. It hands
 * the heartbeat, praise, topic, media and VIP parts to helpers inherited from BaseLifeAdapter. A
 * full bind sets every view and resets every click handler. A FeedRefresh payload updates only the
 * matching views. The private-icon rule therefore appears in both bind paths and must stay
 * identical. Click lambdas capture the index and item from bind time, so a row must be fully
 * rebound for them to follow a moved item.
 */
package com.garrovia.chat.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import feed.binding.LifeMomentItemBinding
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.extension.setOnClick
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.FeedRefresh
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.page.PageRouter

class LifeMomentAdapter2(list: MutableList<LifeMoment>) :
    BaseLifeAdapter<LifeMomentAdapter2.LifeMomentViewHolder, LifeMoment>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeMomentViewHolder {
        val binding = LifeMomentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LifeMomentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LifeMomentViewHolder, position: Int) {
        // Items are read by bindingAdapterPosition instead of the position argument. The same
        // index is passed to setClickListeners and to the media helpers.
        val index = holder.bindingAdapterPosition
        val data = items[index]
        val binding = holder.binding
        binding.ivStar.visibility = View.VISIBLE
        // Only praiseState 1 shows the star as selected. Any other value, 0 included, clears it.
        // The count text below is blank when praiseCount is 0, otherwise the number.
        binding.ivStar.isSelected = data.praiseState == 1
        setClickListeners(index, binding.tvStar, binding.ivStar)
        binding.ivHead.setData(data.avatar, data.decoration?.avatarFrame)

        // The lock icon needs both conditions. For example, own uid with isAllowOtherSee 0 shows
        // it. Own uid with 1 hides it, and another user's uid with 0 also hides it.
        val showPrivateIcon = data.uid == UserManager.getInstanceLazy().uid
                && data.isAllowOtherSee == 0
        binding.ivIsAllowOtherSee.isVisible = showPrivateIcon

        // 心动
        bindHeartbeat(binding.ivHeartbeat, data)
        binding.ivHeartbeat.setOnClick {
            // isGreet picks the branch on each tap. If moreCallback is null, an ungreeted tap does
            // nothing.
            if (data.isGreet) {
                // 已打招呼, 跳转到聊天
                ImManager.startP2PChat(data.uid, data.avatar, data.nickname)
            } else {
                // 未打招呼, 开始招呼逻辑
                moreCallback?.invoke(index)
            }
        }

        // 时间
        binding.tvTime.text = data.time

        // 用户名
        binding.tvName.setGradientText(data.nickname, data.decoration?.colorNickname)

        // 文本
        binding.tvContent.text = data.content
        // Empty content hides the text view entirely instead of leaving a blank line.
        binding.tvContent.isVisible = data.content.isNotEmpty()

        // 收藏
        binding.tvStar.text =
            if (data.praiseCount == 0) "" else data.praiseCount.toString()

        // 话题
        bindTopic(data, binding.tvTag)

        // 图片
        if (data.pic.isNotEmpty()) { // 图片优先选择
            // Pictures take priority. A type 2 moment with both pic entries and a video still
            // shows only its photos.
            bindFeedPhotos(index, binding.ivSingleView, binding.rvPhoto, binding.layoutVideo)
        } else if (data.type == 2 && data.video != null) { // 视频 type == 2
            bindVideo(index, binding.ivSingleView, binding.rvPhoto, binding.layoutVideo)
        } else { // 其他, 隐藏图片和视频
            // All three media containers are hidden here so a recycled row cannot keep media from
            // the item it showed before.
            binding.ivSingleView.isVisible = false
            binding.rvPhoto.isVisible = false
            binding.layoutVideo.root.isVisible = false
        }

        binding.ivHead.setOnClickListener {
            openUserOf(data)
        }
        binding.tvName.setOnClickListener {
            openUserOf(data)
        }
        binding.tvTag.setOnClickListener {
            // The tag click navigates only when topic is non-null. It sends the topic as a
            // parcelable to the "/life/topic" route.
            data.topic?.let { topic -> PageRouter.navigateWithParcelable("/life/topic", topic) }
        }

        bindVipStatus(data, binding.vipIv, binding.realPortraitIv, binding.tvStatus)

        // 标签
        binding.tvTags.text = data.tagList?.joinToString(" | ")
    }

    /**
     * Indexes the list directly, so an out-of-range position throws instead of returning null.
     */
    override fun getMomentAt(position: Int): LifeMoment? {
        return items[position]
    }

    inner class LifeMomentViewHolder(val binding: LifeMomentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Storing the holder in the row's tag lets code that has only the item view get back
            // to its binding.
            itemView.tag = this
        }
    }

    /**
     * Empty payloads go to the superclass, which by RecyclerView's default forwards them to the
     * full two-argument bind.
     */
    override fun onBindViewHolder(holder: LifeMomentViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val data = items[holder.bindingAdapterPosition]
            // Only the first payload is read. Comment and unrecognised payloads leave the row
            // unchanged.
            when (payloads[0]) {
                FeedRefresh.Praise -> {
                    bindPraise(holder.binding.tvStar, holder.binding.ivStar, data)
                }

                FeedRefresh.Comment -> {
                }

                FeedRefresh.Private -> {
                    holder.binding.ivIsAllowOtherSee.isVisible =
                        data.uid == UserManager.getInstanceLazy().uid
                                && data.isAllowOtherSee == 0
                }

                FeedRefresh.Heart -> {
                    bindHeartbeat(holder.binding.ivHeartbeat, data)
                }

                else -> {
                }
            }
        }
    }


}
