/*
 * Shows one feed topic. It reads a FeedTopic from the launching intent, asks FeedTopicInfoVM to
 * load its details, and once they arrive fills the header and builds one pager tab per entry in
 * the topic's tab list. The tab titles and fragment factories are two parallel lists that
 * bindTabIndicatorPager receives while still empty. The success observer appends to them and then
 * notifies the indicator and the adapter. The get overrides hand the base class its top layout,
 * app bar, back view and title bar.
 */
package com.garrovia.chat.feed.tag

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.garrovia.chat.common.extension.bindTabIndicatorPager
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.reduceSwipeSensitivity
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.page.LifePagesKey
import com.garrovia.chat.common.util.StatusBarUtil
import com.garrovia.chat.common.widget.BaseTitleBar
import com.garrovia.chat.feed.BaseTopicActivity
import com.garrovia.chat.feed.R
import com.garrovia.chat.feed.vm.FeedTopicInfoVM
import feed.binding.ActivityFeedTagBinding

@Route(path = "/life/topic")
class FeedTopicActivity : BaseTopicActivity<ActivityFeedTagBinding>() {

    /**
     * These are factories, not fragments, so each page's fragment is built only when its factory
     * is invoked; entry i pairs with tabTitles[i].
     */
    private val tabFragments = mutableListOf<() -> Fragment>()
    private val tabTitles = mutableListOf<String>()
    private val topic: FeedTopic? by lazy {
        intent.getParcelableExtra("INFO_KEY")
    }
    private val topicInfoVM: FeedTopicInfoVM by viewModels()

    override fun createBinding(): ActivityFeedTagBinding {
        return ActivityFeedTagBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        val t = topic
        // Without a topic there is no id to load, so the screen closes, though the rest of
        // initView still runs.
        if (t != null) {
            topicInfoVM.loadInfo(t.id)
        } else {
            finish()
        }

        binding.viewPager.reduceSwipeSensitivity()
        binding.tabIndicator.bindTabIndicatorPager(
            this,
            binding.viewPager,
            tabFragments,
            tabTitles,
            colorNormalText = R.color.color_333333,
            selectSize = 24f
        )

        binding.postButton.setOnClickListener {
            onPublishClick(it)
        }

        // Push the tag name below the status bar
        val topHeight = StatusBarUtil.getStatusBarHeight(this)
        // The top margin is the status bar height plus 48dp. For example, a 72px bar at density 3
        // gives 72 + 144 = 216px.
        binding.tagName.layoutParams =
            (binding.tagName.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = topHeight + 48.numberDpToPx()
            }

        binding.backIcon.setOnClickListener {
            onBackClick(it)
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        topicInfoVM.topicLiveData.observeState(this) {
            onSuccess {
                // The title bar drops every '#' while tagName keeps the raw title, so "#travel#"
                // shows as "travel" in the bar.
                binding.titleBar.setTitle(it.title.replace("#", ""))
                binding.tagName.text = it.title
                binding.tagDesc.text = it.intro
                binding.tagNumber.text = it.useCount
                loadCover(it.pic)
                // A null tabList adds no tabs. Each factory captures its tab and the loaded info's
                // id.
                it.tabList?.forEach { tab ->
                    tabTitles.add(tab.title)
                    tabFragments.add { LifePagesKey.listFragment(tab, it.id) }
                }
                // Both notifications are needed so the indicator and the pager each pick up the
                // appended entries.
                binding.tabIndicator.navigator?.notifyDataSetChanged()
                binding.viewPager.adapter?.notifyDataSetChanged()
                // Selected once the tabs exist; before that the pager has no page 1.
                binding.viewPager.setCurrentItem(1, false)
            }
        }
    }

    private fun onPublishClick(view: View) {
        openPages()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun getTopLayout(): View {
        return binding.topLayout
    }

    override fun getAppBar(): AppBarLayout {
        return binding.appBar
    }

    override fun getBackButton(): View {
        return binding.emptyView
    }

    override fun getTitleBar(): BaseTitleBar {
        return binding.titleBar
    }

    fun openPages() {
        // Uses the view model's topic rather than the intent's one.
        LifePagesKey.toFeedPush(supportFragmentManager, topicInfoVM.topic)
    }

}
