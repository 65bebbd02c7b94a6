/*
 * Shows a fixed list of ImMessageInfo rows, each built from its custom bean: a text line with a
 * sender-dependent prefix, the bean's count and its bracketed title, plus the bean image loaded
 * through GlideUtils without a transform.
 */
package com.garrovia.chat.im.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemCustomBinding
import app.image.glide.GlideUtils
import com.garrovia.chat.common.net.entity.ImMessageInfo

class CustomMessageAdapter(val context: Context, val mData: List<ImMessageInfo>) :
    RecyclerView.Adapter<CustomMessageAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemCustomBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCustomBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions outside the list leave the recycled row's previous text and image in place.
        if (position in mData.indices) {
            val im = mData[position]
            val prefix = if (im.isSelf) "送ta" else "送你"
            val bean = im.customBean
            // Kotlin's String.plus turns a null count or title into the text null, so a missing
            // bean still produces a line.
            holder.binding.tvContent.text = prefix + bean?.count + "个[" + bean?.title + "]"
            GlideUtils.loadDrawableNoTransform(holder.binding.ivImage, bean?.image)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

}
