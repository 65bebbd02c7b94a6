/*
 * Adapter that shows one text row per string. A tap on a row reports that row's position to an
 * optional listener, which makes it suitable for simple pick lists.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTextListBinding
import com.garrovia.chat.common.extension.setNonDoubleClickListener

class TextListAdapter(val items: List<String>, val selectListener: ((Int)->Unit)?) :
    RecyclerView.Adapter<TextListAdapter.TextViewHolder>() {
    inner class TextViewHolder(val context: Context, val binding: ItemTextListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.binding.textTv.text = items[position]
        /**
         * The position is captured when the row is bound. A null listener makes taps do nothing.
         * The false argument is passed through to setNonDoubleClickListener.
         */
        holder.binding.root.setNonDoubleClickListener(false) {
            selectListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the view. The RecyclerView attaches it later.
        return TextViewHolder(parent.context, ItemTextListBinding.inflate(LayoutInflater.from(parent.context), parent,false))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
