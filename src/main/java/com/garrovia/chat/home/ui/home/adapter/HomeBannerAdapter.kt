/*
 * Hosts an image banner carousel with a close button as one row, or no row when the banner list is
 * null or empty. Tapping close hides both views and stores the current time in MMKV under a fixed
 * key. updateBannerVisibility reads that time back on each bind and keeps the banner hidden for
 * the rest of the same calendar day.
 */
package com.garrovia.chat.home.ui.home.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.banner.ImageBannerAdapter
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.BannerBean
import com.garrovia.chat.common.util.MmkvUtil
import com.youth.banner.indicator.CircleIndicator
import databinding.RecentContactBannerBinding

/**
 * 首页Banner
 * */
class HomeBannerAdapter(
    val banners: List<BannerBean>?
) : RecyclerView.Adapter<HomeBannerAdapter.BannerViewHolder>() {

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.binding.banner.apply {
            // Each bind creates a new ImageBannerAdapter and CircleIndicator and ties the banner
            // to the lifecycle owner of its view tree.
            addBannerLifecycleObserver(findViewTreeLifecycleOwner())
                .setAdapter(ImageBannerAdapter(banners))
                .setIndicator(CircleIndicator(context))
        }
        updateBannerVisibility(holder)
        // Closing only hides the views; getItemCount still returns 1, so the row stays in the
        // list.
        holder.binding.ivCloseBanner.setNonDoubleClickListener {
            holder.binding.ivCloseBanner.visibility = View.GONE
            holder.binding.banner.visibility = View.GONE
            MmkvUtil.putLong2("RECENT_CONTACT_BANNER_CLOSE_TIME", System.currentTimeMillis())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = RecentContactBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BannerViewHolder(binding)
    }

    private fun updateBannerVisibility(holder: BannerViewHolder) {
        if (!banners.isNullOrEmpty()) {
            // With no stored time the default 0 is not today, so the banner shows. Closed at
            // 10:00, it stays hidden on a rebind at 18:00 the same day and shows again the next
            // day.
            val isShow = !DateUtils.isToday(MmkvUtil.getLong2("RECENT_CONTACT_BANNER_CLOSE_TIME", 0L))
            holder.binding.banner.visibility = if (isShow) View.VISIBLE else View.GONE
            holder.binding.ivCloseBanner.visibility = if (isShow) View.VISIBLE else View.GONE
        } else {
            holder.binding.banner.visibility = View.GONE
            holder.binding.ivCloseBanner.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        // At most one row, and only when there are banners to show.
        return if (banners.isNullOrEmpty()) 0 else 1
    }

    inner class BannerViewHolder(val binding: RecentContactBannerBinding) : RecyclerView.ViewHolder(binding.root)

}
