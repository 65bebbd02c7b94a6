/*
 * Renders a heartbeat-gift message like the plain gift holder but without a count, showing the
 * right group for own messages and the left group for received ones.
 */
package app.chat.viewholder

import android.view.View
import app.binding2.ItemP2pHeartbeatGiftBinding
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

class CustomHeartbeatGiftHolder(view: View) : BubbleMessageHolder(view) {
    lateinit var binding: ItemP2pHeartbeatGiftBinding

    /**
     * The opposite group is hidden explicitly because a recycled holder may still show the other
     * side from an earlier bind.
     */
    override fun bindContent(msg: ImMessageInfo?, position: Int) {
        msg ?: return
        val custom = msg.customBean
        if (msg.isSelf) {
            binding.groupRight.visibility = View.VISIBLE
            binding.groupLeft.visibility = View.GONE
            binding.ivGiftIconRight.loadImageDefaults(custom?.image)
            binding.contentRight.text = custom?.content
            binding.titleRight.text = "送ta[${custom?.title}]"
        } else {
            binding.groupRight.visibility = View.GONE
            binding.groupLeft.visibility = View.VISIBLE
            binding.ivGiftIconLeft.loadImageDefaults(custom?.image)
            binding.contentLeft.text = custom?.content
            binding.titleLeft.text = "送你[${custom?.title}]"
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_p2p_message_content_custom_heartbeat_gift
    }

    /**
     * Returning 0 means no bubble: the base bind2 clears the frame background.
     */
    override fun getBubbleRes(mine: Boolean): Int {
        return 0
    }

    override fun getSideMargin(): Int {
        return 0
    }

    override fun bindViews() {
        // This is called from the base constructor before this class's initializers run. binding
        // has no initializer, so the value stays.
        binding = ItemP2pHeartbeatGiftBinding.bind(viewImpl)
    }
}
