/*
 * Shows a gift message as a card on either the sender's side or the receiver's side.
 * bindMessageContent makes one of two mirrored layouts visible and fills its icon, highlighted
 * text and title from the message's CustomBean. The binding is created in findViews and must exist
 * before any bind.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.view.View
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.setColorKeywordsFirst
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R
import app.binding2.GiftCustomBinding

class GiftCustomViewHolder(view: View) : MessageViewHolder(view) {
    lateinit var binding: GiftCustomBinding
    override fun getLayoutId(): Int =
        R.layout.item_p2p_message_content_custom_gift2

    override fun findViews() {
        binding = GiftCustomBinding.bind(viewImpl)
    }

    /**
     * Both overrides return 0 whatever the side, so the base holder gets 0 for both the margin and
     * the bubble resource.
     */
    override fun getContentMargin(): Int {
        return 0
    }

    override fun bubbleBackground(isSelf: Boolean): Int {
        return 0
    }

    override fun bindMessageContent(info: ImMessageInfo?, position: Int) {
        if (info == null) {
            return
        }
        val title = info.customBean?.content ?: ""
        // The colon is the full-width character. keywords is the text after the first colon, or
        // the whole content if the colon is missing or at index 0; for example, "A：Rose" gives
        // "Rose".
        val colonIndex = title.indexOf("：")
        val keywords = if (colonIndex > 0) title.substring(colonIndex + 1) else title
        // Joins title and count, so "Rose" and 3 give "Rosex3", and its "x3" part is colored
        // orange below.
        val price2 = "${info.customBean?.title}x${info.customBean?.count}"
        if (info.isSelf) {
            binding.layoutRight.visibility = View.VISIBLE
            binding.layoutLeft.visibility = View.GONE

            binding.ivGiftIconRight.loadImageDefaults(info.customBean?.image)
            binding.tvGiftPriceRight.setColorKeywordsFirst(title,BaseApplication.getContext().getColor(R.color.color_9228ff),keywords)

            // On the right the price text is colored and then hidden; on the left it is hidden
            // first, with the same result.
            binding.tvGiftPriceRight.visibility = View.GONE
            binding.tvGiftNumberRight.setColorKeywordsFirst(price2,BaseApplication.getContext().getColor(R.color.color_FF7A00),"x${info.customBean?.count}")

            binding.tvGiftTitleRight.text = "送ta[${info.customBean?.title}]"
        }else{
            binding.layoutRight.visibility = View.GONE
            binding.layoutLeft.visibility = View.VISIBLE

            binding.ivGiftIconLeft.loadImageDefaults(info.customBean?.image)
            binding.tvGiftPriceLeft.visibility = View.GONE
            binding.tvGiftPriceLeft.setColorKeywordsFirst(title,BaseApplication.getContext().getColor(R.color.color_9228ff),keywords)

            binding.tvGiftNumberLeft.setColorKeywordsFirst(price2,BaseApplication.getContext().getColor(R.color.color_FF7A00),"x${info.customBean?.count}")

            binding.tvGiftTitleLeft.text = "送你[${info.customBean?.title}]"
        }

    }
}
