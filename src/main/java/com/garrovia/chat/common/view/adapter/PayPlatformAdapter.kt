/*
 * Lists payment methods and keeps a single choice among them. Each PlatFormBean's type picks its
 * icon and label, and its choice flag marks the selected method. Diamond and gold-coin methods are
 * enabled only when the diamond or amount balance covers discountPrice. Any bound row whose choice
 * is set calls onItemClick, so the caller hears of a preset choice on first display and again on
 * each rebind.
 */
package com.garrovia.chat.common.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemPayPlatformBinding
import com.garrovia.chat.common.R
import com.garrovia.chat.common.net.entity.PlatFormBean
import java.math.RoundingMode
import java.text.DecimalFormat

class PayPlatformAdapter(
    private val context: Context,
    val diamond: String? = "",
    val amount: String? = "",
    val data: List<PlatFormBean>?,
    val onItemClick: ((PlatFormBean) -> Unit),
) :
    RecyclerView.Adapter<PayPlatformAdapter.PayPlatformViewHolder>() {

    inner class PayPlatformViewHolder(val binding: ItemPayPlatformBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: PayPlatformViewHolder, position: Int) {
        /**
         * Types other than the four handled keep the icon and label the recycled holder last
         * showed. They still get the check state and click handling below.
         */
        data?.get(position)?.let {
            val binding = holder.binding
            when (it.type) {
                "alipay" -> {
                    binding.iconIv.setImageResource(R.mipmap.ic_alipay_24)
                    binding.titleTv.text = context.getString(R.string.alipay_pay)
                    holder.itemView.isEnabled = true
                }

                "wxpay" -> {
                    binding.iconIv.setImageResource(R.mipmap.ic_wechat_24)
                    binding.titleTv.text = context.getString(R.string.wechat_pay)
                    holder.itemView.isEnabled = true
                }

                "diamondExchange" -> {
                    binding.iconIv.setImageResource(R.mipmap.ic_diamond_28)
                    // The diamond label is ten times discountPrice: "12.5" gives 125 via
                    // formatNumber, and "12" gives 120 through integer math.
                    if (it.discountPrice.contains(".")){
                        binding.titleTv.text = formatNumber(it.discountPrice.toFloat() * 10) + "钻石支付"
                    }else {
                        binding.titleTv.text = (it.discountPrice.toInt() * 10).toString() + "钻石支付"
                    }
                    // A row whose balance falls short is disabled, and a disabled view does not
                    // deliver its click listener on touch.
                    holder.itemView.isEnabled = canAffordWithDiamond(it)
                }

                "amountExchange" -> {
                    binding.iconIv.setImageResource(R.mipmap.ic_wallet_gold_24)
                    binding.titleTv.text = it.discountPrice+ "金币支付"
                    holder.itemView.isEnabled = canAffordWithAmount(it)
                }
            }
            binding.check.isSelected = it.choice
            if (it.choice){
                onItemClick(it)
            }
            holder.itemView.setOnClickListener { view -> handleItemClick(it, binding, view) }
        }
    }

    /**
     * 钻石兑换
     */
    fun canAffordWithDiamond(data: PlatFormBean): Boolean{
        // A missing or empty balance counts as not affordable. Otherwise the diamonds the label
        // shows, ten times the price, are compared against diamond read as an Int; for example,
        // price "12.5" (125 diamonds) with diamond "120" returns false.
        if (diamond.isNullOrEmpty()) return false
        if (data.discountPrice.contains(".")){
            if (data.discountPrice?.toFloat()!! * 10 > diamond.toInt()) return false
        }else{
            if (data.discountPrice?.toInt()!! * 10 > diamond.toInt()) return false
        }
        return true
    }

    /**
     * 金币兑换
     */
    fun canAffordWithAmount(data: PlatFormBean): Boolean{
        // Each side is parsed as Float when it contains a point and as Int otherwise. So a price
        // of "9" passes against a balance of "9.5" while "10" does not. An equal price passes,
        // because only a strictly greater price returns false.
        if (amount.isNullOrEmpty()) return false
        if (amount.contains(".")){
            if (data.discountPrice.contains(".")){
                if (data.discountPrice?.toFloat()!! > amount.toFloat()) return false
            }else {
                if (data.discountPrice?.toInt()!! > amount.toFloat()) return false
            }
        }else {
            if (data.discountPrice.contains(".")){
                if (data.discountPrice?.toFloat()!! > amount.toInt()) return false
            }else {
                if (data.discountPrice?.toInt()!! > amount.toInt()) return false
            }
        }
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayPlatformViewHolder {
        val binding = ItemPayPlatformBinding.inflate(LayoutInflater.from(context), parent, false)
        return PayPlatformViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    private fun handleItemClick(data: PlatFormBean, binding: ItemPayPlatformBinding, view: View) {
        this.data?.forEach {
            it?.apply {
                choice = false
            }
        }
        // Setting the check directly gives instant feedback before the full redraw rebinds every
        // row, which calls onItemClick again for the new choice.
        data.choice = true
        binding.check.isSelected = data.choice
        notifyDataSetChanged()
        onItemClick(data)
    }

    /**
     * 去掉小数点后面的0
     */
    fun formatNumber(number: Float): String {
        // Keeps at most two decimals with half-up rounding and drops trailing zeros, so 12.50
        // becomes "12.5" and 120.0 becomes "120".
        val decimalFormat = DecimalFormat("0.##")
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(number)
    }
}
