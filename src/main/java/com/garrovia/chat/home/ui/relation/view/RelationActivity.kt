/*
 * /contact/relation: friends, follows and fans, one RelationFragment page each (types 0, 1, 2).
 * The string extra INFO_KEY picks the first page shown ("1" follows, "2" fans, else friends).
 */
package com.garrovia.chat.home.ui.relation.view

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.bindTabIndicatorPager
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.home.R
import databinding.ActivityRelationBinding

@Route(path = "/contact/relation")
class RelationActivity : BaseActivity<ActivityRelationBinding>() {

    override fun createBinding() = ActivityRelationBinding.inflate(layoutInflater)

    override fun initView() {
        // Lambdas let the pager build each page when needed. Their order matches the titles and
        // the RelationFragment types 0, 1, 2.
        val pages = listOf<() -> Fragment>(
            { RelationFragment.newInstance(0) },
            { RelationFragment.newInstance(1) },
            { RelationFragment.newInstance(2) }
        )
        val titles = listOf(
            getString(R.string.relation_tab_friends),
            getString(R.string.relation_tab_follow),
            getString(R.string.relation_tab_fans)
        )
        // Runs when a page is selected and hides the red dot of the friends or fans page once it
        // is seen. The follows page has no dot.
        binding.magicIndicator.bindTabIndicatorPager(this, binding.viewPager2, pages, titles) {
            when (it) {
                0 -> binding.viewFriendsRed.visibility = android.view.View.GONE
                2 -> binding.viewFansRed.visibility = android.view.View.GONE
            }
        }
        // A missing or non-numeric extra gives 0. coerceIn turns "5" into 2 and "-1" into 0.
        // Passing false shows the page without a scroll animation.
        val start = intent.getStringExtra(RouterHelper.INFO_KEY)?.toIntOrNull() ?: 0
        binding.viewPager2.setCurrentItem(start.coerceIn(0, 2), false)
    }

    override fun initData() {
    }

    override fun initListener() {
        // The back icon only closes the screen; nothing is returned to the caller.
        binding.ivBackBar.setOnClickListener { finish() }
    }
}
