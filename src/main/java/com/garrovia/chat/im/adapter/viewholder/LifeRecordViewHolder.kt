/*
 * Binds a life-record custom message card. It shows the title, the content, a center-cropped
 * picture with 4dp corners and a placeholder, and a click that opens the page named by the bean's
 * router. Binding returns early when info or its customBean is null. In that case the texts are
 * cleared, the placeholder is shown and the click listener is removed from the recycled view.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.view.View
import androidx.core.view.isVisible
import app.binding2.ItemP2pLifeRecordBinding
import app.image.glide.GlideUtils
import com.garrovia.chat.common.extension.setOnClick
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.im.R

class LifeRecordViewHolder(view: View) : BaseContentViewHolder(view) {
    lateinit var binding: ItemP2pLifeRecordBinding

    override fun bindMessage(info: ImMessageInfo?, position: Int) {
        super.bindMessage(info, position)
        val item = info ?: return clearContent()
        val customBean = item.customBean ?: return clearContent()

        binding.tvTitle.text = customBean.title
        binding.tvContent.text = customBean.content
        // The content is hidden only for an empty string; whitespace still shows.
        binding.tvContent.isVisible = customBean.content.isNotEmpty()
        GlideUtils.loadCenterCropDrawable(
            binding.ivPic,
            customBean.image,
            DisplayUtil.dpToPx(4.0f),
            R.mipmap.ic_pic_placeholder
        )
        // The listener sits on the whole item root and is reset on each bind, so it always uses
        // the current bean.
        viewImpl.setOnClick {
            onRouterClick(customBean)
        }
    }

    companion object {
        /**
         * A null or empty router does nothing. Otherwise RouterManager parses the string into a
         * page.
         */
        private fun onRouterClick(customBean: CustomBean) {
            val router = customBean.router
            if (router.isNullOrEmpty()) return
            RouterManager.parseRouter2Page(router)
        }
    }


    private fun clearContent() {
        binding.tvTitle.text = null
        binding.tvContent.text = null
        binding.tvContent.isVisible = false
        binding.ivPic.setImageResource(R.mipmap.ic_pic_placeholder)
        viewImpl.setOnClickListener(null)
    }

    override fun getLayoutId(): Int = R.layout.item_p2p_message_life_record

    override fun findViews() {
        binding = ItemP2pLifeRecordBinding.bind(viewImpl)
    }
}
