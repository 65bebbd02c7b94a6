/*
 * Lists topics and shortens their content by different rules, depending on whether UserManager
 * reports the current user as male. A tap passes the topic and its bind-time position to the
 * required onItemClick callback.
 */
package com.garrovia.chat.im.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemP2pTopicBinding
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.TopicBean

class TopicAdapter(
    val context: Context,
    val topics: List<TopicBean>,
    val onItemClick: (TopicBean, position: Int) -> Unit) :
    RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding = ItemP2pTopicBinding.inflate(LayoutInflater.from(context), parent, false)
        return TopicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val topic = topics[position]
        if (UserManager.instance.isMale()) {
            //男性超过8个字符截断
            if (topic.content.length > 8) {
                // A 10-character content keeps its first 8 characters plus an ellipsis, while
                // content of exactly 8 characters is shown whole.
                val s = topic.content.substring(0, 8)
                holder.binding.tvContent.text = "${s}…"
            } else {
                holder.binding.tvContent.text = topic.content
            }
        } else {
            //女性判断是否包含 "]"
            if (!topic.content.contains("]")) {
                //超过4个字符截断
                if (topic.content.length > 4) {
                    // Without a bracket, 6 characters become the first 4 plus an ellipsis.
                    val s = topic.content.substring(0, 4)
                    holder.binding.tvContent.text = "${s}…"
                } else {
                    holder.binding.tvContent.text = topic.content
                }
            } else {
                // 找到第一个 "]" 的下标
                val index = topic.content.indexOf("]")
                // 截取到第一个 "]" 之后的 4 个字符
                if (topic.content.length > index + 5) {
                    val s = topic.content.substring(0, index + 5)
                    holder.binding.tvContent.text = "${s}…"
                } else {
                    holder.binding.tvContent.text = topic.content
                }
            }
        }

        holder.itemView.setNonDoubleClickListener {
            // Position is the adapter position at bind time.
            onItemClick(topic, position)
        }
    }

    override fun getItemCount(): Int = topics.size

    inner class TopicViewHolder(val binding: ItemP2pTopicBinding) : RecyclerView.ViewHolder(binding.root)
}
