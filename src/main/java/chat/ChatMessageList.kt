/*
 * Gives position-based access to chat messages and requests a refresh of a single row.
 */
package chat

import com.garrovia.chat.common.net.entity.ImMessageInfo

interface ChatMessageList {
    fun notifyItemChanged(position: Int)

    fun getMessage(position: Int): ImMessageInfo?
}
