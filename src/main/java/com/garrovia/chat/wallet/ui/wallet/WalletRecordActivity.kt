/*
 * Shows a paged list of wallet records, filtered by a record category and a time range. initView
 * sets up the list and fetches the app config. Only when the config supplies time types does it
 * pick the first one, wire the refresh handlers and both selection popups, and start the first
 * load. A new choice in either popup is written onto the view model and triggers a reload.
 * initObserve binds the view model's page data so each change redraws the adapter.
 */
package com.garrovia.chat.wallet.ui.wallet

import adapter.WalletRecordAdapter
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import callback.PopupStateCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.showTopPopUp
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.net.entity.AssetLogTimeType
import com.garrovia.chat.mine.R
import com.garrovia.chat.wallet.ui.wallet.vm.WalletRecordVM
import app.binding3.WalletRecordBinding
import popup.PopupBuilder

@Route(path = "/wallet/record")
class WalletRecordActivity :
    BaseActivity<WalletRecordBinding>() {
    private val viewModel by viewModels<WalletRecordVM>()

    private var isRefreshing=false
    /**
     * The index of each title is what gets stored as viewModel.businessType, so the order here
     * decides which category each entry requests.
     */
    private val titles=listOf("全部记录","提现记录","充值记录","消费记录","收益记录","其他记录")
    private val timeTypes= mutableListOf<AssetLogTimeType>()
    private var selectedTitle=titles[0]

    /**
     * The adapter is built over the view model's own dataList, so no copy is passed. Once the view
     * model changes that list, notifyDataSetChanged is enough to show it.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { WalletRecordAdapter(viewModel.list) }

    override fun createBinding(): WalletRecordBinding =WalletRecordBinding.inflate(layoutInflater)

    override fun initView() {
        binding.refreshList.d.emptyTv.text=getString(R.string.wallet_empty,selectedTitle)

        binding.tvTitleBar.text=selectedTitle
        binding.ivBackBar.setOnClickListener { finish() }

        binding.refreshList.d.recyclerView.run {
            layoutManager = LinearLayoutManager(this@WalletRecordActivity)
            adapter = mAdapter
        }

        // When the config has no time types, nothing loads and the title and time popups get no
        // click listeners. Clearing first keeps entries from doubling if this callback runs more
        // than once.
        CommonConfigManager
            .loadAppConfigWithCallback(lifecycleScope) { config ->
                timeTypes.clear()
                config.assetLogTimeType?.let {
                    timeTypes.addAll(it)
                }
                if(timeTypes.isNotEmpty()){
                    viewModel.timeType = timeTypes[0].type
                    initType()
                    refresh(true)
                }
            }

    }

    private fun initType(){
        binding.refreshList.d.refreshLayout.run {
            // These two handlers load with false and true respectively.
            setOnLoadMoreListener {
                refresh(false)
            }
            setOnRefreshListener {
                refresh(true)
            }
        }
        // Matches the timeType chosen in initView, so the label and the request start in sync.
        binding.tvRight.text=timeTypes[0].name
        binding.tvTitleBar.setOnClickListener{
            PopupBuilder.Builder(this@WalletRecordActivity).apply {
                atView(binding.tvTitleBar).setPopupCallback(ArrowPopupListener(binding.ivTitleArrow))
            }.showTopPopUp(this@WalletRecordActivity,titles){
                // Picking the category already shown does nothing, which avoids a needless reload.
                if(viewModel.businessType!=it){
                    viewModel.businessType = it
                    selectedTitle=titles[it]
                    binding.refreshList.d.emptyTv.text=getString(R.string.wallet_empty,selectedTitle)

                    binding.tvTitleBar.text=selectedTitle
                    refresh(true)
                }
            }.show()
        }
        binding.tvRight.setOnClickListener{
            // Both popups drop down beneath the title bar.
            PopupBuilder.Builder(this@WalletRecordActivity).apply {
                atView(binding.tvTitleBar).setPopupCallback(ArrowPopupListener(binding.ivRightArrow))
            }.showTopPopUp(this@WalletRecordActivity,timeTypes.map { it.name }){
                // Compares by type rather than index, so reselecting the current range is a no-op.
                if(viewModel.timeType!=timeTypes[it].type){
                    viewModel.timeType = timeTypes[it].type
                    binding.tvRight.text=timeTypes[it].name
                    refresh(true)
                }
            }.show()
        }
    }

    override fun initData() {

    }

    override fun initObserve() {
        binding.refreshList
            .setCheckLiveData(
                this,
                viewModel.history,
                viewModel.list
            ){
                // Redraws the whole list on every page update, including appended pages.
                mAdapter.notifyDataSetChanged()
            }

    }

    /**
     * With true, the list jumps back to the top and the no-more-data state is reset on the refresh view before
     * loading (resetNoMoreData). With false, the view model is only asked to load with false.
     */
    private fun refresh(isPullToRefresh: Boolean){
        isRefreshing=isPullToRefresh
        if(isRefreshing){
            binding.refreshList.d.recyclerView.scrollToPosition(0)
            binding.refreshList.d.refreshLayout.resetNoMoreData()
        }
        viewModel.loadHistory(isPullToRefresh)
    }

    // Turns the arrow half a turn when a popup opens and back when it closes.
    fun View.rotateArrow(isShow:Boolean){
        val centerX = this.width / 2F
        val centerY = this.height / 2F

        // Opening turns the arrow from 0 to 180 degrees. Closing turns it from 180 to 360, which
        // looks the same as 0, so it ends pointing its original way. fillAfter holds the final
        // angle once the 350 ms animation ends.
        val rotateAnim = RotateAnimation(
            if(isShow)  0F       else 180F,
            if(isShow)  180F   else 360F,
            centerX, centerY
        )
        rotateAnim.duration = 350
        rotateAnim.fillAfter = true
        startAnimation(rotateAnim)
    }

    /**
     * Declared inner so it can call the rotateArrow extension defined on this activity.
     */
    inner class ArrowPopupListener(val arrow: ImageView): PopupStateCallback(){
        override fun onPopupShow(popupView: BasePopupView?) {
            arrow.rotateArrow(true)
        }
        override fun onPopupDismiss(popupView: BasePopupView?) {
            arrow.rotateArrow(false)
        }
    }
}
