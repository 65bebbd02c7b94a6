/*
 * Shows a heartbeat gift message in one of two mirrored layouts. isSelf selects the right group
 * for a sent gift and the left group for a received one, and only the chosen side's views are
 * filled. Both the bubble background and the content margin return 0. A null info leaves every
 * view as it was last bound.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.view.View
import androidx.core.view.isVisible
import app.binding2.ItemP2pHeartbeatGiftBinding
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

/**
 * 礼物类型 Holder
 *
 */
class GiftHeartbeatViewHolder(view: View) : MessageViewHolder(view) {
    lateinit var binding: ItemP2pHeartbeatGiftBinding
    override fun bubbleBackground(isSelf: Boolean): Int = 0

    override fun bindMessageContent(info: ImMessageInfo?, position: Int) {
        info?.run {
            if (isSelf) {
                binding.groupRight.isVisible = true
                binding.groupLeft.isVisible = false
                binding.ivGiftIconRight.loadImageDefaults(this.customBean?.image)
                binding.tvContentRight.text = this.customBean?.content
                // String templates print null as "null". A missing customBean or title therefore
                // shows the word null inside the brackets.
                binding.tvTitleRight.text = "\u9001ta[${this.customBean?.title}]"
            } else {
                binding.groupRight.isVisible = false
                binding.groupLeft.isVisible = true
                binding.ivGiftIconLeft.loadImageDefaults(this.customBean?.image)
                binding.tvContentLeft.text = this.customBean?.content
                binding.tvTitleLeft.text = "\u9001你[${this.customBean?.title}]"
            }
        }
    }

    override fun getContentMargin(): Int = 0

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_custom_heartbeat_gift

    override fun findViews() {
        binding = ItemP2pHeartbeatGiftBinding.bind(viewImpl)
    }
}
