/*
 * Shows a fixed list of ImCloseFriendResponse entries in a RecyclerView, each row using the shared
 * store-share layout with avatar, nickname and an optional degree label. onCreateViewHolder
 * inflates a row, and onBindViewHolder fills it by position and attaches a click that passes the
 * entry to onItemClick.
 */
package com.garrovia.chat.home.ui.storeshare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import databinding.ItemStoreShareBinding

class StoreCloseFriendAdapter(
    private val context: Context,
    private val items: List<ImCloseFriendResponse>,
    val onItemClick: (ImCloseFriendResponse) -> Unit = {
    }
) :
    RecyclerView.Adapter<StoreCloseFriendAdapter.CloseFriendViewHolder>() {

    inner class CloseFriendViewHolder(
        val binding: ItemStoreShareBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloseFriendViewHolder {
        val holderBinding = ItemStoreShareBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return CloseFriendViewHolder(holderBinding)
    }

    override fun onBindViewHolder(holder: CloseFriendViewHolder, position: Int) {
        val data = items[position]
        holder.binding.ivPortrait.setData(data.avatar, "")
        holder.binding.tvNickName.text = data.nickname
        // A null degree hides the label with GONE so it takes no space; a recycled row that last
        // showed a degree becomes VISIBLE again only when the new entry has one.
        if (data.degree != null) {
            holder.binding.tvIntimacy.text = data.degree.toString()
            holder.binding.tvIntimacy.visibility = View.VISIBLE
        } else {
            holder.binding.tvIntimacy.visibility = View.GONE
        }
        bindClickListener(data, holder)
    }

    override fun getItemCount(): Int = items.size

    fun bindClickListener(
        data: ImCloseFriendResponse,
        holder: CloseFriendViewHolder,
    ) {
        // The listener is replaced on every bind, so a recycled view always reports the entry it
        // now shows, not the one it first held.
        holder.itemView.setNonDoubleClickListener {
            onItemClick(data)
        }
    }
}
