/*
 * Shows a row of banner thumbnails, with the selected item drawn on a white stroke background. A
 * tap stores the new position, rebinds every item so only that one keeps the highlight, and then
 * reports the position through action. Items with a non-empty bgVideo also show a play icon.
 */
package com.garrovia.chat.home.ui.detail.vm

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.net.entity.UserDetailBanner
import androidx.core.content.ContextCompat
import databinding.DetailSmallPhotoBinding

class UserDetailBannerAdapter(
    val context: Context,
    val list: List<UserDetailBanner>,
    val action: (Int) -> Unit
) : RecyclerView.Adapter<UserDetailBannerAdapter.BannerViewHolder>() {

    var selectedPosition: Int = 0 // 默认选中第一个位置
    private val selectedBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.shape_white_stroke_1)

    private fun selectItem(position: Int, view: View) {
        selectedPosition = position
        // A full refresh is used so that the previously selected item also loses its background.
        notifyDataSetChanged()
        action(position)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.binding.firstImage.loadImageDefaults(list[position].image, 4.numberDpToPx())
        holder.binding.playIcon.isVisible = list[position].bgVideo.isNullOrEmpty().not()
        // The null branch matters because holders are recycled and may still carry an earlier
        // highlight.
        holder.binding.root.background = if (position == selectedPosition) selectedBackground else null
        holder.binding.root.setOnClickListener {
            // This uses the position captured at bind time; each rebind replaces the listener with
            // one holding the current position.
            selectItem(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = DetailSmallPhotoBinding.inflate(LayoutInflater.from(context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    class BannerViewHolder(val binding: DetailSmallPhotoBinding) : RecyclerView.ViewHolder(binding.root)

}
