/*
 * Shows the keywords held by KeywordManager and forwards taps to an optional listener. It asks
 * KeywordManager for both the item count and each keyword by position. The adapter keeps no copy
 * of its own, so changes in KeywordManager appear only after this adapter is notified.
 */
package com.garrovia.chat.common.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemKeywordBinding
import com.garrovia.chat.common.manager.KeywordManager

class KeywordAdapter(val context: Context) : RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {

    interface OnKeywordClickListener {
        fun onKeywordClick(keyword: String)
    }

    var listener: OnKeywordClickListener? = null

    inner class KeywordViewHolder(val binding: ItemKeywordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        val binding = ItemKeywordBinding.inflate(LayoutInflater.from(context), parent, false)
        return KeywordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val keyword = KeywordManager.keywordAt(position)
        holder.binding.keywordTv.text = keyword
        holder.itemView.setOnClickListener { handleItemClick(holder, it) }
    }

    private fun handleItemClick(holder: KeywordViewHolder, view: View) {
        // The keyword is read back from the row's text and trimmed. With no listener set, taps do
        // nothing.
        listener?.onKeywordClick(holder.binding.keywordTv.text.toString().trim())
    }

    fun setOnKeywordClickListener(listener: OnKeywordClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return KeywordManager.keywordCount()
    }

}
