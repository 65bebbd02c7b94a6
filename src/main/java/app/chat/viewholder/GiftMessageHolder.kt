/*
 * Renders a gift message as one of two mirrored layouts: the right-hand group for messages the
 * user sent and the left-hand group for received ones. bindViews must run first to set the
 * lateinit binding, then bindContent fills in the text and picks one of three decorations from
 * customBean: a pretty-number badge, a gradient colour nickname, or the gift image. The sent side
 * writes the count as "N×" and the label with 送ta, while the received side writes "×N" and 送你.
 */
package app.chat.viewholder

import android.annotation.SuppressLint
import android.view.View
import app.binding2.CustomGiftBinding
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.setGradientTextDefaults
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

/**
 * 礼物消息
 */
class GiftMessageHolder(view: View) : BubbleMessageHolder(view) {

    /**
     * Set only in bindViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CustomGiftBinding

    override fun getLayoutRes(): Int =
        R.layout.item_p2p_message_content_custom_gift
    override fun getSideMargin(): Int =
        0

    override fun bindViews() {
        binding = CustomGiftBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        // A null message leaves every view as it was.
        if (null == info) return
        if (info.isSelf) {
            this.binding.groupRight.visibility = View.VISIBLE
            this.binding.groupLeft.visibility = View.GONE
            this.binding.tvContentRight.text = info.customBean?.content
            this.binding.tvCountRight.text = "${info.customBean?.count}×"
            this.binding.tvGiftNameRight.text = "送ta[${info.customBean?.title}]"
            // The three branches are tried in order, and each one sets the visibility of all three
            // decoration views, so the result depends only on this message. A pretty number needs
            // both prettyNumber and image to be non-empty: prettyNumber "8888" with an empty image
            // falls through to the colour-nickname check. If customBean is null, none of the
            // decoration views change.
            info.customBean?.let {
                if (!it.prettyNumber.isNullOrEmpty() && it.image.isNotEmpty()) {
                    //1 靓号
                    this.binding.cuteNumberRight.visibility = View.VISIBLE
                    this.binding.ivGiftIconRight.visibility = View.GONE
                    this.binding.tvColorNameRight.visibility = View.GONE
                    // The !! is covered by the isNullOrEmpty check in the condition above.
                    this.binding.cuteNumberRight.loadNumber(it.image, it.prettyNumber!!)
                } else if (!it.colorNickname.isNullOrEmpty()) {
                    //2 彩色昵称
                    this.binding.cuteNumberRight.visibility = View.GONE
                    this.binding.ivGiftIconRight.visibility = View.GONE
                    this.binding.tvColorNameRight.visibility = View.VISIBLE
                    this.binding.tvColorNameRight.setGradientTextDefaults("彩色昵称", it.colorNickname)
                } else {
                    //3 礼物图标
                    this.binding.cuteNumberRight.visibility = View.GONE
                    this.binding.ivGiftIconRight.visibility = View.VISIBLE
                    this.binding.tvColorNameRight.visibility = View.GONE
                    this.binding.ivGiftIconRight.loadImageDefaults(info.customBean?.image)
                }
            }
        } else {
            this.binding.groupRight.visibility = View.GONE
            this.binding.groupLeft.visibility = View.VISIBLE
            this.binding.tvContentLeft.text = info.customBean?.content
            this.binding.tvCountLeft.text = "×${info.customBean?.count}"
            this.binding.tvGiftNameLeft.text = "送你[${info.customBean?.title}]"
            // Same precedence as the sent side, applied to the left-hand views.
            info.customBean?.let {
                if (!it.prettyNumber.isNullOrEmpty() && it.image.isNotEmpty()) {
                    //1 靓号
                    this.binding.cuteNumberLeft.visibility = View.VISIBLE
                    this.binding.ivGiftIconLeft.visibility = View.GONE
                    this.binding.tvColorNameLeft.visibility = View.GONE
                    this.binding.cuteNumberLeft.loadNumber(it.image, it.prettyNumber!!)
                } else if (!it.colorNickname.isNullOrEmpty()) {
                    //2 彩色昵称
                    this.binding.cuteNumberLeft.visibility = View.GONE
                    this.binding.ivGiftIconLeft.visibility = View.GONE
                    this.binding.tvColorNameLeft.visibility = View.VISIBLE
                    this.binding.tvColorNameLeft.setGradientTextDefaults("彩色昵称", it.colorNickname)
                } else {
                    //3 礼物图标
                    this.binding.cuteNumberLeft.visibility = View.GONE
                    this.binding.ivGiftIconLeft.visibility = View.VISIBLE
                    this.binding.tvColorNameLeft.visibility = View.GONE
                    this.binding.ivGiftIconLeft.loadImageDefaults(info.customBean?.image)
                }
            }
        }
    }

    /**
     * Returns 0 for both sides instead of a drawable resource id.
     */
    override fun getBubbleRes(isSelf: Boolean): Int {
        return 0
    }
}
