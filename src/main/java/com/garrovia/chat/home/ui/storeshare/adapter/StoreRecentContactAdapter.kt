/*
 * Shows recent conversations as share targets, each row giving the conversation's face image and
 * display name in the shared store-share layout. Binding looks up the conversation by position,
 * fills the row and sets a click that passes it to onItemClick, and data exposes the same list.
 */
package com.garrovia.chat.home.ui.storeshare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.ImRecentConversation
import databinding.ItemStoreShareBinding

class StoreRecentContactAdapter(
    val context: Context,
    private val items: List<ImRecentConversation>,
    val onItemClick: (ImRecentConversation) -> Unit = {

    }
) :
    RecyclerView.Adapter<StoreRecentContactAdapter.RecentContactViewHolder>() {

    inner class RecentContactViewHolder(
        val binding: ItemStoreShareBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecentContactViewHolder {
        val holderBinding = ItemStoreShareBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return RecentContactViewHolder(holderBinding)
    }

    override fun onBindViewHolder(holder: RecentContactViewHolder, position: Int) {
        // Inside run, ivPortrait and tvNickName resolve on this row's binding, and holder.itemView
        // is that binding's root view.
        holder.binding.run {
            val bean = items[position]
            ivPortrait.setData(bean.faceUrl, "")
            tvNickName.text = bean.showName
            holder.itemView.setNonDoubleClickListener {
                onItemClick(bean)
            }
        }
    }

    // Returns the adapter's own list reference rather than a copy, so callers see the rows exactly
    // as they are bound.
    val data: List<ImRecentConversation>
        get() = items

    override fun getItemCount(): Int = items.size
}
