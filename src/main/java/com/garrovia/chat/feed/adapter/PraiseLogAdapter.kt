/*
 * Shows a list of praise log entries in a RecyclerView, one row per entry, from a list that this
 * adapter only reads and never changes. Each row shows the praiser's avatar with frame, gradient
 * nickname, time, age badge, VIP mark and recommend tag, the first picture of the praised feed,
 * and a background shade that tells read rows from unread ones. Tapping the row opens the feed
 * detail by feedId. Tapping the avatar opens the user detail only when nobody is logged in or the
 * entry's sex differs from the logged-in user's.
 */
package com.garrovia.chat.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.extension.setHeartBeatStatus
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.PraiseLog
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.feed.R
import feed.binding.PraiseLogBinding

class PraiseLogAdapter(val list: List<PraiseLog>) :
    RecyclerView.Adapter<PraiseLogAdapter.PraiseLogViewHolder>() {

    inner class PraiseLogViewHolder(val binding: PraiseLogBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PraiseLogViewHolder {
        return PraiseLogViewHolder(
            PraiseLogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PraiseLogViewHolder, position: Int) {
        // Reads the entry at the holder's current adapter position, not at the position argument.
        val data = list[holder.bindingAdapterPosition]
        val binding = holder.binding

        //设置头像名字
        binding.ivHead.setData(data.avatar, data.decoration?.avatarFrame)
        binding.tvName.setGradientText(data.nickname, data.decoration?.colorNickname)
        binding.tvTime.text = data.time
        // A null, empty or blank picture URL hides the thumbnail. Otherwise it loads with 4dp
        // rounded corners and a grey placeholder.
        if (data.feedFirstPic.isNullOrBlank()) {
            binding.ivPic.visibility = GONE
        } else {
            binding.ivPic.visibility = VISIBLE
            binding.ivPic.loadImage(data.feedFirstPic, numberDpToPx(4)) {
                it.placeholder(R.drawable.shape_f1f1f1_4)
            }
        }
        // Only sex 1 marks the gender view selected. Every other value clears it, so a recycled
        // row never keeps the previous entry's state.
        if (data.sex == 1) {
            binding.tvGender.isSelected = true
        } else {
            binding.tvGender.isSelected = false
        }
        binding.tvGender.text = data.age.toString()

        // An isRead value of 1 gives the grey F7F8FA background, and anything else gives white.
        // Both branches set it because views are recycled.
        if (data.isRead == 1) {
            binding.root.setBackgroundResource(R.color.color_F7F8FA)
        } else {
            binding.root.setBackgroundResource(R.color.white)
        }
        binding.ivHead.setOnClickListener {
            //头像
            openUserDetail(data, it)
        }
        // 查看详情
        binding.root.setOnClickListener {
            openFeedDetail(data, it)
        }
        binding.tvDesc.text = data.content
        binding.ivVideo.visibility = if (data.isVideo == 1) VISIBLE else GONE
        // The VIP badge needs both isVip and sex 1. A VIP entry with any other sex stays hidden.
        binding.ivVip.visibility = if (data.isVip && data.sex == 1) {
            VISIBLE
        } else {
            GONE
        }
        binding.tagBottomTv.setRecommend(data.recommendTitle, data.recommendIconType)
        binding.tvHeartBeatTag.setHeartBeatStatus(data.heartBeatStatus)
    }

    private fun openFeedDetail(data: PraiseLog, it: View) {
        PageRouter.navigateWithString("/life/detail", data.feedId)

    }

    private fun openUserDetail(data: PraiseLog, it: View) {
        val loginUser = UserManager.getInstance().userInfo
        // Tapping a same-sex user's avatar while logged in does nothing.
        if (loginUser == null || data.sex != loginUser.sex) {
            PageRouter.navigateWithString("/home/userDetail", data.uid)
        }
    }
}
