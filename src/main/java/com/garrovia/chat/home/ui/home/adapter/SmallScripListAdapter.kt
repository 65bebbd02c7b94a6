/*
 * Binds a fixed list of SmallScripListBean items to rows: onCreateViewHolder inflates
 * ItemSmallScripListBinding, onBindViewHolder fills the portrait and nickname, and
 * bindClickListener routes taps on the whole row to onItemClick. The list is only read, so
 * getItemCount is simply its size.
 */
package com.garrovia.chat.home.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.GlideUtils
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.SmallScripListBean
import databinding.ItemSmallScripListBinding

class SmallScripListAdapter(
        private val context: Context,
        private val data: List<SmallScripListBean>,
        val onItemClick: (SmallScripListBean) -> Unit = {}
    ) : RecyclerView.Adapter<SmallScripListAdapter.ScripViewHolder>() {

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ScripViewHolder, position: Int) {
        val bean = data[position]
        GlideUtils.loadDrawableNoTransform(holder.binding.ivPortrait, bean.avatar)
        holder.binding.tvNickName.text = bean.nickname
        // Content, time and read count are set to empty text on every bind, so a recycled holder
        // keeps no text from an earlier row.
        holder.binding.tvContent.text = ""
        holder.binding.tvTime.text = ""
        holder.binding.tvReadCount.text = ""
        bindClickListener(bean, holder)
    }

    inner class ScripViewHolder(val binding: ItemSmallScripListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScripViewHolder {
        val binding = ItemSmallScripListBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ScripViewHolder(binding)
    }

    private fun bindClickListener(bean: SmallScripListBean, holder: ScripViewHolder) {
        // The listener captures this row's bean, and each rebind replaces it, so a tap reports the
        // bean currently shown in that holder.
        holder.itemView.setNonDoubleClickListener {
            onItemClick.invoke(bean)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
