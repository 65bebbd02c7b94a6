/*
 * Base for chat message row holders. Every row is inflated from one shared base layout, and the
 * factory picks the concrete holder from the message type code, then attaches the adapter.
 * Subclasses must supply bind2.
 */
package app.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.ChatMessageList
import chat.MessageLongClickListener
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

abstract class ChatViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Starts as the row's root view; subclasses look up their child views under it in bindViews.
     */
    var containerView: View? = view
    var adapter: ChatMessageList? = null
    var callback: MessageLongClickListener? = null
    companion object ViewHolderFactory {
        fun create(parent: ViewGroup?, adapter: ChatMessageList?, type: Int): RecyclerView.ViewHolder {
            // Inflated with the application context, and attachToRoot is false so RecyclerView
            // adds the view itself.
            val view = LayoutInflater.from(BaseApplication.getAppContext())
                .inflate(R.layout.item_message_report_base, parent, false)
            // Any type code not listed falls back to UnsupportedMessageHolder, so an unknown
            // message still gets a row.
            val holder = when (type) {
                0 -> TextMessageHolder(view)
                32 -> ImageMessageHolder(view)
                48 -> AudioMessageHolder(view)
                152 -> AudioCallMessageHolder(view)
                //自定义消息
                144 -> CustomAudioCallHolder(view)
                146 -> VoiceMessageHolder(view)
                147 -> RedPacketMessageHolder(view)
                148 -> GiftMessageHolder(view)
                149 -> CustomGiftHolder(view)
                150 -> CustomHeartbeatGiftHolder(view)
                else -> UnsupportedMessageHolder(view)
            }
            // Goes through the open setChatAdapter, so a subclass override already sees the
            // adapter when the holder is created.
            holder.setChatAdapter(adapter)
            return holder
        }
    }

    open fun setChatAdapter(mAdapter: ChatMessageList?) {
        adapter = mAdapter
    }

    abstract fun bind2(msg: ImMessageInfo?, pos: Int)
}
