/*
 * Binds a gift message into a layout with a right-hand group for the user's own messages and a
 * left-hand group for everyone else, and shows only one of the two. findViews must run before
 * bindMessageContent, because it assigns the lateinit binding that every bind step reads. Each
 * side copies content, count and title from customBean into text views. It then picks one of three
 * icon views by the same priority rules. Both the content margin and the bubble background are
 * reported as 0.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.setGradientTextDefaults
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R
import app.binding2.CustomGiftBinding

class CustomGiftViewHolder(view: View) : MessageViewHolder(view) {

    /**
     * Assigned only in findViews; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CustomGiftBinding

    override fun getLayoutId() = R.layout.item_p2p_message_content_custom_gift

    override fun getContentMargin() = 0

    override fun findViews() {
        binding = CustomGiftBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindMessageContent(messageInfo: ImMessageInfo?, position: Int) {
        // A null message binds nothing, so every view keeps whatever the previous bind set.
        messageInfo?.let {
            if (messageInfo.isSelf) {
                binding.groupRight.visibility = ViewGroup.VISIBLE
                binding.groupLeft.visibility = ViewGroup.GONE

                binding.contentRight.text = messageInfo.customBean?.content
                // The two sides place the multiplication sign differently: for a count of 3 the
                // right side shows "3×" and the left side shows "×3".
                binding.countRight.text = "${messageInfo.customBean?.count}×"
                // The title is wrapped in square brackets after a fixed prefix, so a title of Rose
                // gives 送ta[Rose].
                binding.titleRight.text = "送ta[${messageInfo.customBean?.title}]"

                messageInfo.customBean?.let {
                    // Priority is a non-empty prettyNumber together with a non-empty image first,
                    // then a non-empty colorNickname, and otherwise the plain gift icon. Every
                    // branch sets all three views, so the result does not depend on what an
                    // earlier bind left visible.
                    if (!it.prettyNumber.isNullOrEmpty() && it.image.isNotEmpty()) {
                        binding.cuteNumberRight.visibility = ViewGroup.VISIBLE
                        binding.ivGiftIconRight.visibility = ViewGroup.GONE
                        binding.tvColorNameRight.visibility = ViewGroup.GONE
                        // The !! cannot throw here, because the condition above already excluded a
                        // null prettyNumber.
                        binding.cuteNumberRight.loadNumber(it.image, it.prettyNumber!!)
                    } else if (!it.colorNickname.isNullOrEmpty()) {
                        binding.cuteNumberRight.visibility = ViewGroup.GONE
                        binding.ivGiftIconRight.visibility = ViewGroup.GONE
                        binding.tvColorNameRight.visibility = ViewGroup.VISIBLE
                        binding.tvColorNameRight.setGradientTextDefaults("彩色昵称", it.colorNickname)
                    } else {
                        binding.cuteNumberRight.visibility = ViewGroup.GONE
                        binding.ivGiftIconRight.visibility = ViewGroup.VISIBLE
                        binding.tvColorNameRight.visibility = ViewGroup.GONE
                        // This is reached when prettyNumber is missing or image is empty, and
                        // colorNickname is also empty, so an empty image string can still arrive
                        // here.
                        binding.ivGiftIconRight.loadImageDefaults(messageInfo.customBean?.image)
                    }
                }
            } else {
                binding.groupRight.visibility = ViewGroup.GONE
                binding.groupLeft.visibility = ViewGroup.VISIBLE

                binding.contentLeft.text = messageInfo.customBean?.content
                // For a count of 3 this shows "×3", the mirror of the right side.
                binding.countLeft.text = "×${messageInfo.customBean?.count}"
                binding.titleLeft.text = "送你[${messageInfo.customBean?.title}]"

                messageInfo.customBean?.let {
                    // This is the same three-way choice as the right side, applied to the
                    // left-hand views with the same priority.
                    if (!it.prettyNumber.isNullOrEmpty() && it.image.isNotEmpty()) {
                        binding.cuteNumberLeft.visibility = ViewGroup.VISIBLE
                        binding.ivGiftIconLeft.visibility = ViewGroup.GONE
                        binding.tvColorNameLeft.visibility = ViewGroup.GONE
                        binding.cuteNumberLeft.loadNumber(it.image, it.prettyNumber!!)
                    } else if (!it.colorNickname.isNullOrEmpty()) {
                        binding.cuteNumberLeft.visibility = ViewGroup.GONE
                        binding.ivGiftIconLeft.visibility = ViewGroup.GONE
                        binding.tvColorNameLeft.visibility = ViewGroup.VISIBLE
                        binding.tvColorNameLeft.setGradientTextDefaults("彩色昵称", it.colorNickname)
                    } else {
                        binding.cuteNumberLeft.visibility = ViewGroup.GONE
                        binding.ivGiftIconLeft.visibility = ViewGroup.VISIBLE
                        binding.tvColorNameLeft.visibility = ViewGroup.GONE
                        binding.ivGiftIconLeft.loadImageDefaults(messageInfo.customBean?.image)
                    }
                }
            }
        }
    }

    override fun bubbleBackground(self: Boolean) = 0
}
