/*
 * Shows a pager of five sharing tabs with a tab indicator above it. initView fills a list of
 * fragment-building lambdas, and the pager adapter calls the lambda for each position. The same
 * list and the title list go to the indicator binder, so the two lists must stay the same length
 * and in the same order. A title at index i labels the page built by factory i.
 */
package com.garrovia.chat.home.ui.storeshare.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.bindTabIndicatorPager
import com.garrovia.chat.home.R
import databinding.StoreShareBinding

/**
 * 功能描述：分享列表页
 */
@Route(path = "/store/share")
class StoreShareActivity : BaseActivity<StoreShareBinding>() {

    /**
     * Index-matched with tabFactories: titles 2, 3 and 4 label the relation pages built with types
     * 0, 1 and 2.
     */
    private val tabTitles: List<String> = listOf("最近聊天", "密友", "好友", "关注", "粉丝")
    /**
     * Filled only in initView, before the adapter reads its size. Calling it twice would append
     * five more pages.
     */
    private val tabFactories = mutableListOf<() -> Fragment>()
    private var adapter: FragmentStateAdapter? = null

    override fun getStatusBarColor(): Int = R.color.color_F7F8FA

    override fun initView() {

        tabFactories.add { StoreRecentContactFragment.newInstance() }
        tabFactories.add { StoreCloseFriendFragment.newInstance() }
        // 关系类型按 Tab 顺序：0 好友，1 关注，2 粉丝
        tabFactories.add { StoreRelationFragment.newInstance(0) }
        tabFactories.add { StoreRelationFragment.newInstance(1) }
        tabFactories.add { StoreRelationFragment.newInstance(2) }

        adapter = object : FragmentStateAdapter(this) {
            // Invokes the factory on every call, so each page gets a new fragment whenever the
            // adapter needs one.
            override fun createFragment(position: Int): Fragment = tabFactories[position]()
            override fun getItemCount(): Int = tabFactories.size
        }

        // The pager's adapter is set before the indicator is bound to the same pager.
        binding.viewPager2.adapter = adapter

        // 使用扩展函数绑定 Tab + ViewPager2
        binding.magicIndicator.bindTabIndicatorPager(
            this,
            binding.viewPager2,
            tabFactories,
            tabTitles,
            normalSize = 15f,
            selectSize = 15f
        ) {
        }
    }

    override fun initData() {

    }

    override fun initObserve() {

    }

    override fun createBinding(): StoreShareBinding {
        return StoreShareBinding.inflate(layoutInflater)
    }
}
