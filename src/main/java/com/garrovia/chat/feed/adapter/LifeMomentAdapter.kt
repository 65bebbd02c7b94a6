/*
 * Binds LifeMoment feed rows on top of BaseLifeAdapter, which keeps the items list passed in. A
 * full bind fills every view of a row. A bind that carries a FeedRefresh payload redraws only the
 * praise, heartbeat or visibility-lock views, so small updates don't rebind the whole row. Each
 * holder stores itself in its itemView's tag, so code that holds only the row View can get its
 * holder back. The expand or collapse state of the text is kept on the LifeMoment itself, so it
 * survives view recycling and rebinds.
 */
package com.garrovia.chat.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.extension.setOnNonDoubleClick
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.FeedRefresh
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.page.PageRouter
import feed.binding.LifeMomentItemBinding

class LifeMomentAdapter(list: MutableList<LifeMoment>) :
    BaseLifeAdapter<LifeMomentAdapter.LifeMomentViewHolder, LifeMoment>(list) {

    inner class LifeMomentViewHolder(val binding: LifeMomentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Lets anyone holding the row View reach this holder through view.tag.
            itemView.tag = this
        }
    }

    var contentCallback: ((String) -> Unit)? = null

    /**
     * Indexes items directly, so the position must be in 0 until itemCount. A position outside
     * that range throws instead of returning null.
     */
    override fun getMomentAt(position: Int): LifeMoment? {
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeMomentViewHolder {
        return LifeMomentViewHolder(
            LifeMomentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: LifeMomentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // With no payload, the default RecyclerView behaviour calls the two-argument
            // onBindViewHolder, which does a full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val moment = items[holder.bindingAdapterPosition]
            // Only the first payload is looked at. Any other payload, or any later ones, leave the
            // row unchanged.
            when (payloads[0]) {
                FeedRefresh.Praise -> {
                    bindPraise(
                        holder.binding.tvStar,
                        holder.binding.ivStar,
                        moment
                    )
                }

                FeedRefresh.Heart -> {
                    bindHeartbeat(holder.binding.ivHeartbeat, moment)
                }

                FeedRefresh.Comment -> {
                    bindCommentCount(holder.binding.tvLifeComment, moment)
                }

                FeedRefresh.Private -> {
                    // Uses the same rule as the full bind: the lock icon shows only on the user's
                    // own moment when isAllowOtherSee is 0.
                    val isSelf = moment.uid == UserManager.getInstance().uid
                    holder.binding.ivIsAllowOtherSee.visibility =
                        if (isSelf && moment.isAllowOtherSee == 0) {
                            VISIBLE
                        } else {
                            GONE
                        }
                }
            }
        }
    }


    override fun onBindViewHolder(holder: LifeMomentViewHolder, position: Int) {
        // nowPos is captured by the click lambdas below, so they report the position the row had
        // when it was bound.
        val nowPos = holder.bindingAdapterPosition
        val moment: LifeMoment = items[nowPos]
        val binding = holder.binding
        //点赞相关
        binding.ivStar.visibility = View.VISIBLE
        binding.ivStar.isSelected = moment.praiseState == 1
        // A count of zero shows empty text rather than "0". For example, 3 shows "3".
        binding.tvStar.text =
            if (moment.praiseCount == 0) "" else moment.praiseCount.toString()
        //是否允许被他人查看
        val isSelf = moment.uid == UserManager.getInstance().uid
        binding.ivIsAllowOtherSee.visibility = if (isSelf && moment.isAllowOtherSee == 0) {
            VISIBLE
        } else {
            GONE
        }
        // 话题标签
        bindTopic(moment, binding.tvTag)

        setClickListeners(nowPos, binding.tvStar, binding.ivStar)
        // 评论 and the more menu (delete / visibility on one's own moment)
        bindCommentCount(binding.tvLifeComment, moment)
        binding.tvLifeComment.setOnClickListener { commentCallback?.invoke(nowPos) }
        more(nowPos, binding.ivMore)
        binding.ivHead.setData(moment.avatar, moment.decoration?.avatarFrame)
        //心跳认识
        bindHeartbeat(binding.ivHeartbeat, moment)

        binding.ivHeartbeat.setOnNonDoubleClick {
            // A moment already greeted opens a one-to-one chat straight away. Otherwise the tap
            // hands nowPos to moreCallback, if one is set.
            if (moment.isGreet) {
                ImManager.startP2PChat(moment.uid, moment.avatar, moment.nickname)
            } else {
                moreCallback?.invoke(nowPos)
            }
        }
        binding.tvTime.text = moment.time
        binding.tvName.setGradientText(moment.nickname, moment.decoration?.colorNickname)
        binding.expandableText.bind(moment)
        binding.expandableText.setContent(moment.content)
        binding.layoutTextContext.visibility = if (moment.content.isNotEmpty()) {
            VISIBLE
        } else {
            GONE
        }

        binding.layoutTextContext.setOnClickListener {
            // Toggles between collapsed and expanded. Any other status becomes collapsed. The view
            // is then re-bound so it redraws with the new state.
            if (moment.status == StatusType.STATUS_CONTRACT) {
                moment.status = StatusType.STATUS_EXPAND
            } else {
                moment.status = StatusType.STATUS_CONTRACT
            }
            binding.expandableText.bind(moment)
            binding.expandableText.setContent(moment.content)
        }

        // Pictures win over video. A moment with pictures and type 2 still shows pictures. Video
        // is used only when there are no pictures, type is 2 and video is non-null. Otherwise all
        // three media views are hidden.
        if (moment.pic.isNotEmpty()) {
            bindFeedPhotos(
                nowPos,
                binding.ivSingleView,
                binding.rvPhoto,
                binding.layoutVideo
            )
        } else {
            if (moment.type == 2 && moment.video != null) {
                // 视频
                bindVideo(
                    nowPos,
                    binding.ivSingleView,
                    binding.rvPhoto,
                    binding.layoutVideo
                )
            } else {
                binding.ivSingleView.visibility = GONE
                binding.rvPhoto.visibility = GONE
                binding.layoutVideo.root.visibility = GONE
            }
        }

        binding.ivHead.setOnClickListener {
            onHeadClick(moment, it)
        }
        binding.tvName.setOnClickListener {
            onNameClick(moment, it)
        }
        binding.tvTag.setOnClickListener {
            openTopic(moment, it)
        }
        binding.root.setOnNonDoubleClick {
            openLifeDetail(moment, it)
        }
        bindVipStatus(moment, binding.vipIv, binding.realPortraitIv, binding.tvStatus)
        // A null tagList sets null text. A list such as ["a","b"] shows "a | b".
        binding.tvTags.text = moment.tagList?.joinToString(" | ")
    }

    private fun openLifeDetail(moment: LifeMoment, it: View) {
        PageRouter.navigateWithString("/life/detail", moment.id.toString())
    }

    /**
     * Name and avatar taps take the same openUserOf path. The View argument is not used.
     */
    private fun onNameClick(moment: LifeMoment, it: View) {
        openUserOf(moment)
    }

    private fun onHeadClick(moment: LifeMoment, it: View) {
        openUserOf(moment)
    }


    fun openTopic(moment: LifeMoment, view: View) {
        // Does nothing when the moment has no topic.
        moment.topic?.let {
            PageRouter.navigateWithParcelable("/life/topic", it)
        }
    }

}
