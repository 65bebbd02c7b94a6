/*
 * Binds a note-style message that can carry a text title, a voice clip or both. It shows the
 * right-hand group for the user's own messages and the left-hand group otherwise. findViews must
 * run first to set the lateinit binding. Each side hides the voice row when there is no audio and
 * hides the text when there is no title. It then attaches a click handler that starts or stops
 * playback through the shared AudioManager2.instance and drives the matching play animation.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.im.R
import app.binding2.SmallScripBinding

/**
 * 自定义消息
 * 小纸条消息
 */
class SmallScripViewHolder(view: View) : MessageViewHolder(view) {

    lateinit var binding: SmallScripBinding

    override fun getLayoutId() = R.layout.item_p2p_message_custom_small_scrip

    override fun getContentMargin() = 0

    override fun findViews() {
        binding = SmallScripBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindMessageContent(messageInfo: ImMessageInfo?, position: Int) {
        messageInfo?.let {
            // This returns from bindMessageContent itself, not just from the let block. With no
            // customBean, no view is touched, not even the group visibility.
            val customBean = messageInfo.customBean ?: return
            if (messageInfo.isSelf) {
                binding.groupRight.visibility = ViewGroup.VISIBLE
                binding.groupLeft.visibility = ViewGroup.GONE

                // The label follows the side: it is shown on the visible group and hidden on the
                // other.
                binding.tvLabelRight.visibility = View.VISIBLE
                binding.tvLabelLeft.visibility = View.GONE

                // On the right side, audio also decides the bubble. Without audio it uses
                // shape_chat_ff5252_self_bg with white text; with audio it uses
                // shape_chat_white_self_bg with color_222222 text.
                if (customBean.audio.isNullOrEmpty()) {
                    binding.llVoiceRight.visibility = View.GONE
                    binding.bubbleRight.setBackgroundResource(R.drawable.shape_chat_ff5252_self_bg)
                    binding.tvContentRight.setTextColor(BaseApplication.application.getColor(R.color.white))
                } else {
                    binding.llVoiceRight.visibility = View.VISIBLE
                    // audioLength gets two apostrophes appended, so a length of 12 is shown as
                    // 12''.
                    binding.tvVoiceLengthRight.text = "${customBean.audioLength}''"
                    binding.bubbleRight.setBackgroundResource(R.drawable.shape_chat_white_self_bg)
                    binding.tvContentRight.setTextColor(BaseApplication.application.getColor(R.color.color_222222))
                }

                if (customBean.title.isNullOrEmpty()) {
                    binding.tvContentRight.visibility = ViewGroup.GONE
                } else {
                    binding.tvContentRight.visibility = ViewGroup.VISIBLE
                    binding.tvContentRight.text = customBean.title
                }

                // Toggle voice playback and its animation
                binding.llVoiceRight.setNonDoubleClickListener {
                    // Checked first: while the shared player is still preparing, a tap only stops
                    // this row's animation and leaves the player alone.
                    if (AudioManager2.instance.isPreparing()) {
                        binding.voicePlayRight.stopAnim()
                        return@setNonDoubleClickListener
                    }
                    // isPlaying asks the shared player, not this message. A tap while any clip is
                    // playing stops that clip and does not start this one, so a second tap is
                    // needed to play it.
                    if (AudioManager2.instance.isPlaying()) {
                        AudioManager2.instance.stop()
                        binding.voicePlayRight.stopAnim()
                        return@setNonDoubleClickListener
                    }
                    // The animation starts before play is called. onComplete stops it whatever
                    // success reports, including false or null.
                    binding.voicePlayRight.startAnim()
                    AudioManager2.instance.play(customBean.audio, object : AudioManager2.OnPlayListener {
                        override fun onComplete(success: Boolean?) {
                            binding.voicePlayRight.stopAnim()
                        }
                    })
                }
            } else {
                binding.groupRight.visibility = ViewGroup.GONE
                binding.groupLeft.visibility = ViewGroup.VISIBLE
                binding.tvLabelRight.visibility = View.GONE
                binding.tvLabelLeft.visibility = View.VISIBLE
                // The left side changes only the voice row and text visibility. Unlike the right
                // side, it sets no bubble background or text color.
                if (customBean.audio.isNullOrEmpty()) {
                    binding.llVoiceLeft.visibility = View.GONE
                } else {
                    // This uses the same length format as the right side, so 12 is shown as 12''.
                    binding.tvVoiceLengthLeft.text = "${customBean.audioLength}''"
                    binding.llVoiceLeft.visibility = View.VISIBLE
                }

                if (customBean.title.isNullOrEmpty()) {
                    binding.tvContentLeft.visibility = ViewGroup.GONE
                } else {
                    binding.tvContentLeft.visibility = ViewGroup.VISIBLE
                    binding.tvContentLeft.text = customBean.title
                }

                // Toggle voice playback and its animation
                binding.llVoiceLeft.setNonDoubleClickListener {
                    // This follows the same order as the right-hand handler (preparing, then
                    // playing, then start) but drives voicePlayLeft instead.
                    if (AudioManager2.instance.isPreparing()) {
                        binding.voicePlayLeft.stopAnim()
                        return@setNonDoubleClickListener
                    }
                    if (AudioManager2.instance.isPlaying()) {
                        AudioManager2.instance.stop()
                        binding.voicePlayLeft.stopAnim()
                        return@setNonDoubleClickListener
                    }
                    binding.voicePlayLeft.startAnim()
                    AudioManager2.instance.play(customBean.audio, object : AudioManager2.OnPlayListener {
                        override fun onComplete(success: Boolean?) {
                            binding.voicePlayLeft.stopAnim()
                        }
                    })
                }
            }
        }
    }

    override fun bubbleBackground(self: Boolean) = 0
}
