/*
 * Shows a user's feed by placing the fragment from LifePagesKey.userFragment into layout_feed. The
 * INFO_KEY extra picks the user. isMine sets the title and decides whether the title bar's more
 * button, which calls LifePagesKey.toFeedPush, is shown.
 */
package com.garrovia.chat.feed

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.page.LifePagesKey
import feed.binding.ActivityUserLifeBinding

/**
 * 个人动态
 */

@Route(path = "/life/user")
class UserLifeActivity : BaseActivity<ActivityUserLifeBinding>() {
    /**
     * Read once, on first use. It is null when the extra is absent, which isMine treats as the
     * user's own feed.
     */
    val currentUser by lazy { intent.getStringExtra("INFO_KEY") }
    private var currentFragment: Fragment? = null
    override fun createBinding(): ActivityUserLifeBinding = ActivityUserLifeBinding.inflate(layoutInflater)
    override fun initView() {
        if (isMine()) {
            binding.titleBar.ivRightMoreBar?.visibility = View.VISIBLE
            binding.titleBar.setRightMoreEnable(true)
            binding.titleBar.setTitle("我的动态")
            binding.titleBar.setRightMoreClick {
                LifePagesKey.toFeedPush(supportFragmentManager)
            }
        } else {
            binding.titleBar.ivRightMoreBar?.visibility = View.GONE
            binding.titleBar.setTitle("动态")
        }
        // If userFragment returns null, apply is skipped and the container stays empty.
        currentFragment = LifePagesKey.userFragment(currentUser, false)
        currentFragment?.apply {
            // replace removes whatever is already in layout_feed, so repeated calls do not stack
            // fragments under the tag.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.layout_feed,
                    this,
                    "UserLifeFragment"
                )
                .commit()
        }
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    // No user id means the logged-in user's own feed
    fun isMine(): Boolean = currentUser == null || currentUser == UserManager.getInstanceLazy().uid

}
