/*
 * Shows a list of strings as rows in a RecyclerView and reports which row was tapped to an
 * optional callback. Each row is inflated from TopPopUpBinding and bound by position.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TopPopUpBinding
import com.garrovia.chat.common.extension.setNonDoubleClickListener

class TopPopUpAdapter(val list: List<String>, val selectListener: ((Int) -> Unit)?) : RecyclerView.Adapter<TopPopUpAdapter.TopPopUpViewHolder>() {
    inner class TopPopUpViewHolder(val context: Context, val binding: TopPopUpBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: TopPopUpViewHolder, position: Int) {
        with(holder.binding) {
            titleTv.text = list[position]
            // The callback gets the index the row was bound at, which indexes into list. A null
            // selectListener leaves taps with no effect.
            root.setNonDoubleClickListener(false) {
                selectListener?.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopPopUpViewHolder {
        return TopPopUpViewHolder(parent.context, TopPopUpBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
