/*
 * Single callback for a long press on a message row, with a nullable view and message.
 */
package chat

import android.view.View
import com.garrovia.chat.common.net.entity.ImMessageInfo

interface MessageLongClickListener {

    fun onMessageLongClick(v: View?, position: Int, message: ImMessageInfo?)
}
