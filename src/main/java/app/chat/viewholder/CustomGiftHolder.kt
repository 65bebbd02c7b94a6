/*
 * Renders a gift message with no bubble, filling the right-hand group for own messages or the
 * left-hand group for received ones from the message's custom data.
 */
package app.chat.viewholder

import android.view.View
import app.binding2.CustomGiftBinding
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

class CustomGiftHolder(view: View) : BubbleMessageHolder(view) {
    lateinit var binding: CustomGiftBinding

    /**
     * Only one group is visible at a time. The count reads "3×" on the right and "×3" on the left,
     * and the title appears in brackets after a prefix that depends on the side.
     */
    override fun bindContent(msg: ImMessageInfo?, position: Int) {
        msg ?: return
        val custom = msg.customBean
        if (msg.isSelf) {
            binding.groupRight.visibility = View.VISIBLE
            binding.groupLeft.visibility = View.GONE
            binding.ivGiftIconRight.loadImageDefaults(custom?.image)
            binding.contentRight.text = custom?.content
            binding.countRight.text = "${custom?.count}×"
            binding.titleRight.text = "送ta[${custom?.title}]"
        } else {
            binding.groupRight.visibility = View.GONE
            binding.groupLeft.visibility = View.VISIBLE
            binding.ivGiftIconLeft.loadImageDefaults(custom?.image)
            binding.contentLeft.text = custom?.content
            binding.countLeft.text = "×${custom?.count}"
            binding.titleLeft.text = "送你[${custom?.title}]"
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_p2p_message_content_custom_gift
    }

    /**
     * Returning 0 makes the base bind2 clear the frame background instead of drawing a bubble.
     */
    override fun getBubbleRes(mine: Boolean): Int {
        return 0
    }

    override fun getSideMargin(): Int {
        return 0
    }

    override fun bindViews() {
        // This runs from the base constructor. binding is lateinit with no initializer, so the
        // assignment survives this class's own initialization.
        this.binding = CustomGiftBinding.bind(viewImpl)
    }
}
