/*
 * Shows a list of BannerBean items as image pages in a banner. onCreateHolder builds a full-size,
 * center-cropped ImageView, with 16dp side padding unless the small variant is used. onBindView
 * loads each item's image into it and makes the whole page clickable, which routes to the item's
 * link.
 */
package com.garrovia.chat.common.banner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.show
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.net.entity.BannerBean
import com.youth.banner.adapter.BannerAdapter

class ImageBannerAdapter(
    data: List<BannerBean>?,
    private val smallBanner: Boolean = false
) : BannerAdapter<BannerBean, ImageBannerAdapter.ImageHolder>(data) {

    /**
     * Exposes the constructor flag so callers can tell which of the two layouts this adapter
     * renders.
     */
    fun isSmallBanner(): Boolean {
       return smallBanner
    }

    override fun onBindView(holder: ImageHolder?, bean: BannerBean?, position: Int, size: Int) {
        holder?.apply {
            imageView.show(
                bean?.imgUrl,
                (if (smallBanner) 8 else 12).numberDpToPx()
            ) {
                placeholder(R.drawable.shape_f1f1f1_12)
            }
        }
        // A null bean still gets a listener; openBannerLink then finds no linkUrl and does
        // nothing.
        holder?.itemView?.setNonDoubleClickListener(false) {
            openBannerLink(bean, it)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val imageView = ImageView(parent?.context).apply {
            // -1 is MATCH_PARENT for both width and height, so the image fills the page.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            if (!smallBanner) {
                setPadding(16.numberDpToPx(), paddingTop, 16.numberDpToPx(), paddingBottom)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageHolder(imageView)
    }

    private fun openBannerLink(bean: BannerBean?, view: View?) {
        // A value of 1 means hide, so the router receives the inverse. For example, navigationBar
        // 1 sends false, while any other value or a null bean sends true.
        val hideNav = bean?.navigationBar == 1
        bean?.linkUrl?.let { url ->
            RouterManager.parseRouter2Page(url, JsonObject().apply {
                addProperty("navigationBar", !hideNav)
            })
        }
    }

    class ImageHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view
    }
}
