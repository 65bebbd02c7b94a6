/*
 * Fills inflated BuyVipBannerBinding pages from PrivilegeBean items: a title, a description given
 * as HTML but shown as plain text, and an icon. Holders are created once from the layout and
 * rebound for each page.
 */
package com.garrovia.chat.common.banner

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.BuyVipBannerBinding
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.net.entity.PrivilegeBean
import com.youth.banner.adapter.BannerAdapter

class PrivilegeBannerAdapter(
    val data: List<PrivilegeBean>?
) : BannerAdapter<PrivilegeBean, PrivilegeBannerAdapter.PrivilegeHolder>(data) {


    override fun onBindView(holder: PrivilegeHolder?, data: PrivilegeBean?, position: Int, size: Int) {
        // If either the item or the holder is null, the page keeps whatever it showed from its
        // last bind.
        data ?: return
        holder ?: return
        with(holder.binding) {
            tvTitle.text = data.title
            // The HTML is parsed and then turned back into a String, which drops the styling spans
            // and keeps only the text. The flags overload is used on Android N and above.
            tvContent.text = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(data.desc, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(data.desc)
                }
            ).toString()
            // The color is set on every bind, taken from the application context.
            tvContent.setTextColor(BaseApplication.getInstance().getColor(R.color.color_70_white))
            ivIcon.loadImageDefaults(data.icon)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): PrivilegeHolder {
        // Passes false because RecyclerView attaches item views itself.
        val binding = BuyVipBannerBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return PrivilegeHolder(binding)
    }

    inner class PrivilegeHolder(val binding: BuyVipBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
