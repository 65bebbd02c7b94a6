package com.garrovia.chat.feed.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import binding.FragmentHomeLifeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.bindTabIndicatorFragment
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.reduceSwipeSensitivity
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.page.LifePagesKey
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.BadgeUtil
import com.garrovia.chat.feed.R
import com.garrovia.chat.feed.vm.HomeLifeVM

@Route(path = "/life/home")
class HomeLifeFragment : BaseFragment<FragmentHomeLifeBinding>() {

    private var lastResumeTime: Long = 0
    private val pageFragments: MutableList<() -> Fragment> = mutableListOf()
    private val tabTitles: MutableList<String> = mutableListOf()
    private val viewModel: HomeLifeVM by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeLifeBinding {
        return FragmentHomeLifeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // tab
        binding.tabLife.updateLayoutParams<ConstraintLayout.LayoutParams> {
            context?.let { topMargin = it.getStatusBarHeight() }
        }
        binding.vpType.reduceSwipeSensitivity()
        context?.let {
            binding.tabLife.bindTabIndicatorFragment(
                this,
                binding.vpType,
                pageFragments,
                tabTitles,
                R.color.white,
                R.color.white,
                normalSize = 18f,
                selectSize = 22f
            )
        }

        binding.apply {
            praiseLayout.setNonDoubleClickListener { onPraiseClick(it) }
            moreLayout.setNonDoubleClickListener { onMoreClick(it) }
            noNetworkLayout.retryButton.setOnClickListener { onRetryClick(it) }
        }
    }

    private fun onPraiseClick(view: View) {
        PageRouter.navigate("/life/praise")
    }

    private fun onMoreClick(view: View) {
        openLifePages()
    }

    private fun onRetryClick(view: View) {
        viewModel.loadTable()
    }

    override fun initData() {
    }

    override fun initObserve() {
        LiveEventBus.get<Int>("NEW_FEED").observeSticky(this) { unreadCount ->
            updateLikeMessage(unreadCount)
        }
        viewModel.tableLiveData.observeState(this) {
            onSuccess {
                binding.noNetworkLayout.root.visibility = View.GONE
                tabTitles.clear()
                pageFragments.clear()
                it.table.forEach { table ->
                    tabTitles.add(table.title)
                    pageFragments.add {
                        LifePagesKey.listFragment(table)
                    }
                }

                binding.vpType.run {
                    (this[0] as RecyclerView).setItemViewCacheSize(tabTitles.size)
                }
                binding.tabLife.navigator?.notifyDataSetChanged()
                binding.vpType.adapter?.notifyDataSetChanged()

                // 找第一个默认分类
                val defaultIndex = it.table.indexOfFirst { tab -> tab.isDefault == 1 }
                if (defaultIndex != -1) {
                    binding.vpType.setCurrentItem(defaultIndex, false)
                }

            }
            onError {
                binding.noNetworkLayout.root.visibility = View.VISIBLE
            }
        }
    }

    private fun updateLikeMessage(unreadCount: Int) {
        binding.tvLikeMsg.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
        binding.tvLikeMsg.text = BadgeUtil.formatCount(unreadCount)
    }

    private fun openLifePages() {
        LifePagesKey.toFeedPush(parentFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        if (tabTitles.isEmpty()) {
            viewModel.loadTable()
        }
    }

    override fun onPause() {
        super.onPause()
        System.currentTimeMillis()
    }
}
