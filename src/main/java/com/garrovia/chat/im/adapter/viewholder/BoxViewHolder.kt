/*
 * Shows a box message in its own layout through view binding. The base bindMessage runs first,
 * then the custom bean's content is set as colored text at 14 units converted to pixels.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.view.View
import com.garrovia.chat.common.extension.numberToPx
import com.garrovia.chat.common.extension.setColoredText
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R
import app.binding2.P2pMessageBoxBinding

class BoxViewHolder(view: View) : BaseContentViewHolder(view) {

    /**
     * Assigned in findViews, which must run before bindMessage. Otherwise this lateinit access
     * throws.
     */
    lateinit var binding: P2pMessageBoxBinding

    override fun getLayoutId(): Int {
        return R.layout.item_p2p_message_box
    }

    override fun findViews() {
        binding = P2pMessageBoxBinding.bind(viewImpl)
    }

    override fun bindMessage(message: ImMessageInfo?, position: Int) {
        super.bindMessage(message, position)
        // A null message or a missing customBean leaves the content text as it was.
        if (message == null) {
            return
        }
        val customBean = message.customBean ?: return
        binding.contentText.setColoredText(customBean.content, textSize = 14F.numberToPx())
    }

}
