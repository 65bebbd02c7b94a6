/*
 * Lists common phrases, titling each row with its 1-based number and showing only the parts the
 * phrase has: image, voice duration and text. Rows are inflated from a view binding held by
 * PhraseViewHolder. A tap hands the bound phrase to onItemClick, which does nothing by default.
 */
package com.garrovia.chat.im.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.P2pFemaleTopicBinding
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import com.garrovia.chat.common.util.DisplayUtil

class PhraseAdapter(
    val context: Context,
    val phrases: List<TopicP2PFemaleBean>,
    val onItemClick: (TopicP2PFemaleBean) -> Unit = {}
) : RecyclerView.Adapter<PhraseAdapter.PhraseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhraseViewHolder {
        val binding = P2pFemaleTopicBinding.inflate(LayoutInflater.from(context), parent, false)
        return PhraseViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PhraseViewHolder, position: Int) {
        val p = phrases[position]
        // Titles count from 1, so position 0 reads 常用语1.
        holder.binding.tvTitle.text = "常用语" + (position + 1)

        //区分样式展示
        if(p.image.isNullOrEmpty()){
            // Each part hides its view when its field is null or empty, so a row can show any mix
            // of image, voice and text.
            holder.binding.ivIcon.visibility = View.GONE
        }else{
            holder.binding.ivIcon.visibility = View.VISIBLE
            // The second argument is 8 dp converted to pixels.
            holder.binding.ivIcon.loadImageDefaults(p.image, DisplayUtil.dpToPx(8f))
        }

        if(p.audio.isNullOrEmpty()){
            holder.binding.tvVoice.visibility = View.GONE
        }else{
            holder.binding.tvVoice.visibility = View.VISIBLE
            // The duration is followed by two apostrophes, so 5 reads 5''.
            holder.binding.tvVoice.text = p.duration.toString() + "''"
        }

        if(p.text.isNullOrEmpty()){
            holder.binding.tvContent.visibility = View.GONE
        }else{
            holder.binding.tvContent.visibility = View.VISIBLE
            holder.binding.tvContent.text = p.text
        }

        holder.itemView.setNonDoubleClickListener {
            // The callback receives the phrase captured at bind time.
            onItemClick(p)
        }
    }

    override fun getItemCount(): Int = phrases.size

    inner class PhraseViewHolder(val binding: P2pFemaleTopicBinding) : RecyclerView.ViewHolder(binding.root)
}
