/*
 * Lists FriendsFollowFansBean entries as share targets, reusing the shared store-share row but
 * filling only avatar and nickname. onCreateViewHolder inflates a row, and onBindViewHolder fills
 * it by position and wires a click that hands the entry to onItemClick, which does nothing unless
 * the caller passes one.
 */
package com.garrovia.chat.home.ui.storeshare.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean
import databinding.ItemStoreShareBinding

class StoreFriendsFollowFansAdapter(
    private val context: Context,
    private val items: List<FriendsFollowFansBean>,
    val onItemClick: (FriendsFollowFansBean) -> Unit = {

    }
) : RecyclerView.Adapter<StoreFriendsFollowFansAdapter.FriendsFollowFansViewHolder>() {

    inner class FriendsFollowFansViewHolder(
        val binding: ItemStoreShareBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FriendsFollowFansViewHolder {
        val holderBinding = ItemStoreShareBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return FriendsFollowFansViewHolder(holderBinding)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: FriendsFollowFansViewHolder, position: Int) {
        val data = items[position]
        holder.binding.ivPortrait.setData(data.avatar, "")
        // The degree label of the shared layout is not set here, so it keeps its layout default.
        holder.binding.tvNickName.text = data.nickname
        bindClickListener(data, holder)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun bindClickListener(
        data: FriendsFollowFansBean,
        holder: FriendsFollowFansViewHolder
    ) {
        // Rebinding replaces the listener, so a recycled row always reports the entry now at its
        // position.
        holder.itemView.setNonDoubleClickListener {
            onItemClick(data)
        }
    }
}
