/*
 * Shows a paged, pull-to-refresh list of close friends and lets a long press pin, unpin or delete
 * one. initView builds the adapter over the shared friends list, initListener wires the refresh
 * controls and observes three view-model results, and initData starts the first load. A long press
 * opens a popup whose actions store the chosen item in selectedResponse before calling the view
 * model, and the matching result observer later edits friends in place and redraws the adapter.
 * After each load outcome, updateEmptyState switches between the empty view, the no-network view
 * and the list.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setOnNonDoubleClickListener
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.adapter.CloseFriendAdapter
import com.garrovia.chat.home.ui.home.vm.CloseFriendViewModel
import databinding.FragmentCloseFriendBinding
import popup.CustomPopup

/**
 * 密友
 */
class CloseFriendFragment : BaseFragment<FragmentCloseFriendBinding>() {
    private var adapter: CloseFriendAdapter? = null
    /**
     * The adapter gets this same list instance in initView, so the screen updates by changing this
     * list and then calling notifyDataSetChanged.
     */
    private val friends = mutableListOf<ImCloseFriendResponse>()
    private val viewModel: CloseFriendViewModel by viewModels()
    /**
     * Item that the most recent pin or delete request targets; the topResult and deleteResult
     * observers read it to know which entry to change.
     */
    var selectedResponse: ImCloseFriendResponse? = null

    companion object {
        @JvmStatic
        fun newInstance(): CloseFriendFragment {
            return CloseFriendFragment()
        }
    }

    private fun showLongClickMenu(
        response: ImCloseFriendResponse,
        anchorView: View
    ) {
        val menuPopup = CustomPopup.builder()
            .setContentLayout(context, R.layout.dialog_close_friends_long_click)
            .setOutsideTouchable(true)
            .build()

        val menuImPin = menuPopup.contentView.findViewById<TextView>(R.id.tvPin)
        // isTop is 1 for a pinned friend, so the label offers the opposite action.
        menuImPin.text = if (response.isTop == 1) "取消置顶" else "置顶"
        if (response.isTop == 1) {
            menuImPin.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.mipmap.ic_pinned_cancel),
                null,
                null,
                null
            )
        }
        menuImPin.setOnNonDoubleClickListener {
            selectedResponse = response
            // Sends the requested new state, so a pinned item (isTop 1) asks for false.
            viewModel.setCloseFriendTop(response.uid, response.isTop != 1)
            menuPopup.dismiss()
        }
        menuPopup.contentView.findViewById<TextView>(R.id.tvDelete).setOnNonDoubleClickListener {
            selectedResponse = response
            viewModel.deleteCloseFriend(response.uid)
            menuPopup.dismiss()
        }

        val contentView = menuPopup.contentView
        val screenHeight = DisplayUtil.getScreenHeight(BaseApplication.getInstance())
        // The anchor counts as near the bottom when the space below it is smaller than the popup
        // height plus a 50dp margin; in that case the popup is placed above instead of below.
        val isBottom =
            screenHeight - anchorView.bottom < contentView.measuredHeight + 50.numberDpToPx()

        if (isBottom) {
            // Horizontal offset, so it is taken from the screen width.
            val x =
                (DisplayUtil.getScreenWidth(BaseApplication.getInstance()) - DisplayUtil.dpToPx(196f)) / 6 - 5.numberDpToPx()
            menuPopup.showAsDropDown(
                binding.root,
                x,
                -contentView.measuredHeight,
                4
            )
        } else {
            menuPopup.showAt(anchorView, 3, 0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener { viewModel.getCloseData(true) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.getCloseData(false) }
        viewModel.closeData.observeState(this) {
            setSuccessListener {
                // A refresh replaces the list, while a load-more appends the next page to it.
                if (viewModel.isRefreshing) {
                    friends.clear()
                }
                friends.addAll(it.list)
                adapter?.notifyDataSetChanged()
                updateEmptyState()
            }
            setResponseListener {
                // Stops whichever indicator the request started, based on whether the page just
                // loaded was the first.
                if (viewModel.isFirstPage()) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                binding.refreshLayout.finishRefresh()
            }
            setFailedListener { status, m ->
                updateEmptyState()
            }
            setErrorListener {
                // Only an error shows the no-network layout, and only when the list is empty; a
                // failed response shows the empty layout instead.
                updateEmptyState(true)
            }
        }

        viewModel.topResult.observeState(this) {
            setSuccessListener {
                selectedResponse?.let {
                    // The flag is flipped locally only after the server call succeeds.
                    it.isTop = if (it.isTop == 1) 0 else 1
                    if (it.isTop == 0) {
                        // Sorts ascending by pinned flag and then by degree, then reverses, so
                        // pinned items come first and higher degree leads within each group. For
                        // example, unpinned degrees 3 and 7 end up as 7 then 3. Null degrees sort
                        // lowest and therefore end up last.
                        friends.sortWith(compareBy<ImCloseFriendResponse>(
                            { sortIt -> sortIt.isTop == 1 },
                            { sortIt -> sortIt.degree?.toFloat() }
                        ))
                        friends.reverse()
                    } else {
                        // A newly pinned item moves to the top without re-sorting the rest.
                        friends.remove(it)
                        friends.add(0, it)
                    }
                }

                adapter?.notifyDataSetChanged()
            }
            setErrorListener {
                // On error or failure the data stays unchanged and the list is only redrawn.
                adapter?.notifyDataSetChanged()
            }
            setFailedListener { status, m ->
                adapter?.notifyDataSetChanged()
            }
        }

        viewModel.deleteResult.observeState(this) {
            setSuccessListener {
                selectedResponse?.let {
                    // The entry is removed by equality with the stored response.
                    friends.remove(it)
                }
                adapter?.notifyDataSetChanged()
            }
        }

        binding.noNetworkLayout.retryButton.setOnNonDoubleClickListener {
            viewModel.getCloseData(true)
        }

        binding.btnChat.setOnNonDoubleClickListener {
            LiveEventBus.get<Any>("IM_SHOW_CONTACT_LIST_PAGE").post(0)
        }
    }

    override fun initView() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.contactRecyclerView.layoutManager =
            SafeLinearLayoutManager(binding.contactRecyclerView.context)
        // The first lambda handles a tap by opening the user detail page for that uid. The second
        // handles a long press and passes the pressed view as the popup anchor.
        adapter = CloseFriendAdapter(binding.contactRecyclerView.context, friends, {
            PageRouter.navigateWithString("/home/userDetail", it.uid)
        }, { bean, view ->
            showLongClickMenu(bean, view)
        })
        binding.contactRecyclerView.adapter = adapter
        binding.refreshLayout.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_white_top_20)
    }

    /**
     * Makes exactly one of three views visible: the list when there is data, otherwise the
     * no-network layout on error or the empty layout.
     */
    private fun updateEmptyState(isError: Boolean = false) {

        if (friends.isEmpty()) {
            if (isError) {
                binding.noNetworkLayout.root.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                binding.contactRecyclerView.visibility = View.GONE
            } else {
                //网络空数据
                binding.emptyLayout.visibility = View.VISIBLE
                binding.contactRecyclerView.visibility = View.GONE
                binding.noNetworkLayout.root.visibility = View.GONE
            }
        } else {
            //有数据
            binding.emptyLayout.visibility = View.GONE
            binding.noNetworkLayout.root.visibility = View.GONE
            binding.contactRecyclerView.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        viewModel.getCloseData(true)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCloseFriendBinding {
        // Inflated without a parent container.
        return FragmentCloseFriendBinding.inflate(inflater)
    }
}
