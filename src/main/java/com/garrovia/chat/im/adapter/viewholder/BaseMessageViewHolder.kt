/*
 * Defines the shared base for chat message rows and the factory that turns a RecyclerView view
 * type into a concrete holder. Each holder keeps its root view, a content view that subclasses
 * search for their widgets, the ChatMessageList adapter and an action listener for user taps. The
 * factory tests special view types first, then lets a when block over regular types override that
 * choice. Any type still unmatched becomes an UnsupportedViewHolder, and the adapter is always
 * attached before the holder is returned.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.ChatMessageList
import chat.MessageActionListener
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

abstract class BaseMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val rootView: View = view

    /**
     * Defaults to the whole row view, and subclasses look up their child views through it.
     */
    var contentView: View? = view

    /**
     * Set by the factory through assignAdapter right after the holder is built.
     */
    var adapter: ChatMessageList? = null

    var actionListener: MessageActionListener? = null

    abstract fun bindMessage(message: ImMessageInfo?, position: Int)

    /**
     * Open so that subclasses can react when their adapter is attached.
     */
    open fun assignAdapter(adapter: ChatMessageList?) {
        this.adapter = adapter
    }

    companion object ViewHolderFactory {
        fun createViewHolder(parent: ViewGroup?, adapter: ChatMessageList?, viewType: Int): RecyclerView.ViewHolder {
            var baseViewHolder: BaseMessageViewHolder?
            val inflater = LayoutInflater.from(BaseApplication.getInstance())
            baseViewHolder = null
            // The if blocks are independent, so exactly one of them can match for a given type.
            // Each one inflates its own layout for its holder.
            if (viewType == 1048576) {
                val headerLayout = inflater.inflate(R.layout.item_p2p_message_header, parent, false)
                baseViewHolder = UserProfileHeaderViewHolder(headerLayout)
            }

            // The range is half-open, so 512 through 531 match. For example, 520 gets a
            // TipsViewHolder and 532 falls through.
            if (viewType in 512 until 532) {
                val headerLayout = inflater.inflate(R.layout.item_p2p_message_empty, parent, false)
                baseViewHolder = TipsViewHolder(headerLayout!!)
            }

            if (viewType == 151) {
                val headerLayout = inflater.inflate(R.layout.item_p2p_message_empty, parent, false)
                baseViewHolder = LifeRecordViewHolder(headerLayout)
            }
            //缘分时间
            if (viewType == -1000) {
                val headerLayout = inflater.inflate(R.layout.item_p2p_message_empty, parent, false)
                baseViewHolder = FateTimeViewHolder(headerLayout)
            }

            // The base item layout is inflated on every call, even when a special type already
            // chose a holder, because it is also the layout for the UnsupportedViewHolder
            // fallback.
            val itemLayout = inflater.inflate(R.layout.item_p2p_message_base, parent, false)
            // Only the listed types replace the holder picked above. A type such as 145 matches
            // nothing here and nothing above, so it ends up unsupported.
            when (viewType) {
                0 -> baseViewHolder = TextViewHolder(itemLayout)
                32 -> baseViewHolder = ImageViewHolder(itemLayout)
                48 -> baseViewHolder = AudioViewHolder(itemLayout)
                144 -> baseViewHolder = CustomAudioCallViewHolder(itemLayout)
                152 -> baseViewHolder = AudioCallViewHolder(itemLayout)
                146 -> baseViewHolder = SmallScripViewHolder(itemLayout)
                147 -> baseViewHolder = RedPacketTextViewHolder(itemLayout)
                148 -> baseViewHolder = CustomGiftViewHolder(itemLayout)
                149 -> baseViewHolder = GiftViewHolder(itemLayout)
                150 -> baseViewHolder = GiftHeartbeatViewHolder(itemLayout)
            }

            val viewHolder = baseViewHolder ?: UnsupportedViewHolder(itemLayout)
            viewHolder.assignAdapter(adapter)

            return viewHolder
        }
    }
}
