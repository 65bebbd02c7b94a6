/*
 * Builds the home recommendation screen by asking the activity-scoped view model for city, tab and
 * header data, then reacting to each result. Header results size the collapsing app bar and set up
 * the banner grid, and tab results build a pager of list fragments. Tab titles, lazy fragment
 * factories and tab types are gathered into parallel lists so that a pager position can index
 * tabTypes when a tab is selected. For male users it also follows match state from the view model
 * and the event bus to toggle the banner selection. Callbacks reach the adapter through a nullable
 * field, so any that run before initView creates it do nothing.
 */
package com.garrovia.chat.home.ui.commend

import af.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.addHorizontalDivider
import com.garrovia.chat.common.extension.bindTabIndicatorFragment
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.MatchSocketBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.commend.vm.HomeCommendViewModel
import com.garrovia.chat.home.ui.home.dialog.SignDialog
import databinding.FragmentHomeCommendBinding
import kotlin.math.abs

class HomeCommendFragment : BaseFragment<FragmentHomeCommendBinding>() {

    /**
     * activityViewModels gives every fragment of the same activity one shared instance, so loaded
     * data outlives this fragment's view.
     */
    val viewModel : HomeCommendViewModel by activityViewModels()

    var adapter : CommendBannerAdapter? = null
    /**
     * Makes onResume load the header info only on the first resume, while the dialog check runs on
     * every resume.
     */
    var firstLoad = true
    /**
     * Kept after the first build so later qualifying results reuse the same instance.
     */
    var dialog : BaseDialog? = null //首页弹窗
    var tabTitles : kotlin.collections.List<String> = emptyList()
    /**
     * Factories rather than instances, so the pager helper decides when each CommendListFragment
     * is created.
     */
    var tabFragments : MutableList<() -> Fragment> = mutableListOf()
    /**
     * Must stay index-aligned with tabTitles and tabFragments, because the tab selection callback
     * reads it by pager position.
     */
    var tabTypes = ArrayList<Int>()

    companion object {
        @JvmStatic
        fun newInstance(): HomeCommendFragment {
            return HomeCommendFragment()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeCommendBinding {
        return FragmentHomeCommendBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel.loadCityInfo()
        viewModel.loadFirstHomeInfo()
    }

    override fun initObserve() {
        viewModel.homeDialog.observe(viewLifecycleOwner) {
            // Only a successful result with show equal to 1 displays anything, and null text
            // fields become empty strings.
            if (it.isSuccess) {
                val result = it.data
                if (result != null && result.show == 1) {
                    // If a dialog already exists, J() is called on it instead of constructing
                    // another.
                    if (dialog != null) {
                        dialog?.J()
                    } else {
                        dialog = BaseDialog(
                            requireContext(),
                            titleTxt = result.title ?: "",
                            contentTxt = result.content ?: "",
                            cancelTxt = result.leftBtnTxt ?: "",
                            confirmTxt = result.rightBtnTxt ?: "",
                            dismissOutside = result.dismissOutside == 1,
                            onCancel = {
                                RouterManager.parseRouter(result.leftTo ?: "")
                            },
                            onConfirm = {
                                RouterManager.parseRouter(result.rightTo ?: "")
                            },
                            onShow = { },
                            onDismissDialog = { },
                        )
                        // The same dismissOutside flag is passed to both M and L before r receives
                        // the dialog.
                        b_2.b_3(requireContext())
                            .M(result.dismissOutside == 1)
                            .L(result.dismissOutside == 1)
                            .r(dialog)
                            .J()
                    }
                }
            }
        }
        // Collapsing offsets are zero or negative, hence abs; offset -150 with a scroll range of
        // 300 gives 0.5, so the grid alpha is 0.5 and the background alpha is 127.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (binding.toolbarLayout.visibility == View.VISIBLE) {
                val particle = abs(offset * 1.0f) / appBarLayout.totalScrollRange
                binding.recyclerView.alpha = 1 - particle
                binding.appBar.background.alpha = ((1.0f - particle) * 255).toInt()
            }
        })

        binding.filterIv.setNonDoubleClickListener {
            PageRouter.navigate("/home/filter")
        }

        binding.signIv.setNonDoubleClickListener {
            context?.let { SignDialog.show(it) }
        }

        viewModel.homeInfo
            .observeState(this){
                setSuccessListener {
                    val width = getStatusBarHeight(requireActivity())
                    //推荐模块
                    val recommendSize = it.recommendModule?.size ?: 0
                    // With more than two modules the app bar becomes width+166dp and the toolbar
                    // 122dp; otherwise they are width+146dp and 102dp.
                    val isSecond = recommendSize > 2
                    // The grid is set up only on the first result, with one column per module (3
                    // modules give 3 columns) and 4 columns when the list is null or empty; later
                    // results skip setHomeInfo here.
                    if (binding.recyclerView.layoutManager == null) {
                        val spanCount = it.recommendModule?.size ?: 4
                        binding.recyclerView.layoutManager = GridLayoutManager(
                            requireContext(),
                            if (spanCount != 0) spanCount else 4
                        )
                        adapter?.homeInfo = it
                    }
                    // With no modules the toolbar hides and the app bar returns to width+44dp with
                    // a transparent background, matching initView.
                    binding.toolbarLayout.visibility =
                        if ((it.recommendModule?.size ?: 0) > 0) View.VISIBLE else View.GONE
                    if (binding.toolbarLayout.visibility == View.VISIBLE) {
                        binding.appBar.layoutParams.height =
                            width + numberDpToPx(if (isSecond) 166 else 146)
                        binding.toolbarLayout.layoutParams.height =
                            numberDpToPx(if (isSecond) 122 else 102)
                        binding.appBar.setBackgroundResource(R.mipmap.bg_home_home)
                    } else {
                        binding.appBar.layoutParams.height =
                            width + numberDpToPx(44)
                        binding.appBar.setBackgroundResource(R.color.transparent)
                    }
                    // Runs after sizing, and the view model updates the diamond entry and edit tip
                    // directly on the binding.
                    viewModel.showDiamondEntry(binding)
                    viewModel.showEditTip(binding)

                }
            }

        viewModel.cityInfo.observeState(this){
            setSuccessListener {  }
        }

        // Evaluated once when observers are registered, so a later change of user does not add or
        // remove these observers.
        if (UserManager.getInstanceLazy().isMale()) {
            viewModel.matchSwitch.observeState(this) {
                setSuccessListener {
                    adapter?.toggleSelection(it.isMatching())
                }
            }
            LiveEventBus.get<Any>("MATCH_ACTION_KEY")
                .observe(this){
                    // The event payload is cast unchecked, so any other type throws
                    // ClassCastException.
                    onMatchSocket(it as MatchSocketBean)
                }
        }

        viewModel.firstHomeInfo
            .observeState(this){
                setSuccessListener {
                    // Success hides the error overlay, and failure or error shows it; the retry
                    // button set in initView reloads this data.
                    binding.clError.visibility = View.GONE

                    val fragments = mutableListOf<() -> Fragment>()
                    val titles = mutableListOf<String>()

                    // Each tab adds its factory, title and type in the same order; a null tab list
                    // leaves all three empty.
                    tabTypes.clear()
                    it.homeTabTitles?.forEach { tab ->
                        fragments.add({
                            CommendListFragment.newInstance(tab.type)
                        })
                        titles.add(tab.title)
                        tabTypes.add(tab.type)
                    }

                    // The fields are replaced before initViewPager so that the pager binds the new
                    // lists.
                    tabFragments = fragments
                    tabTitles = titles
                    initViewPager()
                }

                setFailedListener { _, msg ->
                    binding.clError.visibility = View.VISIBLE
                }

                setErrorListener { ex ->
                    binding.clError.visibility = View.VISIBLE
                }
            }
    }

    override fun initView() {
        binding.appBar.layoutParams.height =
            getStatusBarHeight(requireActivity()) + numberDpToPx(44)

        binding.recyclerView.itemAnimator?.changeDuration = 0L
        adapter = CommendBannerAdapter(viewModel)
        // Top padding equals the status bar height, the same term used in every app bar height.
        binding.appBar.setPadding(0, context?.let { getStatusBarHeight(it) } ?: 0, 0, 0)
        binding.recyclerView.addHorizontalDivider(size = 9)
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        binding.recyclerView.adapter = adapter
        binding.noNetworkLayout.btnRetry.setNonDoubleClickListener {
            viewModel.loadFirstHomeInfo()
        }

    }

    override fun onResume() {
        super.onResume()
        // Header info loads once per fragment instance, but the home dialog is requested on every
        // resume.
        if (firstLoad) {
            viewModel.loadHomeInfo()
            firstLoad = false
        }
        viewModel.loadHomeDialog()
    }

    /**
     * 处理MATCH_ACTION_KEY推送的"取消匹配"事件
     */
    private fun onMatchSocket(bean: MatchSocketBean) {
        // Only cancel events clear the selection; other match events are ignored here.
        if (bean.isCancelMatch()) {
            adapter?.toggleSelection(false)
        }
    }

    private fun initViewPager() {

        // Both tab states are white, so the selection shows only through size (18 against 22);
        // selecting a tab stores its type in CommendState.type. No indicator line is drawn.
        binding.magicIndicator.bindTabIndicatorFragment(
            viewPager = binding.viewPager,
            fragment = this,
            fragments = tabFragments,
            titleList = tabTitles,
            colorSelectText = R.color.white,
            colorNormalText = R.color.white,
            normalSize = 18f,
            selectSize = 22f
        ) { position ->
            CommendState.type = tabTypes[position]
        }
    }

}
