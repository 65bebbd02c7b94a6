/*
 * Adapts a list of photos to small rounded image rows. UserPic items load their url, and any other
 * item loads its string form. A null list shows no rows.
 */
package com.garrovia.chat.home.ui.commend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.net.entity.UserPic
import databinding.CommendSmallPhotoBinding

class UserPicAdapter(val items: List<Any?>?) :
    RecyclerView.Adapter<UserPicAdapter.PhotoViewHolder>() {

    inner class PhotoViewHolder(val binding: CommendSmallPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Corner rounding is set once per holder, not on every bind.
            binding.photoIv.setRoundCornerOutline(4.numberDpToPx())
        }
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        when (val item = items?.get(position)) {
            is UserPic -> {
                holder.binding.photoIv.loadImageDefaults(item.url)
            }
            else -> {
                // A null item becomes the text "null" through the string template.
                holder.binding.photoIv.loadImageDefaults("$item")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding =
            CommendSmallPhotoBinding.inflate(LayoutInflater.from(parent.context))
        return PhotoViewHolder(binding)
    }

    override fun getItemCount(): Int = items?.size ?: 0

}
