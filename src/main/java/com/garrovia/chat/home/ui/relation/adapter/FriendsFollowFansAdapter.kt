/*
 * Rows of a relation list (type 0 friends, 1 follows, 2 fans): portrait, name, sex and age, VIP
 * mark, sign and a follow button. A fan not yet followed back can be followed from the row; the
 * row marks the user followed at once and RelationFragment undoes it if the request fails.
 */
package com.garrovia.chat.home.ui.relation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean
import databinding.FriendsFollowFansBinding

class FriendsFollowFansAdapter(
    private val context: Context,
    private val type: Int,
    private val list: List<FriendsFollowFansBean>,
    private val onItemClick: (FriendsFollowFansBean) -> Unit,
    private val onFollowClick: (FriendsFollowFansBean) -> Unit
) : RecyclerView.Adapter<FriendsFollowFansAdapter.ViewHolder>() {

    class ViewHolder(val binding: FriendsFollowFansBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(FriendsFollowFansBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.binding.apply {
            ivPortrait.setData(bean.avatar, bean.decoration?.avatarFrame)
            tvNickName.text = bean.nickname
            tvGender.setAge(bean.sex == 1, bean.age)
            ivVip.isVisible = bean.isVip
            tvSign.text = bean.sign
            tvSign.isVisible = bean.sign.isNotEmpty()
            val followed = bean.isFollowed == 1
            tvFollow.text = when {
                type == 0 -> "互相关注"
                followed -> "已关注"
                else -> "回关"
            }
            tvFollow.isEnabled = type == 2 && !followed
            tvFollow.setOnClickListener {
                if (type == 2 && bean.isFollowed != 1) {
                    bean.isFollowed = 1
                    notifyItemChanged(holder.bindingAdapterPosition)
                    onFollowClick(bean)
                }
            }
            root.setOnClickListener { onItemClick(bean) }
        }
    }
}
