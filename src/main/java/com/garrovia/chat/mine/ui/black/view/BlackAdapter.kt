/*
 * Binds each BlackBean to a row showing its avatar, nickname and time. A long press opens
 * ContentMenuDialog for that item. The dialog's callback removes the entry from the shared mutable
 * list, notifies the removal and passes the adapter to the activity's stateView.updateEmptyByAdapter.
 */
package com.garrovia.chat.mine.ui.black.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.BaseListBinding
import app.mine.binding.BlackItemBinding
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.net.entity.BlackBean

class BlackAdapter(
    val binding: BaseListBinding,
    val list: MutableList<BlackBean>
) : RecyclerView.Adapter<BlackAdapter.BlackViewHolder>() {
    inner class BlackViewHolder(val d: BlackItemBinding) :
        RecyclerView.ViewHolder(d.root) {
        init {
            // Inflating without a parent leaves the root with no layout params, so they are set
            // here to make rows fill the width.
            d.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackViewHolder {
        val binding = BlackItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return BlackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BlackViewHolder, position: Int) {
        val item = list[position]
        holder.d.imageIv.loadImageDefaults(item.avatar)
        holder.d.nameTv.text = item.nickname
        holder.d.dateTv.text = item.time
        holder.d.root.setOnLongClickListener {
            ContentMenuDialog.show(holder.d.root, item) {
                // The index is looked up when the callback runs, not taken from position, because
                // earlier removals shift rows after binding.
                val index = list.indexOf(item)
                list.remove(it)
                this@BlackAdapter.notifyItemRemoved(index)
                this@BlackAdapter.binding.stateView.updateEmptyByAdapter(this.binding.stateView.d.recyclerView.adapter)
            }
            // Returning true consumes the long press.
            true
        }
    }

    override fun getItemCount() = list.size
}
