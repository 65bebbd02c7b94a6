/*
 * Shows the user's coupons, lets them pick one, and hands the pick back to the caller through the
 * event bus key "PICK_COUPON_KEY". initData requests the list. When a non-empty list arrives, an
 * adapter is built and a one-second main-thread tick starts; each tick refreshes the countdowns,
 * prunes expired coupons and reschedules itself only while coupons remain. Confirming with a
 * selection asks the view model to check that coupon, and only a valid result publishes it and
 * closes the screen. Confirming with nothing selected publishes null and closes.
 */
package com.garrovia.chat.wallet.ui.coupon

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.mine.binding.TopupCouponBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.CouponBean
import com.garrovia.chat.wallet.ui.coupon.vm.CouponViewModel

@Route(path = "/wallet/coupon")
class CouponActivity : BaseActivity<TopupCouponBinding>() {
    val viewModel: CouponViewModel by viewModels()
    var adapter: CouponAdapter? = null
    /**
     * Bound to the main looper, so ticks can touch the adapter and views directly.
     */
    var handler = Handler(Looper.getMainLooper())

    // Ticks once per second while coupons are listed: refreshes the countdowns and drops expired coupons
    val doDownSecond: () -> Unit = {
        adapter?.removeExpiredCoupons()
        adapter?.list?.size?.takeIf {
            it > 0
        }?.let {
            // When the list is empty, no further tick is posted, so the countdown stops.
            postDelayedCallback()
        }
    }

    override fun createBinding() = TopupCouponBinding.inflate(layoutInflater)

    override fun initView() {
        binding.tataList.d.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.tataList.d.recyclerView.itemAnimator?.changeDuration = 0
        binding.tataList.d.refreshLayout.setEnableLoadMore(false)
        binding.tataList.d.refreshLayout.setEnableRefresh(false)
    }

    override fun initObserve() {
        binding.confirmTv.setNonDoubleClickListener(onClick = ::onConfirmClick)
        viewModel.checkCouponState.observeState(this) {
            setSuccessListener { data ->
                if (data.isValid) {
                    (adapter?.selectedPosition ?: -1).takeIf {
                        it > -1
                    }?.let {
                        adapter?.list?.get(it)
                    }.let {
                        LiveEventBus.get<CouponBean>("PICK_COUPON_KEY").post(it)
                        finish()
                    }
                }
            }
        }
        viewModel.couponListState.observeState(this) {
            setSuccessListener { data ->
                data.list.takeIf {
                    // A null or empty list leaves no adapter set, so the response listener below
                    // shows the empty state.
                    !it.isNullOrEmpty()
                }?.toMutableList()?.let { list ->
                    adapter = CouponAdapter(list, binding.tataList)
                    binding.tataList.d.recyclerView.adapter = adapter
                    postDelayedCallback()
                }
            }
            setResponseListener {
                binding.tataList.updateEmptyByAdapter(binding.tataList.d.recyclerView.adapter)
            }
        }
    }

    private fun onConfirmClick(view: View) {
        (adapter?.selectedPosition ?: -1).takeIf {
            it > -1
        }?.let {
            adapter?.list?.get(it)
        }.let {
            if (it != null) {
                viewModel.checkCoupon(it.id.toString())
            } else {
                LiveEventBus.get<CouponBean>("PICK_COUPON_KEY").post(null)
                finish()
            }
        }
    }

    override fun initData() {
        viewModel.getCouponList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null token removes every pending tick, so the chain cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    fun postDelayedCallback(delayed: Long = 1000) {
        handler.postDelayed({
            doDownSecond()
        }, delayed)
    }
}
