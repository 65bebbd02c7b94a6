/*
 * Lists plain strings, one per row, in a view binding. A tap passes the row's text to onItemClick,
 * but only through UserManager's runIfNotRestricted, so that check gates the callback.
 */
package com.garrovia.chat.im.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemP2pMaleTopicBinding
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.UserManager

class TextAdapter(
    val context: Context,
    val texts: List<String>,
    val onItemClick: (String) -> Unit = {}
) : RecyclerView.Adapter<TextAdapter.TextViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val binding = ItemP2pMaleTopicBinding.inflate(LayoutInflater.from(context), parent, false)
        return TextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val text = texts[position]
        holder.binding.content.text = text
        holder.itemView.setNonDoubleClickListener {
            // The callback receives the text captured at bind time.
            UserManager.instance.runIfNotRestricted {
                onItemClick(text)
            }
        }
    }

    override fun getItemCount(): Int = texts.size

    inner class TextViewHolder(val binding: ItemP2pMaleTopicBinding) : RecyclerView.ViewHolder(binding.root)
}
