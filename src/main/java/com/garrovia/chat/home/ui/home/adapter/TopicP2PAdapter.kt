/*
 * Shows TopicP2PFemaleBean entries as numbered common-phrase slots, each with an optional image,
 * voice duration and text. The state value decides which audit, edit and add views appear. A
 * single onItemClick callback serves two actions: false for a row tap and true for the delete
 * icon. A row tap first writes the 1-based slot number into the bean, then fires the callback.
 */
package com.garrovia.chat.home.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import com.garrovia.chat.common.util.DisplayUtil
import databinding.ItemTopicP2pBinding

class TopicP2PAdapter(
    val context: Context,
    val mData: List<TopicP2PFemaleBean>,
    val onItemClick: (TopicP2PFemaleBean, Boolean) -> Unit
) : RecyclerView.Adapter<TopicP2PAdapter.TopicP2PViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TopicP2PViewHolder, position: Int) {
        val bean = mData[position]
        // The label is 1-based, so position 0 reads 常用语1.
        holder.binding.tvIndex.text = "常用语${position + 1}"
        if (bean.image.isNullOrEmpty()) {
            holder.binding.ivIcon.visibility = View.GONE
        } else {
            holder.binding.ivIcon.visibility = View.VISIBLE
            holder.binding.ivIcon.loadImageDefaults(bean.image, DisplayUtil.dpToPx(8f))
        }
        if (bean.audio.isNullOrEmpty()) {
            holder.binding.tvVoice.visibility = View.GONE
        } else {
            holder.binding.tvVoice.visibility = View.VISIBLE
            // The duration is followed by two single quotes, e.g. 15 shows as 15''.
            holder.binding.tvVoice.text = "${bean.duration}''"
        }
        if (bean.text.isNullOrEmpty()) {
            holder.binding.tvContent.visibility = View.GONE
        } else {
            holder.binding.tvContent.visibility = View.VISIBLE
            holder.binding.tvContent.text = bean.text
        }
        // State 1 shows the audit tag without edit, state 3 shows edit, and -1 is an empty slot
        // showing only llAdd. Any other state leaves these four views as an earlier bind set them.
        if (bean.state == 1) {
            holder.binding.tvAudit.visibility = View.VISIBLE
            holder.binding.ivEdit.visibility = View.GONE
            holder.binding.line.visibility = View.VISIBLE
            holder.binding.llAdd.visibility = View.GONE
        } else if (bean.state == 3) {
            holder.binding.tvAudit.visibility = View.GONE
            holder.binding.ivEdit.visibility = View.VISIBLE
            holder.binding.line.visibility = View.VISIBLE
            holder.binding.llAdd.visibility = View.GONE
        } else if (bean.state == -1) {
            holder.binding.llAdd.visibility = View.VISIBLE
            holder.binding.tvAudit.visibility = View.GONE
            holder.binding.ivEdit.visibility = View.GONE
            holder.binding.line.visibility = View.GONE
        }
        // The delete icon appears for every state except -1.
        holder.binding.ivDelete.visibility = if (bean.state == -1) View.GONE else View.VISIBLE

        holder.itemView.setNonDoubleClickListener {
            // Taps are ignored while state is 1. Otherwise the shared bean is changed in place
            // with its slot number before the callback sees it.
            if (bean.state != 1) {
                bean.position = position + 1
                onItemClick(bean,false)
            }
        }

        holder.binding.ivDelete.setNonDoubleClickListener {
            // Delete reports true for every state that shows the icon, including state 1.
            onItemClick(bean,true)
        }

    }

    inner class TopicP2PViewHolder(val binding: ItemTopicP2pBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicP2PViewHolder {
        val binding = ItemTopicP2pBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return TopicP2PViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

}
