/*
 * Binds call-record entries to rows with avatar and frame, decorated nickname, tip, time, online
 * dot and a call icon chosen from the call's type and subtype. A row tap passes the entry to
 * onItemClick. A tap on the icon passes it to onCall.
 */
package com.garrovia.chat.home.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.CallRecordsResponse
import com.garrovia.chat.home.R
import databinding.ItemCallRecordsBinding

class CallRecordsAdapter(
    private val context: Context,
    private val data: List<CallRecordsResponse>,
    val onItemClick: (CallRecordsResponse) -> Unit = {},
    val onCall: (CallRecordsResponse) -> Unit = {}
) : RecyclerView.Adapter<CallRecordsAdapter.CallRecordsViewHolder>() {

    inner class CallRecordsViewHolder(val binding: ItemCallRecordsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: CallRecordsViewHolder, position: Int) {
        val item = data[position]

        val decoration = item.decoration
        holder.binding.ivPortrait.setData(item.avatar, decoration?.avatarFrame)
        holder.binding.tvNickName.setGradientText(item.nickname, decoration?.colorNickname)

        holder.binding.tvTip.text = item.tip
        holder.binding.tvTime.text = item.time

        /**
         * Type 1 selects the audio icons and type 2 the video ones; within each, subtype 1 gives
         * the dial image and subtype 2 the answer image, so type 2 with subtype 1 shows
         * ic_call_records_dial_video. Any other combination sets no image in this method.
         */
        if (item.type == 1) {
            if (item.subtype == 1) {
                holder.binding.ivCall.setImageResource(R.mipmap.ic_call_records_dial_audio)
            } else if (item.subtype == 2) {
                holder.binding.ivCall.setImageResource(R.mipmap.ic_call_records_answerl_audio)
            }
        } else if (item.type == 2) {
            if (item.subtype == 1) {
                holder.binding.ivCall.setImageResource(R.mipmap.ic_call_records_dial_video)
            } else if (item.subtype == 2) {
                holder.binding.ivCall.setImageResource(R.mipmap.ic_call_records_answer_video)
            }
        }
        /**
         * Only tipRed equal to 1 gives the red-toned tip colour; every other value, including 0 or
         * unknown codes, gets color_A2A1A1, so each bind sets one of the two.
         */
        if (item.tipRed == 1) {
            holder.binding.tvTip.setTextColor(context.getColor(R.color.color_E04A5A))
        } else {
            holder.binding.tvTip.setTextColor(context.getColor(R.color.color_A2A1A1))
        }

        // 展示在线状态
        holder.binding.viewOnline.isVisible = item.isOnline == 1

        /**
         * Listeners are re-attached on every bind so they capture the entry now shown by this
         * reused holder.
         */
        bindListeners(item, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallRecordsViewHolder {
        val binding = ItemCallRecordsBinding.inflate(LayoutInflater.from(context), parent, false)
        return CallRecordsViewHolder(binding)
    }

    override fun getItemCount() = data.size

    private fun bindListeners(
        bean: CallRecordsResponse,
        holder: CallRecordsViewHolder
    ) {
        holder.itemView.setNonDoubleClickListener {
            onItemClick(bean)
        }

        holder.binding.ivCall.setNonDoubleClickListener {
            // onCall runs only if runIfNotRestricted executes its block; the row tap has no such
            // gate.
            UserManager.Companion.getInstance().runIfNotRestricted {
                onCall(bean)
            }
        }
    }
}
