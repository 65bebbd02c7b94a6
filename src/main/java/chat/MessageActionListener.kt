/*
 * Receives user actions on a chat message row; each row callback gets the view, the row position
 * and the message, and the view and message may be null, while onLinkClick gets only the URL.
 */
package chat

import android.view.View
import com.garrovia.chat.common.net.entity.ImMessageInfo

interface MessageActionListener {
    fun onMessageClick(v: View?, position: Int, message: ImMessageInfo?)
    fun onLinkClick(url: String)

    fun onAvatarClick(v: View?, position: Int, message: ImMessageInfo?)

    fun onResendClick(v: View?, position: Int, message: ImMessageInfo?)

    fun onBubbleLongClick(v: View?, position: Int, message: ImMessageInfo?)

    fun onBubbleClick(v: View?, position: Int, message: ImMessageInfo?)

    fun onStatusClick(v: View?, position: Int, message: ImMessageInfo?)
}
