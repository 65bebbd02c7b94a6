/*
 * Applies a loaded chat profile to MessageFragment. It stores the nickname, avatar and response on
 * the fragment, then refreshes the adapter and the topic areas. The isPageVisible flag gates a
 * one-time setup of the input state and the video guide banner, and the handler clears the flag on
 * first use, so later responses skip that block.
 */
package com.garrovia.chat.im.view

import android.view.View
import com.garrovia.chat.common.net.entity.ImChatResponse

internal class ChatInfoHandler(
    private val fragment: MessageFragment,
) : (ImChatResponse) -> Unit {

    companion object {

        /**
         * Runs after a delay, when the fragment may already be detached; isAdded guards the
         * binding access.
         */
        private fun hideVideoGuide(fragment: MessageFragment) {
            if (fragment.isAdded()) {
                fragment.binding.tvVideoFreeGuide.visibility = View.GONE
            }
        }
    }

    private fun handleChatInfo(imChat: ImChatResponse) {
        fragment.imBean?.nickName = imChat.nickname
        fragment.imBean?.faceUrl = imChat.avatar
        fragment.chatResponse = imChat
        if (fragment.isPageVisible) {
            fragment.isPageVisible = false
            // Each feature is enabled only when its flag equals 1, and the last argument is always
            // true here.
            fragment.setInputEnabled(
                imChat.isAllowChat == 1,
                imChat.isEnableVoiceCall == 1,
                imChat.isEnableVideoCall == 1,
                true
            )
            if (imChat.videoCardDesc.isNullOrEmpty()) {
                fragment.binding.tvVideoFreeGuide.visibility = View.GONE
            } else {
                fragment.binding.tvVideoFreeGuide.visibility = View.VISIBLE
                fragment.binding.tvVideoFreeGuide.text = imChat.videoCardDesc
                // The banner hides itself after 3000 ms through the companion helper.
                fragment.binding.root.postDelayed({ hideVideoGuide(fragment) }, 3000)
            }
        }
        // Calls the adapter with 4 and 1 on every response, before the refresh below.
        fragment.messageAdapter?.onRangeChanged(4, 1)

        // The block above has already cleared isPageVisible, so the flag is false here and this
        // refresh runs on every response.
        if (!fragment.isPageVisible) {
            fragment.refreshMessageAdapter()
        }
        // The topic sections are recomputed on every response, after the adapter updates.
        fragment.showMaleTopics()
        fragment.showFemaleTopics()
        fragment.updateTopicVisibility()
    }

    override fun invoke(imChat: ImChatResponse) = this.handleChatInfo(imChat)
}
