/*
 * Binds each message task to a horizontally laid out item with an amount, a title and a state
 * icon, spaced so the row spans the screen width. The first task with state 0 gets a highlighted
 * title. Tapping any item routes to that first state-0 task's uri, not to the clicked one.
 */
package com.garrovia.chat.home.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.net.entity.MessageTaskResponse
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.home.R
import databinding.RedPacketItemBinding

class RedPacketAdapter(
    private val context: Context,
    private val data: List<MessageTaskResponse>
) : RecyclerView.Adapter<RedPacketAdapter.RedPacketViewHolder>() {

    /**
     * Subtracts (32 + 30 + 51·n) dp from the screen width and splits the rest over the n−1 gaps.
     * For example, n = 3 on a 1080 px screen with dpToPx(215f) = 645 gives (1080 − 645) / 2 = 217
     * px. A single item gets 0.
     */
    var itemSpacing = if (data.size > 1) (DisplayUtil.helper.getScreenWidth(context) - DisplayUtil.helper.dpToPx(32 + 30 + 51f * data.size)) / (data.size - 1) else 0

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPacketViewHolder {
        return RedPacketViewHolder(
            RedPacketItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RedPacketViewHolder, position: Int) {
        if (position < 0 || position > data.size - 1) return
        val item = data[position]
        val binding = holder.binding
        // 设置间距（最后一个不需要右外边距）
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Both branches assign the margin because a recycled view keeps whatever margin its
        // previous position set.
        if (position < data.size - 1) {
            layoutParams.marginEnd = itemSpacing
        } else {
            layoutParams.marginEnd = 0
        }
        binding.root.layoutParams = layoutParams
        binding.tvAmount.text = item.amount
        binding.tvTitle.text = item.title
        binding.ivIcon.setImageResource(if (item.state == 1) R.mipmap.ic_right_28 else R.mipmap.ic_red_packet_28)
        val notGetFirstIndex = data.indexOfFirst { it.state == 0 }
        // 领取后处理
        if (item.state == 1) {
            binding.tvTitle.setTextColor(context.getColor(R.color.color_4E4E50))
        } else {
            binding.tvTitle.setTextColor(context.getColor(R.color.color_222222))
        }
        // This highlight overrides the state-based color chosen above, and the else branch clears
        // any gradient left on a recycled view.
        if (notGetFirstIndex == position) {
            binding.tvTitle.setTextColor(context.getColor(R.color.color_Btn))
            binding.tvTitle.setBackgroundResource(R.drawable.shape_common_gradient_9)
        } else {
            binding.tvTitle.setBackgroundResource(0)
        }
        holder.itemView.setNonDoubleClickListener{
            openFirstPending()
        }
    }

    inner class RedPacketViewHolder(val binding: RedPacketItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Nothing happens when no task has state 0 (index −1) or when that task's uri is null.
     */
    private fun openFirstPending() {
        val index = data.indexOfFirst { it.state == 0 }
        if (index in data.indices) {
            data[index].uri?.apply {
                RouterManager.parseRouter(this)
            }
        }
    }
}
