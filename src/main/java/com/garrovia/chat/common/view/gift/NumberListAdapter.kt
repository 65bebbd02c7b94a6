/*
 * RecyclerView adapter that shows each quantity in items as a "×N" label and reports taps through
 * selectListener.
 */
package com.garrovia.chat.common.view.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemGiftNumberBinding
import com.garrovia.chat.common.extension.setNonDoubleClickListener

class NumberListAdapter(
    val items: List<Int>,
    val selectListener: ((Int) -> Unit)?
) : RecyclerView.Adapter<NumberListAdapter.NumberViewHolder>() {
    inner class NumberViewHolder(
        val context: Context, val binding: ItemGiftNumberBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        val context = parent.context
        val binding = ItemGiftNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NumberViewHolder(context, binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        holder.binding.count.text = "×${items[position]}"
        // Reports the bound position, not the quantity, so callers look up items[position]
        // themselves. With a null selectListener, taps do nothing.
        holder.binding.root.setNonDoubleClickListener {
            onItemClick(position, it)
        }
    }

    private fun onItemClick(position: Int, view: View) {
        if (null != selectListener) {
            selectListener.invoke(position)
        }
    }
}
