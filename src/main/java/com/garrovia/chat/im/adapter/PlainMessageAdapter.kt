/*
 * Feeds a RecyclerView with chat messages one-to-one and no header rows, so adapter positions
 * equal list indices. View types come from each message's msgType, and holders are built by
 * ChatViewHolder's factory, which also receives this adapter. The list is read-only here: its
 * owner changes it and then calls onRangeChanged with a numeric change code to send the matching
 * notifications. The adapter must be attached to an AutoHidePanelRecyclerView, which it keeps so
 * onDataChanged can scroll to the bottom.
 */
package com.garrovia.chat.im.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.viewholder.ChatViewHolder
import chat.ChatMessageList
import chat.ListCallback
import chat.MessageLongClickListener
import com.garrovia.chat.common.dialog.UrlTypeResolver
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.widget.AutoHidePanelRecyclerView
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage

@SuppressLint("NotifyDataSetChanged")
class PlainMessageAdapter(val messages: List<ImMessageInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ChatMessageList, ListCallback,UrlTypeResolver {
    private var actionHandler: MessageLongClickListener? = null
    private var panelRecyclerView: AutoHidePanelRecyclerView? = null
    /**
     * Returns the 1-based index of the first image message whose first original image has this
     * URL, or 0 when none matches, since -1 from indexOfFirst plus 1 is 0.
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
        val message = getMessage(position)
        return message.msgType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws if the adapter is attached to any other RecyclerView type.
        this.panelRecyclerView = recyclerView as AutoHidePanelRecyclerView
        this.panelRecyclerView?.setItemViewCacheSize(5)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChatViewHolder.ViewHolderFactory.create(viewGroup,this, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binds for positions the list does not hold, because getMessage indexes directly
        // and would throw.
        if (position >= messages.size || messages.isEmpty()) {
            return
        }

        // Holders of any other type are left unbound.
        val viewHolder = holder as? ChatViewHolder ?: return
        val message = getMessage(position)
        viewHolder.callback = actionHandler
        viewHolder.bind2(message, position)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getMessage(position: Int): ImMessageInfo {
        // No bounds check here: an out-of-range position throws IndexOutOfBoundsException.
        return messages[position]
    }

    /**
     * Code 5 notifies a single removal and then a full refresh. Code 4 refreshes everything.
     * Unlisted codes are ignored.
     */
    override fun onRangeChanged(type: Int, position: Int) {
        when (type) {
            0 -> {
                if(position == 0){
                    notifyItemChanged(0)
                }else{
                    notifyItemRangeInserted(0, position)
                }
            }
            2 -> {
                notifyItemRangeInserted(messages.size - position, position)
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

    fun setActionHandler(actionHandler: MessageLongClickListener?) {
        this.actionHandler = actionHandler
    }

    fun getActionHandler(): MessageLongClickListener? {
        return actionHandler
    }


}
