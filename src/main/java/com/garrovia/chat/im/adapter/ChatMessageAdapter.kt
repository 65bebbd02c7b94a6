/*
 * Feeds a RecyclerView with chat messages that follow a set number of header rows, one by default.
 * Adapter positions map to message indices by subtracting headerCount, so getItemViewType,
 * onBindViewHolder and getMessage all rely on that offset, and header rows get a fixed view type
 * and a null message. The message list is changed through appendMessages or by its owner, and
 * onRangeChanged then turns a numeric change code into RecyclerView notifications. The adapter
 * must be attached to an AutoHidePanelRecyclerView, which it keeps so it can scroll to the bottom
 * when data changes.
 */
package com.garrovia.chat.im.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.ChatMessageList
import chat.ListCallback
import chat.MessageActionListener
import com.garrovia.chat.common.dialog.UrlTypeResolver
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.adapter.viewholder.BaseMessageViewHolder
import com.garrovia.chat.im.adapter.viewholder.UserProfileHeaderViewHolder
import com.garrovia.chat.im.widget.AutoHidePanelRecyclerView
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage

@SuppressLint("NotifyDataSetChanged")
class ChatMessageAdapter(val messages: MutableList<ImMessageInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ChatMessageList, ListCallback,UrlTypeResolver {

    /**
     * Number of header rows shown before the first message; every position-to-index conversion
     * subtracts it.
     */
    private var headerCount: Int = 1
    private var panelRecyclerView: AutoHidePanelRecyclerView? = null
    private var listener: MessageActionListener? = null
    /**
     * Returns the 1-based index of the first image message whose first original-size image has
     * this URL, or 0 when none matches, because indexOfFirst gives -1 and the +1 lifts it; a match
     * at index 2 returns 3.
     */
    override fun resolveType(url: Any): Int {
        // 只比较每条图片消息的第一张原图
        return messages.indexOfFirst {
            val timMessage = it.timMessage
            timMessage != null && timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE &&
                    timMessage.imageElem.imageList.firstOrNull { img ->
                        img.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN
                    }?.url == url
        } + 1
    }

    override fun getItemViewType(position: Int): Int {
        // 判断是否是头部位置
        if (headerCount != 0 && position < headerCount) {
            // Any position below headerCount is a header; with headerCount 1, only position 0.
            return 1048576 // 头部类型
        }

        // 否则返回消息的类型
        return getMessage(position).msgType
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws if the adapter is attached to any other RecyclerView type.
        this.panelRecyclerView = recyclerView as AutoHidePanelRecyclerView
        this.panelRecyclerView?.setItemViewCacheSize(5)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseMessageViewHolder.ViewHolderFactory.createViewHolder(viewGroup,this, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserProfileHeaderViewHolder -> {
                // Header rows are bound with no message.
                holder.bindMessage(null, position)
            }
            is BaseMessageViewHolder -> {
                val message = getMessage(position)
                holder.actionListener = listener
                // The holder receives the message index, not the adapter position.
                holder.bindMessage(message, position - headerCount)
            }
        }
    }

    override fun getItemCount(): Int {
        return messages.size + headerCount
    }

    /**
     * Positions past the last message yield a new empty ImMessageInfo. Header positions clamp to
     * index 0, so with headerCount 1 both position 0 and position 1 return messages[0]. An empty
     * list always yields an empty ImMessageInfo.
     */
    override fun getMessage(position: Int): ImMessageInfo {
        var index = position - headerCount
        if(index > (messages.size - 1)){
            return ImMessageInfo()
        }else{
            index = if(index < 0){
                0
            }else{
                 index
            }
            if(messages.size <= index){
                return ImMessageInfo()
            }
            return  messages[index]
        }
    }

    /**
     * Code 0 inserts position rows right after the header rows, or just refreshes row 0 when
     * position is 0. Code 2 notifies an insertion of the last position messages and then scrolls
     * to the bottom. Unlisted codes are ignored.
     */
    override fun onRangeChanged(type: Int, position: Int) {
        when (type) {
            0 -> {
                if(position == 0){
                    notifyItemChanged(0)
                }else{
                    notifyItemRangeInserted(headerCount, position)
                }
            }
            2 -> {
                notifyItemRangeInserted(headerCount + messages.size - position, position)
                onDataChanged()
            }
            5 -> {
                notifyItemRemoved(position)
                notifyDataSetChanged()
            }
            6 -> {
                notifyItemChanged(position)
            }
            4 -> {
                notifyDataSetChanged()
            }
        }
    }

    override fun onDataChanged() {
        panelRecyclerView?.scrollToBottom()
    }

    /**
     * Adds to the list without notifying the RecyclerView, so a call to onRangeChanged must
     * follow.
     */
    fun appendMessages(messageList: List<ImMessageInfo>) {
        messages.addAll(messageList)
    }

    fun setListener(listener: MessageActionListener?) {
        this.listener = listener
    }

    fun getHeaderCount(): Int {
        return headerCount
    }

    /**
     * Existing rows are not notified, so the new offset applies only from the next layout or bind.
     */
    fun setHeaderCount(count: Int) {
        headerCount = count
    }

    fun getListener(): MessageActionListener? {
        return listener
    }

}
