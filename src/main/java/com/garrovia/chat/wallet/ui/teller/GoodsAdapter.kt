/*
 * Shows exchangeable goods in a list and keeps exactly one row marked as selected. Binding a row
 * fills in the amount, bonus, price and tag, and sets the checked state from selectedIndex. A tap
 * on the row calls select, which reports the item through onSelect and rebinds both the old and
 * new rows.
 */
package com.garrovia.chat.wallet.ui.teller

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.ItemExchangeGoodsBinding
import com.garrovia.chat.common.base.BaseViewHolder
import com.garrovia.chat.common.net.entity.GoodsBean

class GoodsAdapter(var goods: List<GoodsBean>, val onSelect:(GoodsBean)->Unit) : RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder>() {
    /**
     * -1 means no row is selected yet.
     */
    var selectedIndex = -1



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val binding = ItemExchangeGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return goods.size
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        val goodBean = goods[position]
        with(holder){
            binding.amountTv.text = goodBean.num.toString()
            binding.couponAmountTv.text = "+${goodBean.awardDiamond}"
            // The bonus label is hidden when awardDiamond is 0 or less.
            binding.couponAmountTv.isVisible = goodBean.awardDiamond > 0
            binding.goldTv.text = "${goodBean.price}金币兑换"
            binding.tagTv.text = goodBean.tag
            binding.tagTv.isVisible = goodBean.tag.isNullOrBlank().not()
            // The background and the price text both mirror the selection, so the two always
            // change together.
            binding.bgCheck.isChecked = selectedIndex == position
            binding.goldTv.isChecked = selectedIndex == position
            binding.root.setOnClickListener {
                select(position)
            }
        }
    }

    /**
     * Example: with row 2 selected, tapping row 5 stores 5, reports goods[5], then rebinds rows 2
     * and 5, so only row 5 appears checked.
     */
    fun select(position:Int){
        val previousIdx = selectedIndex
        selectedIndex = position
        onSelect(goods[position])
        notifyItemChanged(previousIdx)
        notifyItemChanged(position)
    }

    inner class GoodsViewHolder(val binding: ItemExchangeGoodsBinding) : BaseViewHolder(binding.root)
}
