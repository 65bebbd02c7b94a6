/*
 * Shows recommended users with avatar, nickname, gender and age, an optional title and a follow
 * button, and opens the user's profile on a tap. Follow state comes from FollowManger at bind time
 * rather than from the list. A bind with any payload refreshes only that button, so follow state
 * can change without rebinding the whole row.
 */
package com.garrovia.chat.common.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemFeedRecommendUserBinding
import com.garrovia.chat.common.extension.setGradientTextDefaults
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.FollowManger
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.RecommendUserBean

class RecommendUserAdapter(val list: List<RecommendUserBean>) : RecyclerView.Adapter<RecommendUserAdapter.RecommendUserViewHolder>() {

    inner class RecommendUserViewHolder(val binding: ItemFeedRecommendUserBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendUserViewHolder {
        val binding = ItemFeedRecommendUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendUserViewHolder, position: Int) {
        val user = list[position]
        holder.binding.headIv.setData(user.avatar, user.decoration?.avatarFrame)
        holder.binding.nicknameTv.setGradientTextDefaults(user.nickname, user.decoration?.colorNickname)
        // A sex value of 1 is passed as true, and any other value as false.
        holder.binding.genderTv.setAge(user.sex == 1, user.age)
        holder.binding.recommendTitleTv.text = user.recommendTitle
        holder.binding.recommendTitleTv.isVisible = user.recommendTitle.isNotEmpty()
        holder.binding.attentionTv.setNonDoubleClickListener { view ->
            handleAttentionClick(user, view)
        }
        // A null answer counts as not following, so the follow button stays visible.
        val following = FollowManger.instance.isFollowing(user.userId)
        holder.binding.attentionTv.visibility = if (following == true) View.GONE else View.VISIBLE
        holder.binding.root.setNonDoubleClickListener { view ->
            handleAvatarClick(user, view)
        }
    }

    override fun onBindViewHolder(holder: RecommendUserViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any non-empty payload, whatever its contents, takes this shortcut. An empty payload list
        // falls back to the full bind through the superclass.
        if (payloads.isNotEmpty()) {
            val following = FollowManger.instance.isFollowing(list[position].userId)
            holder.binding.attentionTv.visibility = if (following == true) View.GONE else View.VISIBLE
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun handleAvatarClick(data: RecommendUserBean, view: View) {
        UserManager.openUserDetail(data.userId)
    }

    private fun handleAttentionClick(data: RecommendUserBean, view: View) {
        // Only asks FollowManger to follow; the button is hidden once a later bind sees the user
        // as followed.
        FollowManger.instance.follow(data.userId, true)
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
