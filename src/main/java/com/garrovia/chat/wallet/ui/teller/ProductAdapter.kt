/*
 * Lists purchasable products with single selection. Each row shows the amount, the coin price and
 * an optional tag. A tap on a row's check background stores its index, passes the product to
 * onSelect, and refreshes the previous and new rows.
 */
package com.garrovia.chat.wallet.ui.teller

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.ItemTellerGoodsBinding
import com.garrovia.chat.common.net.entity.Product

class ProductAdapter(
    val products: List<Product>,
    val onSelect: (Product)->Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedIndex = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemTellerGoodsBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ProductViewHolder(binding)
    }

    /**
     * Only ProductViewHolder is ever created, so the type check always passes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder){

            val product = products[position]
            holder.binding.amountTv.text = product.amount.toString()
            holder.binding.priceTv.text = product.goldCoin.toString()

            holder.binding.bgCheck.isChecked = position == selectedIndex
            // Only the check background is clickable, not the whole row. The position is captured
            // at bind time.
            holder.binding.bgCheck.setOnClickListener {
                val lastSelect = selectedIndex
                selectedIndex = position
                onSelect(products[selectedIndex])
                notifyItemChanged(lastSelect)
                notifyItemChanged(position)
            }

            holder.binding.tagTv.text = product.tag
            // A null or blank tag hides the label.
            holder.binding.tagTv.isVisible = product.tag.isNullOrBlank().not()
        }
    }

    override fun getItemCount(): Int = products.size

    inner class ProductViewHolder(val binding: ItemTellerGoodsBinding):RecyclerView.ViewHolder(binding.getRoot())
}
