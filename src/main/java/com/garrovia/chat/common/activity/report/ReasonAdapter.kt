/*
 * Lists reason strings with a single selection. The row matching rawReason starts selected.
 * Tapping another row moves the selection, reports that string through onSelected, and rebinds the
 * old and new rows so only the selected one shows isSelected.
 */
package com.garrovia.chat.common.activity.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemReasonBinding

class ReasonAdapter(val list: List<String>,
                    val rawReason: String?,
                    val onSelected: (String) -> Unit) :
    RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {
    var selectedIndex = -1

    init {
        // indexOfFirst gives -1 when rawReason is null or not in the list, so nothing starts
        // selected; with duplicate strings only the first match is selected.
        selectedIndex = list.indexOfFirst { it == rawReason }
    }

    private fun onItemClicked(position: Int, v: View) {
        val current = selectedIndex
        // Tapping the already selected row does nothing, so onSelected never fires twice in a row
        // for the same item.
        if (current != position) {
            selectedIndex = position
            onSelected(list[position])
            notifyItemChanged(current)
            notifyItemChanged(position)
        }
    }

    fun getSelectedItem(): String {
        val size = list.size
        // Outside 0 until size, for example -1 before any tap, the empty string stands for no
        // selection.
        return if (selectedIndex in 0 until size) {
            this.list[selectedIndex]
        } else {
            ""
        }
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        with(holder.binding) {
            reasonText.text = list[position]
            reasonText.isSelected = (selectedIndex == position)
            reasonText.setOnClickListener {
                onItemClicked(position, it)
            }
        }
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonAdapter.ReasonViewHolder {
        val binding = ItemReasonBinding.inflate(LayoutInflater.from(parent.context))
        return ReasonViewHolder(binding)
    }


    inner class ReasonViewHolder(val binding: ItemReasonBinding) : RecyclerView.ViewHolder(binding.root)
}
