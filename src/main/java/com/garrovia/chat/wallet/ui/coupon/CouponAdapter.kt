/*
 * Binds a mutable list of coupons to rows that carry a single-choice check mark and an expiry
 * countdown. The activity reads list and selectedPosition to find the chosen coupon. It also calls
 * removeExpiredCoupons once a second to redraw the countdowns and drop expired entries, after
 * which the shared empty view is updated.
 */
package com.garrovia.chat.wallet.ui.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.CouponItemBinding
import com.garrovia.chat.common.net.entity.CouponBean
import com.garrovia.chat.common.util.TimeUtil
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView

class CouponAdapter(val list: MutableList<CouponBean>, val refreshEmptyRecyclerView: RefreshEmptyRecyclerView) :
    RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    /**
     * Starts at 0, so the first coupon is preselected; -1 means no selection.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return CouponViewHolder(CouponItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = list[position]
        holder.binding.apply {
            checkTv.isChecked = selectedPosition == position
            nameTv.text = coupon.title
            amountTv.text = coupon.diamondText
            tipsTv.text = coupon.useCondition
            // A null expire is formatted as 0.
            dateTv.text =  "${TimeUtil.formatCountdown(coupon.expire ?: 0)}后失效"
            root.setOnClickListener { onItemClick(position) }
        }
    }

    private fun onItemClick(position: Int) {
        val lastSelected = selectedPosition
        // Tapping the selected row clears the selection, while tapping another row moves it; the
        // old and new rows are both redrawn.
        selectedPosition = if (position == selectedPosition) -1 else position
        notifyItemChanged(lastSelected)
        notifyItemChanged(selectedPosition)
    }

    // Refreshes all countdowns, then removes the coupons that have expired
    fun removeExpiredCoupons() {
        notifyItemRangeChanged(0, list.size)
        list.filter {
            it.isExpired()
        }.let {
            it.takeIf {
                it.isNotEmpty()
            }?.apply {
                // Indexes are taken before removal, while they still match adapter positions; for
                // example, expired items at 1 and 3 are notified as 3, then 1.
                map {
                    list.indexOf(it)
                }.let {
                    // The selection follows its coupon: it is cleared when that coupon expires and
                    // moves up by the number of expired coupons before it.
                    val selected = list.getOrNull(selectedPosition)
                    list.removeAll(this)
                    selectedPosition = if (selected == null) -1 else list.indexOf(selected)
                    // Notified from the end so earlier removals don't shift the later positions
                    it.sortedDescending().map(::notifyItemRemoved)
                    refreshEmptyRecyclerView.updateEmptyByAdapter(this@CouponAdapter)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class CouponViewHolder(val binding: CouponItemBinding) : RecyclerView.ViewHolder(binding.root)
}
