/*
 * Hosts two PraiseLogFragment pages behind a tab indicator and pager, set up once in initView. The
 * back button only finishes the activity.
 */
package com.garrovia.chat.feed

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.bindTabIndicatorPager
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.feed.fragment.PraiseLogFragment
import feed.binding.ActivityPraiseLogBinding

@Route(path = "/life/praise")
class PraiseLogActivity : BaseActivity<ActivityPraiseLogBinding>() {
    /**
     * Holds factories rather than fragments. Each entry's position must match its title in titles,
     * because both lists go to the pager binding together.
     */
    private val fragments = mutableListOf<() -> PraiseLogFragment>()
    private val titles = listOf("互动", "喜欢")

    override fun createBinding() = ActivityPraiseLogBinding.inflate(layoutInflater)
    override fun initView() {
        binding.backIv.setNonDoubleClickListener(onClick = ::onBackClick)
        // Arguments 0 and 1 follow the order of titles: 互动, then 喜欢.
        fragments.add { PraiseLogFragment.newInstance(0) }
        fragments.add { PraiseLogFragment.newInstance(1) }
        binding.magicIndicator.bindTabIndicatorPager(
            this,
            binding.vp,
            fragments,
            titles
        )
    }

    private fun onBackClick(v: View) {
        finish()
    }
    override fun initData() {

    }
    override fun initListener() {

    }

}
