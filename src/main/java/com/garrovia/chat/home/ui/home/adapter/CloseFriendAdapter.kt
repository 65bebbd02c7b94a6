/*
 * Binds close-friend entries to rows with avatar, decorated nickname, a pinned-row tint, an
 * intimacy badge, an online dot and a VIP mark. A tap hands the entry to onItemClick. A long press
 * hands the entry and the pressed view to onItemLongClick.
 */
package com.garrovia.chat.home.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import com.garrovia.chat.home.R
import databinding.ItemCloseFriendBinding

class CloseFriendAdapter(
    private val context: Context,
    private val data: List<ImCloseFriendResponse>,
    val onItemClick: (ImCloseFriendResponse) -> Unit = {},
    val onItemLongClick: (ImCloseFriendResponse, View) -> Unit
) : RecyclerView.Adapter<CloseFriendAdapter.CloseFriendViewHolder>() {

    inner class CloseFriendViewHolder(val binding: ItemCloseFriendBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: CloseFriendViewHolder, position: Int) {
        val item = data[position]

        /**
         * isTop of 1 tints the row with color_4_FF5252 and anything else sets transparent, which
         * recycled rows need so a pinned tint is not carried onto an unpinned entry.
         */
        holder.itemView.setBackgroundResource(
            if (item.isTop == 1) R.color.color_4_FF5252 else R.color.transparent
        )

        val decoration = item.decoration
        holder.binding.ivPortrait.setData(item.avatar, decoration?.avatarFrame)
        holder.binding.tvNickName.setGradientText(item.nickname, decoration?.colorNickname)

        /**
         * The badge shows only for a non-null degree whose toInt() is above zero, for example
         * degree 36 shows "36℃". A null, zero or negative degree hides llIntimacy with GONE.
         */
        item.degree?.let {
            if (it.toInt() > 0) {
                holder.binding.tvIntimacy.text = "${item.degree}℃"
                holder.binding.llIntimacy.visibility = View.VISIBLE
            } else {
                holder.binding.llIntimacy.visibility = View.GONE
            }
        } ?: run {
            holder.binding.llIntimacy.visibility = View.GONE
        }

        // 展示在线状态
        holder.binding.viewOnline.isVisible = item.isOnline == 1

        // Vip 且 sex 为 1 时显示 Vip 标识
        holder.binding.ivVip.isVisible = item.isVip && item.sex == 1

        bindListeners(item, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloseFriendViewHolder {
        val binding = ItemCloseFriendBinding.inflate(LayoutInflater.from(context), parent, false)
        return CloseFriendViewHolder(binding)
    }

    override fun getItemCount() = data.size

    private fun bindListeners(bean: ImCloseFriendResponse, holder: CloseFriendViewHolder) {
        holder.itemView.setNonDoubleClickListener {
            onItemClick(bean)
        }

        // Returning true consumes the long press, so Android does not also deliver the tap
        // to the click listener when the finger lifts.
        holder.itemView.setOnLongClickListener {
            onItemLongClick(bean, it)
            true
        }
    }
}
