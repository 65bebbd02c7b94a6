/*
 * Shows a fixed list of profession strings, one row per string, and passes the text of a tapped
 * row to onSelected. Each row's text and click handler are set when the row is bound.
 */
package com.garrovia.chat.mine.ui.edit.profession

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.ItemProfessionSearchBinding
import com.garrovia.chat.common.extension.setNonDoubleClickListener

class EditProfessionAdapter(val items: List<String> = emptyList(), val onSelected: (String) -> Unit = {}) :
    RecyclerView.Adapter<EditProfessionAdapter.ProfessionViewHolder>() {

    inner class ProfessionViewHolder(val binding: ItemProfessionSearchBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfessionViewHolder {
        val binding = ItemProfessionSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfessionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ProfessionViewHolder, position: Int) {
        holder.binding.professionTv.text = items[position]

        holder.binding.root.setNonDoubleClickListener {
            // items is a read-only list fixed at construction, so the position captured at bind
            // time still points to the same text when the row is later tapped.
            onSelected(items[position])
        }
    }
}
