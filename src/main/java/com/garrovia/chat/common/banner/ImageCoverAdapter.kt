/*
 * Shows Pic items as full-size, center-cropped images in a banner. Taps are handed back to the
 * owner through onClick, with the page position and the tapped ImageView, so all tap behaviour
 * lives outside this adapter.
 */
package com.garrovia.chat.common.banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.show
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.Pic
import com.youth.banner.adapter.BannerAdapter

/**
 * Banner 大图轮播适配器
 */
class ImageCoverAdapter(
    data: List<Pic>?,
    val onClick: (Int, ImageView) -> Unit
) : BannerAdapter<Pic, ImageCoverAdapter.CoverHolder>(data) {

    override fun onBindView(holder: CoverHolder?, pic: Pic?, position: Int, size: Int) {
        holder?.apply {
            // Only a URL and a placeholder are passed here, with no dp value like the one
            // ImageBannerAdapter passes.
            imageView.show(pic?.url) {
                placeholder(R.drawable.shape_f1f1f1_12)
            }
        }
        // The listener sits on the ImageView itself, so the cast back to ImageView holds. A null
        // pic makes the tap do nothing.
        holder?.imageView?.setNonDoubleClickListener(false) { view ->
            pic?.let {
                onClick(position, view as ImageView)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): CoverHolder {
        val imageView = ImageView(parent?.context).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return CoverHolder(imageView)
    }

    class CoverHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view
    }
}
