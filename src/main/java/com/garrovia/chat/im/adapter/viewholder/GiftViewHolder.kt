/*
 * Renders a gift message in left and right mirrored layouts chosen by isSelf. Each side fills the
 * gift icon, the content, a count line and a gift name drawn with setColoredText at size 15. The
 * two sides place the multiplication sign differently. The bubble background and the content
 * margin both return 0. A null info leaves all views untouched.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import app.binding2.CustomGiftBinding
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberToPx
import com.garrovia.chat.common.extension.setColoredText
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

/**
 * 礼物类型 Holder
 *
 */
class GiftViewHolder(view: View) : MessageViewHolder(view) {
    lateinit var binding: CustomGiftBinding
    override fun bubbleBackground(isSelf: Boolean): Int = 0

    /**
     * The suppression covers the count text, which is built by string concatenation rather than
     * from a resource.
     */
    @SuppressLint("SetTextI18n")
    override fun bindMessageContent(info: ImMessageInfo?, position: Int) {
        info?.run {
            if (isSelf) {
                binding.groupRight.isVisible = true
                binding.groupLeft.isVisible = false
                binding.ivGiftIconRight.loadImageDefaults(this.customBean?.image)
                binding.tvContentRight.text = this.customBean?.content
                // A count of 3 shows "3×" on the sent side. A null customBean shows "null×",
                // because templates print null as "null".
                binding.tvCountRight.text = "${this.customBean?.count}×"
                // The gift name is cleared first and only set when a title exists.
                binding.tvGiftNameRight.text = ""
                this.customBean?.title?.run {
                    binding.tvGiftNameRight.setColoredText(this, textSize = numberToPx(15))
                }
            } else {
                binding.groupRight.isVisible = false
                binding.groupLeft.isVisible = true
                binding.ivGiftIconLeft.loadImageDefaults(this.customBean?.image)
                binding.tvContentLeft.text = this.customBean?.content
                // On the received side the sign comes first, so a count of 3 shows "×3".
                binding.tvCountLeft.text = "×${this.customBean?.count}"
                binding.tvGiftNameLeft.text = ""
                this.customBean?.title?.run {
                    binding.tvGiftNameLeft.setColoredText(this, textSize = numberToPx(15))
                }
            }
        }
    }

    override fun getContentMargin(): Int = 0

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_custom_gift

    override fun findViews() {
        binding = CustomGiftBinding.bind(viewImpl)
    }
}
