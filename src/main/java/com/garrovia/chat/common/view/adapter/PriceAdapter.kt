/*
 * Renders price plans as selectable cards, three to a row. Selection lives in each PriceBean's
 * isSelected flag. A tap clears every flag, sets the tapped one, redraws all rows and then
 * notifies the caller, so after a tap exactly one plan is selected. Binding copies the flag onto
 * the card's views.
 */
package com.garrovia.chat.common.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemPriceBinding
import com.garrovia.chat.common.net.entity.PriceBean
import com.garrovia.chat.common.util.DisplayUtil

class PriceAdapter(private val context: Context, val data: List<PriceBean>?, val onItemClick: ((PriceBean) -> Unit),) :
    RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {

    inner class PriceViewHolder(val binding: ItemPriceBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        /**
         * Guards against a null or empty list and an out-of-range position. Null entries are
         * skipped too, which leaves the row as the recycled holder last showed it.
         */
        if (data.isNullOrEmpty()) return
        if (position < 0 || position > data.size - 1) return
        val priceBean = data[position] ?: return
        val binding = holder.binding
        val params = binding.card.layoutParams
        // Three cards per row across the screen width minus 60dp
        params.width = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(60.0f)) / 3
        /**
         * For example, on a 1080 px wide screen where 60dp is 180 px, each card is (1080 - 180) /
         * 3 = 300 px wide.
         */
        binding.card.layoutParams = params

        binding.titleTv.text = priceBean.title
        binding.dayTv.text = priceBean.day.toString()
        binding.dailyPriceTv.text = priceBean.dailyPrice
        binding.discountPriceTv.text = "¥" + priceBean.discountPrice
        binding.priceTv.text = "¥" + priceBean.price
        /**
         * Draws the original price crossed out next to the discounted one.
         */
        binding.priceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.discountTv.text = "限时" + priceBean.discount + "折"

        /**
         * The same flag goes to the card and five of its children, so each can style itself by
         * selected state.
         */
        binding.card.isSelected = priceBean.isSelected
        binding.titleTv.isSelected = priceBean.isSelected
        binding.dailyPriceTv.isSelected = priceBean.isSelected
        binding.discountTv.isSelected = priceBean.isSelected
        binding.badge.isSelected = priceBean.isSelected
        binding.check.isSelected = priceBean.isSelected
        holder.itemView.setOnClickListener {
            handleItemClick(
                priceBean,
                holder,
                position,
                it
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val binding = ItemPriceBinding.inflate(LayoutInflater.from(context), parent, false)
        return PriceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (data.isNullOrEmpty()) 0 else data.size
    }

    /**
     * Only the PriceBean affects the outcome. A full notifyDataSetChanged is used because the
     * previously selected card, wherever it sits, must be redrawn as unselected.
     */
    private fun handleItemClick(data: PriceBean, holder: PriceViewHolder, position: Int, view: View) {
        this.data!!.forEach { item ->
            item?.apply {
                isSelected = false
            }
        }
        data.isSelected = true
        notifyDataSetChanged()
        onItemClick(data)
    }

}
