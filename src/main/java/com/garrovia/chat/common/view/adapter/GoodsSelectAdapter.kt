/*
 * Shows a list of goods rows that the user can pick from, and reports each tap to the caller. Each
 * bind fills a row from a GoodsBean and gives it the highlighted background when its position
 * equals selectedPosition. A tap runs onSelect and then selectPosition, which rebinds only the old
 * and new rows. refreshGoods may move the highlight first, then replaces the contents of the
 * shared goods list.
 */
package com.garrovia.chat.common.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.net.entity.GoodsBean
import app.binding3.GoodsItemBinding

class GoodsSelectAdapter(
    private val context: Context,
    val goods: MutableList<GoodsBean>,
    val onSelect: ((GoodsBean) -> Unit)
): RecyclerView.Adapter<GoodsSelectAdapter.GoodsViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any tap
     * or refresh.
     */
    var selectedPosition = 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        // Positions outside goods leave the holder untouched instead of reaching the list lookup.
        if (position < 0 || position > goods.size - 1) {
            return
        }
        val good = goods[position]
        holder.binding.apply {
            tvNum.text = "${good.num}"

            if (good.awardDiamond > 0) {
                clSend.visibility = View.VISIBLE
                tvAwardDiamond.text = "${good.awardDiamond}"
            } else {
                clSend.visibility = View.GONE
            }

            if (!good.tagIcon.isNullOrEmpty()) {
                tvTag.apply {
                    loadImageDefaults(good.tagIcon)
                    visibility = View.VISIBLE
                }
            } else {
                tvTag.visibility = View.GONE
            }

            good.price.let {
                // Only prices longer than one character are shown, with every ¥ removed, so "¥12"
                // shows as "12". A shorter or empty price leaves tvPrice's text as it was.
                if (!it.isNullOrEmpty() && it.length > 1) {
                    tvPrice.text = if (it.contains("¥")) it.replace("¥", "") else it
                }
            }
            good.bottomTip.let {
                if (it.isNullOrEmpty()) {
                    tvHint.visibility = View.GONE
                } else {
                    tvHint.visibility = View.VISIBLE
                    tvHint.text = good.bottomTip
                }
            }

            // The listener captures this bind's position, so a tap reports the good shown here and
            // highlights that index.
            holder.itemView.setOnClickListener {
                onSelect(good)
                selectPosition(position)
            }
            clItem.setBackgroundResource(if (selectedPosition == position) R.drawable.shape_white12_black1 else R.drawable.selector_exchange_goods)
        }
    }

    fun refreshGoods(list: List<GoodsBean>) {
        // The first good flagged isSelected decides the highlight. If none is flagged, the
        // previous index is kept.
        var selectGood = list.filter { it.isSelected() }
        if (selectGood.isNotEmpty()) {
            selectedPosition = list.indexOf(selectGood.first())
        }
        goods.clear()
        goods.addAll(list)
        notifyDataSetChanged()
    }

    fun selectPosition(pos: Int) {
        // A tap on the row that is already highlighted does nothing here. Otherwise both the old
        // and the new row are rebound, so their backgrounds swap.
        if (pos != selectedPosition) {
            val lastPosition = selectedPosition
            selectedPosition = pos
            notifyItemChanged(lastPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemCount(): Int {
        return goods.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        return GoodsViewHolder(GoodsItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    inner class GoodsViewHolder(val binding: GoodsItemBinding): RecyclerView.ViewHolder(binding.root)


}
