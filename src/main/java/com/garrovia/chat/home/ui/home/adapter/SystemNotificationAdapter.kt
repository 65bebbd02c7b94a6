/*
 * Renders system notification messages whose payload is a CustomBean, inside a
 * LoadMoreRecyclerView. onBindViewHolder first decides whether to show a time header by comparing
 * with the previous message, then chooses a layout from styleType, delegating the body text to
 * bindContent, which turns router substrings into clickable spans, and the picture to bindImage.
 * The owner mutates the shared list and then calls onDataChanged with a type code to send the
 * matching notify calls. onAttachedToRecyclerView stores the recycler, and scrollToBottom can act
 * only after that has run.
 */
package com.garrovia.chat.home.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.GlideUtils
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.TimeUtils
import com.garrovia.chat.common.view.AlternateLinkClickableSpan
import com.garrovia.chat.home.ui.home.widget.LoadMoreRecyclerView
import databinding.ItemSystemNotificationBinding

class SystemNotificationAdapter (
    private val context: Context,
    private val mData: List<ImMessageInfo>,
    val onItemClick: (ImMessageInfo) -> Unit = {}
): RecyclerView.Adapter<SystemNotificationAdapter.SystemNotificationViewHolder>() {

    // Assigned only in onAttachedToRecyclerView; while it is null, scrollToBottom does nothing.
    private var recyclerView: LoadMoreRecyclerView? = null

    override fun onBindViewHolder(holder: SystemNotificationViewHolder, position: Int) {
        if (position >= mData.size || position < 0) {
            return
        }
        val info = mData[position]
        // Messages without a customBean clear the recycled row's time, texts, image and tappable
        // container, then return.
        val customSystemBean = info.customBean ?: run {
            holder.binding.tvTime.visibility = View.GONE
            holder.binding.tvTitle.text = ""
            holder.binding.tvButton.text = ""
            holder.binding.tvContent.text = ""
            holder.binding.ivImage.visibility = View.GONE
            holder.binding.container.visibility = View.GONE
            holder.binding.container.setOnClickListener(null)
            return
        }
        // Row 0 always shows its time. From row 1 on, the time shows only if the gap to the
        // previous message is at least 120 msgTime units, e.g. 1000 then 1119 hides it and
        // 1000 then 1120 shows it.
        if (position > 0) {
            val preInfo = getMessage(position - 1)
            val interval = info.msgTime - preInfo.msgTime
            if (interval >= 60 * 2) {
                holder.binding.tvTime.visibility = View.VISIBLE
                holder.binding.tvTime.text = TimeUtils.formatTime(info.msgTime)
            } else {
                holder.binding.tvTime.visibility = View.GONE
            }
        } else {
            holder.binding.tvTime.visibility = View.VISIBLE
            holder.binding.tvTime.text = TimeUtils.formatTime(info.msgTime)
        }
        // Only type 1 sets title, button and body; for other types these views are left as they
        // were.
        if (customSystemBean.type == 1) {
            holder.binding.tvTitle.text = customSystemBean.title
            holder.binding.tvButton.text = customSystemBean.buttonText
            // Style 1 is text only, 2 adds the tappable container, 3 adds the image, 4 shows text,
            // image and container; any other value falls back to text only.
            when (customSystemBean.styleType) {
                1 -> {
                    holder.binding.container.visibility = View.GONE
                    holder.binding.ivImage.visibility = View.GONE
                    bindContent(holder, customSystemBean)
                }
                2 -> {
                    bindContent(holder, customSystemBean)
                    holder.binding.container.visibility = View.VISIBLE
                    holder.binding.ivImage.visibility = View.GONE
                }
                3 -> {
                    bindContent(holder, customSystemBean)
                    bindImage(customSystemBean, holder)
                    holder.binding.container.visibility = View.GONE
                }
                4 -> {
                    bindContent(holder, customSystemBean)
                    bindImage(customSystemBean, holder)
                    holder.binding.container.visibility = View.VISIBLE
                }
                else -> {
                    bindContent(holder, customSystemBean)
                    holder.binding.ivImage.visibility = View.GONE
                    holder.binding.container.visibility = View.GONE
                }
            }
        }
        // The click target is the container rather than the whole row, and the listener is set for
        // every message that has a customBean, whatever its type.
        holder.binding.container.setNonDoubleClickListener {
            onItemClick.invoke(info)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemNotificationViewHolder {
        val binding = ItemSystemNotificationBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return SystemNotificationViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onDataChanged(type: Int, position: Int) {
        when (type) {
            0 -> {//添加消息-历史或单多条消息
                if (position == 0) {
                    notifyItemChanged(0)
                } else {
                    notifyItemRangeInserted(0, position)
                }
            }
            2 -> {
                // The new messages are already at the end of mData.
                notifyItemRangeInserted(mData.size - position, position)
                scrollToBottom()  
            }
            4 -> {
                notifyDataSetChanged()
            }
            5 -> {
                notifyItemRemoved(position)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * 绑定图片
     * */
    fun bindImage(customSystemBean: CustomBean, holder: SystemNotificationViewHolder) {
        // A null or empty image hides the view, so no Glide request is made for it.
        if (customSystemBean.image.isNullOrEmpty()) {
            holder.binding.ivImage.visibility = View.GONE
        } else {
            holder.binding.ivImage.visibility = View.VISIBLE
            GlideUtils.loadInto(holder.binding.ivImage, customSystemBean.image)
        }
    }

    /**
     * 内容
     * */
    private fun bindContent(holder: SystemNotificationViewHolder, bean: CustomBean) {
        // Without routers the plain content is shown; otherwise each router text becomes a
        // clickable span that carries router.router.
        if (bean.routers.isNullOrEmpty()) {
            holder.binding.tvContent.text = bean.content
        } else {
            val spannableString = SpannableStringBuilder(bean.content)
            bean.routers?.let {
                for (router in it) {
                    router.text?.let {
                        // Only the first occurrence is linked, because indexOf is used; router
                        // text that does not appear is skipped. Example: in "Tap here", "here"
                        // gets a span from 4 to 8.
                        if (bean.content.contains(router.text ?: "")) {
                            val start = bean.content.indexOf(router.text ?: "")
                            val clickStr = router.text ?: ""
                            val clickableSpan = AlternateLinkClickableSpan(router.router)
                            // INCLUSIVE_EXCLUSIVE means text inserted at the span start joins it,
                            // while text inserted at its end does not.
                            spannableString.setSpan(
                                clickableSpan,
                                start,
                                start + clickStr.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            );
                        }
                    }
                }
            }
            // Clickable spans receive taps only while the TextView uses LinkMovementMethod.
            holder.binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.tvContent.text = spannableString
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws ClassCastException if the adapter is attached to a RecyclerView that is
        // not a LoadMoreRecyclerView.
        this.recyclerView = recyclerView as LoadMoreRecyclerView?
        this.recyclerView?.apply {
            // Keeps up to five off-screen rows bound so they can return without rebinding.
            this.setItemViewCacheSize(5)
        }
    }

    // Performs no bounds check; onBindViewHolder calls it only with position - 1 where position is
    // at least 2.
    fun getMessage(position: Int): ImMessageInfo{
        return mData[position]
    }

    fun scrollToBottom() {
        recyclerView?.scrollToBottom()
    }

    inner class SystemNotificationViewHolder(val binding: ItemSystemNotificationBinding) : RecyclerView.ViewHolder(binding.root)
}
