/*
 * Renders the 小纸条 message, which carries optional text in title and an optional voice clip in
 * audio, with its length in audioLength. bindContent shows the right group for sent messages and
 * the left group for received ones, and toggles the voice row and the text row independently. On
 * the sent side it also swaps the bubble background and text colour depending on whether audio is
 * present.
 */
package app.chat.viewholder

import android.annotation.SuppressLint
import android.view.View
import app.binding2.SmallScripBinding
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

/**
 * 小纸条消息
 */
class VoiceMessageHolder(view: View) : BubbleMessageHolder(view) {

    lateinit var binding: SmallScripBinding

    override fun getLayoutRes(): Int =
        R.layout.item_p2p_message_custom_small_scrip
    override fun getSideMargin(): Int =
        0

    override fun bindViews() {
        this.binding = SmallScripBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        if (null == info) return
        // Without customBean nothing is bound, and the views keep their previous state.
        val customBean = info.customBean ?: return
        if (info.isSelf) {
            this.binding.groupRight.visibility = View.VISIBLE
            this.binding.groupLeft.visibility = View.GONE
            this.binding.tvLabelRight.visibility = View.VISIBLE
            this.binding.tvLabelLeft.visibility = View.GONE
            //语音
            if (customBean.audio.isNullOrEmpty()) {
                //文字
                this.binding.llVoiceRight.visibility = View.GONE
                this.binding.contentBgRight.setBackgroundResource(R.drawable.shape_chat_ff5252_self_bg)
                this.binding.tvContentRight.setTextColor(BaseApplication.instance.getColor(R.color.white))
            } else {
                //语音
                this.binding.llVoiceRight.visibility = View.VISIBLE
                // The length is printed followed by two apostrophes, so audioLength 5 shows 5''.
                this.binding.tvVoiceLengthRight.text = "${customBean.audioLength}''"
                this.binding.contentBgRight.setBackgroundResource(R.drawable.shape_chat_white_self_bg)
                this.binding.tvContentRight.setTextColor(BaseApplication.instance.getColor(R.color.color_222222))
            }
            //有文本信息
            if (customBean.title.isNullOrEmpty()) {
                this.binding.tvContentRight.visibility = View.GONE
            } else {
                this.binding.tvContentRight.visibility = View.VISIBLE
                this.binding.tvContentRight.text = customBean.title
            }
        } else {
            this.binding.groupRight.visibility = View.GONE
            this.binding.groupLeft.visibility = View.VISIBLE
            this.binding.tvLabelRight.visibility = View.GONE
            this.binding.tvLabelLeft.visibility = View.VISIBLE
            //语音
            if (customBean.audio.isNullOrEmpty()) {
                this.binding.llVoiceLeft.visibility = View.GONE
            } else {
                this.binding.tvVoiceLengthLeft.text = "${customBean.audioLength}''"
                this.binding.llVoiceLeft.visibility = View.VISIBLE
            }
            //有文本信息
            if (customBean.title.isNullOrEmpty()) {
                this.binding.tvContentLeft.visibility = View.GONE
            } else {
                this.binding.tvContentLeft.visibility = View.VISIBLE
                this.binding.tvContentLeft.text = customBean.title
            }
        }
    }

    override fun getBubbleRes(isSelf: Boolean): Int {
        return 0
    }
}
