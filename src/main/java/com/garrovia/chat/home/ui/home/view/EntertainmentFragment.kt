/*
 * Builds an entertainment home tab whose categories come from the table state of EntertainmentVM.
 * initView binds the tab indicator and pager to tabTitles and tabFragments, and the success
 * listener in initListener refills both lists and notifies them. onResume requests the table only
 * while no titles exist, and the retry button requests it again. For non-male users it also shows
 * a quick-match entry whose label follows H5, match-cancel, app-background and MatchCallManager
 * state, plus a top tip asking for real-person verification or a video upload.
 */
package com.garrovia.chat.home.ui.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.bindTabIndicatorFragment
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.MatchCallManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.H5Bean
import com.garrovia.chat.common.net.entity.MatchSocketBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.home.ui.home.vm.EntertainmentVM
import databinding.FragmentEntertainmentBinding

class EntertainmentFragment : BaseFragment<FragmentEntertainmentBinding>() {

    /**
     * Holds factories, so a page fragment is only created when a factory is invoked; the list is
     * filled in place by the table success listener, and the same list object is passed to
     * bindTabIndicatorFragment.
     */
    private val tabFragments = mutableListOf<() -> EntertainmentListFragment>()
    /**
     * Scoped to the host activity, so the table state outlives a recreated instance of this
     * fragment.
     */
    val viewModel: EntertainmentVM by activityViewModels()
    private val tabTitles = mutableListOf<String>()

    private fun onWebAction(bean: H5Bean) {
        // Only match-call H5 events change the label; other H5 actions are ignored.
        if (bean.isMatchCall) {
            binding.matchTv.text = if (bean.isMatching) "速配中..." else "速配"
        }
    }

    private fun onMatchAction(bean: MatchSocketBean) {
        // Only a cancel event resets the label; other match socket events leave it as it is.
        if (bean.isCancelMatch()) {
            binding.matchTv.text = "速配"
        }
    }

    private fun onRetryClick(v: View) {
        viewModel.getTableList()
    }

    companion object {
        @JvmStatic
        fun newInstance() = EntertainmentFragment()

        private fun openMatchPage(v: View) {
            WebManager.openWebPage(H5Url.recharge)
        }

        private fun openRichList(v: View) {
            WebManager.openWebPage(H5Url.fortuneList)
        }

        private fun openRealHeaderAuth(v: View) {
            PageRouter.navigate("/user/realHeader")
        }

        private fun openEditProfile(v: View) {
            PageRouter.navigate("/user/edit")
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentEntertainmentBinding.inflate(inflater, container, false)

    override fun initData() {

    }

    override fun initListener() {
        // These observers are registered only for non-male users. The background observer uses
        // observeForever, which is not lifecycle-bound, so onDestroy has to remove it.
        if (!UserManager.instance.isMale()) { // 女性才显示这个UI
            binding.matchTv.setNonDoubleClickListener { v ->
                openMatchPage(v)
            }

            // 监听 H5 事件
            LiveEventBus.get<H5Bean>("WEB_ACTION_KEY").observe(requireActivity(), ::onWebAction)

            // 监听 取消APP速配
            LiveEventBus.get<MatchSocketBean>("MATCH_ACTION_KEY")
                .observe(requireActivity(), ::onMatchAction)

            // 监听APP状态
            LiveEventBus.get<Boolean>("APP_BACKGROUND").observeForever(appBackgroundObserver)
        }

        viewModel.tableState.observeState(this) {
            setSuccessListener { data ->
                binding.noNetworkLayout.root.visibility = View.GONE
                // Both lists are cleared before refilling, so a repeated load replaces the tabs
                // instead of appending duplicates. Titles and factories are added in pairs, so
                // three table items give three titles and three factories with matching indexes.
                tabTitles.apply {
                    clear()
                    tabFragments.clear()
                    data?.table?.forEach { item ->
                        add(item.title)
                        tabFragments.add { EntertainmentListFragment.newInstance(item.type) }
                    }
                }
                // Both were bound to these lists before any data arrived, so they must be told the
                // lists changed.
                binding.tabEntertainment.navigator?.notifyDataSetChanged()
                binding.vpType.adapter?.notifyDataSetChanged()
            }
            setErrorListener {
                // The tab lists keep their old contents, so after a first failure tabTitles stays
                // empty and the next onResume loads again.
                binding.noNetworkLayout.root.visibility = View.VISIBLE
            }
        }

        binding.tvRichList.setNonDoubleClickListener { v ->
            openRichList(v)
        }
    }

    override fun initView() {
        // 查询配置决定是否显示速配入口
        CommonConfigManager.getAppConfig(lifecycleScope) { config ->
            binding.matchTv.isVisible = !UserManager.instance.isMale() && config.isFemaleFastMatchShow()
        }

        context?.let { ctx ->
            binding.tabEntertainment.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Pushes the tab strip down by the status bar height.
                    topMargin = ctx.getStatusBarHeight()
                }
            }
            binding.tabEntertainment.bindTabIndicatorFragment(
                fragment = this@EntertainmentFragment,
                viewPager = binding.vpType,
                fragments = tabFragments,
                titleList = tabTitles,
                colorSelectText = com.garrovia.chat.home.R.color.white,
                colorNormalText = com.garrovia.chat.home.R.color.white,
                normalSize = 18f,
                selectSize = 22f
            )
        }

        // The rich-list entry is hidden, although initListener still sets its click listener.
        binding.tvRichList.isVisible = false

        updateTopTip()
        binding.noNetworkLayout.btnRetry.setOnClickListener(::onRetryClick)
    }


    /**
     * Runs from initView and on every onResume, so the tip reflects profile changes made on the
     * pages it opens. If getUserInfo returns null, the first branch is skipped and the second sees
     * null, so the upload tip is shown.
     */
    fun updateTopTip() {
        if (!UserManager.instance.isMale()) {
            val user = UserManager.instance.getUserInfo()
            if (user != null && !user.isRealPortrait()) {
                // 没有真人认证
                binding.layoutTopTip.isVisible = true
                binding.tvTopTip.text = "通过真人认证即可加入推荐"
                binding.tvTipGo.text = "去认证"
                binding.tvTipGo.setOnClickListener(::openRealHeaderAuth)
            } else if (UserManager.instance.getUserInfo()?.bgVideo.isNullOrEmpty()) {
                // 没有头像视频
                binding.layoutTopTip.isVisible = true
                binding.tvTopTip.text = "上传真人视频，可获得置顶推荐特权"
                binding.tvTipGo.text = "去上传"
                binding.tvTipGo.setOnClickListener(::openEditProfile)
            } else {
                binding.layoutTopTip.isVisible = false
            }
        } else {
            binding.layoutTopTip.isVisible = false
        }
    }


    val appBackgroundObserver = Observer<Boolean> { b ->
        if (b) { // APP进入后台
            binding.matchTv.text = "速配"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because the observeForever registration is not removed by any lifecycle.
        LiveEventBus.get<Boolean>("APP_BACKGROUND").removeObserver(appBackgroundObserver)
    }

    override fun onResume() {
        super.onResume()
        // Loads only while no tabs exist, so returning to the fragment after a successful load
        // does not reload.
        if (tabTitles.isEmpty()) {
            viewModel.getTableList()
        }

        updateTopTip()
    }


    override fun onStart() {
        super.onStart()
        // Resyncs the label from MatchCallManager each time the fragment starts, whatever the
        // event observers last set.
        binding.matchTv.text = if (MatchCallManager.isMatching()) "速配中..." else  "速配"
    }
}
