/*
 * Home tab 3 (messages): pages of recent conversations, close friends and call records under a
 * tab strip. IM_SHOW_CONTACT_LIST_PAGE selects a page (0 recent, 1 close friends, 2 calls); the
 * like icon opens the like history and the match text the fate-match list.
 */
package com.garrovia.chat.home.ui.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.bindTabIndicatorFragment
import com.garrovia.chat.common.page.ImPagesKey
import com.garrovia.chat.common.page.LikeHistoryPagesKey
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.home.R
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.MsgFragmentBinding

class MsgFragment : BaseFragment<MsgFragmentBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = MsgFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MsgFragmentBinding.inflate(inflater, container, false)

    override fun initView() {
        val pages = listOf<() -> Fragment>(
            { RecentContactFragment.newInstance() },
            { CloseFriendFragment.newInstance() },
            { CallRecordsFragment.newInstance() }
        )
        val titles = listOf(
            getString(R.string.msg_tab_recent),
            getString(R.string.msg_tab_close_friend),
            getString(R.string.msg_tab_call_records)
        )
        binding.viewPager.offscreenPageLimit = pages.size
        binding.magicIndicator.bindTabIndicatorFragment(this, binding.viewPager, pages, titles) {
            // The red dot marks unseen call records until the call page is opened.
            if (it == 2) binding.viewCallRed.visibility = android.view.View.GONE
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.ivLikeList.setOnClickListener { RouterHelper.navigate(LikeHistoryPagesKey.likeHistoryPath) }
        binding.matchTv.setOnClickListener { RouterHelper.navigate(ImPagesKey.contactMatchPath) }
    }

    override fun initObserve() {
        // Sticky: HomeActivity posts the page for HOME_PAGE_KEY 100 before this tab exists.
        LiveEventBus.get<Int>("IM_SHOW_CONTACT_LIST_PAGE").observeSticky(this) {
            if (it in 0..2) binding.viewPager.setCurrentItem(it, false)
        }
    }
}
