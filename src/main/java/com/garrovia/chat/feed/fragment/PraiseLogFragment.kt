/*
 * Shows a paged list from PraiseLogVM, with the list type taken from the fragment arguments. The
 * adapter wraps the view model's own list, so each page update only needs a full redraw.
 * Pull-to-reload and load-more both call loadPraiseLogs, passing true to restart and false to
 * append. When the list is empty, its post button opens the feed push pages.
 */
package com.garrovia.chat.feed.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.page.LifePagesKey
import com.garrovia.chat.feed.R
import com.garrovia.chat.feed.adapter.PraiseLogAdapter
import com.garrovia.chat.feed.vm.PraiseLogVM
import databinding.FeedVideoItem

class PraiseLogFragment : BaseFragment<FeedVideoItem>() {
    companion object {
        @JvmStatic
        fun newInstance(type: Int): PraiseLogFragment {
            val fragment = PraiseLogFragment()
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }
    }

    var childFragment: Fragment? = null

    private val viewModel: PraiseLogVM by viewModels()
    /**
     * The adapter shares the view model's list rather than holding a copy, so it shows new items
     * once notified.
     */
    private val adapter by lazy { PraiseLogAdapter(viewModel.praiseLogs) }
    /**
     * Falls back to 0 when the fragment was built without arguments.
     */
    private val type: Int by lazy { arguments?.getInt("type") ?: 0 }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FeedVideoItem.inflate(layoutInflater, container, false)

    override fun initView() {
        // Runs before the reload and load-more listeners are attached, so their loads use this
        // type.
        viewModel.logType = type

        binding.pageLayout.d.recyclerView.apply {
            val paddingBottom =
                numberDpToPx(16)
            adapter = this@PraiseLogFragment.adapter
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            // Lets rows scroll into the 16dp bottom padding instead of being cut off.
            clipToPadding = false
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        binding.pageLayout.setOnReload {
            viewModel.loadPraiseLogs(true)
        }
        binding.pageLayout.setOnLoadMore {
            viewModel.loadPraiseLogs(false)
        }
        binding.pageLayout.emptyView?.findViewById<TextView>(R.id.btn_post)?.setOnClickListener {
            showLifePages()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing is forwarded while childFragment is null.
        childFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun initData() {
        viewModel.loadPraiseLogs(true)
    }

    override fun initObserve() {
        binding.pageLayout.setCheckLiveData(this, viewModel.pageResult, viewModel.praiseLogs) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun showLifePages() {
        LifePagesKey.toFeedPush(childFragmentManager)
    }
}
