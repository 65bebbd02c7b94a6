/*
 * Loads home-screen data through HomeCommendRepo and publishes each result into its own
 * SingleLiveData for the fragment to observe. showEditTip and showDiamondEntry read the latest
 * homeInfo value directly. They should run after loadHomeInfo has delivered, because a null value
 * hides both views. Dismissing the edit tip stores a timestamp in MMKV under editTipsKey, and
 * showEditTip checks that timestamp before showing the tip.
 */
package com.garrovia.chat.home.ui.commend.vm

import android.view.View
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.CityInfoBean
import com.garrovia.chat.common.net.entity.HomeDialogBean
import com.garrovia.chat.common.net.entity.HomeInfoBean
import com.garrovia.chat.common.net.entity.MatchSwitchBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.TimeUtil
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.commend.model.HomeCommendRepo
import databinding.FragmentHomeCommendBinding
import unnamed.SingleLiveData

class HomeCommendViewModel : BaseViewModel() {
    val repo = HomeCommendRepo()

    val homeInfo = SingleLiveData<HomeInfoBean>()
    /**
     * Filled by the same request as homeInfo, so the first load can be observed apart from later
     * refreshes.
     */
    val firstHomeInfo = SingleLiveData<HomeInfoBean>()
    val cityInfo = SingleLiveData<CityInfoBean>()
    val matchSwitch = SingleLiveData<MatchSwitchBean>()
    val homeDialog = SingleLiveData<HomeDialogBean>()
    val editTipsKey = "HOME_COMMEND_EDIT_TIPS_KEY"
    var editTipsShown: Boolean = false

    fun loadHomeInfo() {
        launch(
            block = { repo.getHomeInfo() },
            onSuccess = { homeInfo.setValue(it) },
        )
    }
    fun loadFirstHomeInfo() {
        launch(
            block = { repo.getHomeInfo() },
            onSuccess = { firstHomeInfo.setValue(it) },
        )
    }

    fun loadCityInfo() {
        launch(
            block = {repo.getCityInfo()},
            onSuccess = { cityInfo.setValue(it) },
        )
    }

    /**
     * Both arguments go unchanged to repo.matchMale, and the returned state is published to
     * matchSwitch.
     */
    fun switchFastMatch(fastMatchType: Int, isOn: Boolean) {
        launch(
            block = { repo.matchMale(fastMatchType, isOn) },
            onSuccess = { matchSwitch.setValue(it) },
        )
    }

    fun loadHomeDialog() {
        launch(
            block = { repo.getHomeDialog() },
            onSuccess = { homeDialog.setValue(it) },
        )
    }

    fun onAttached() {}

    private fun padPagerForTip(binding: FragmentHomeCommendBinding) {
        binding.viewPager.setPadding(
            binding.viewPager.paddingLeft, binding.viewPager.paddingTop,
            binding.viewPager.paddingRight, binding.editLayout.height,
        )
    }

    fun showEditTip(binding: FragmentHomeCommendBinding) {
        // The tip shows only when isShowEdit is exactly true and the stored close time is not
        // reported as the same day. A null homeInfo, data or flag counts as hidden. Before any
        // close the stored value defaults to 0L.
        if (TimeUtil.isSameDay(MmkvUtil.getLong2(editTipsKey, 0L))
            || homeInfo.value?.data?.isShowEdit()?.not() != false) {
            binding.editLayout.visibility = View.GONE
            return
        }
        binding.editLayout.visibility = View.VISIBLE
        binding.editSubtitleTv.text = homeInfo.value?.data?.userInfoRewardText
        // editLayout has just become visible and has no measured height yet, so the padding waits
        // until after layout.
        binding.editLayout.post {
            // Bottom padding equal to the tip's height keeps the pager content from sitting under
            // the tip.
            padPagerForTip(binding)
        }

        binding.closeIv.setNonDoubleClickListener {
            // Saving the close time keeps the tip hidden on later calls for as long as isSameDay
            // matches it.
            MmkvUtil.putLong2(editTipsKey, System.currentTimeMillis())
            binding.editLayout.visibility = View.GONE
            // 提示消失，viewPager 也还原
            binding.viewPager.setPadding(
                binding.viewPager.paddingLeft,
                binding.viewPager.paddingTop,
                binding.viewPager.paddingRight,
                0
            )
        }
        binding.editLayout.setOnClickListener {
            PageRouter.navigate("/user/edit")
        }
    }
   fun showDiamondEntry(binding: FragmentHomeCommendBinding) {
        // As with the edit tip, a null flag hides the entry. Only male users ever get past this
        // check.
        if (homeInfo.value?.data?.isShowDiamond()?.not() != false
            || !UserManager.getInstance().isMale) {
            binding.bagLayout.visibility = View.GONE
            return
        }
    binding.bagIv.setImageResource(if (UserManager.getInstance().isMale) R.mipmap.ic_home_bag else R.mipmap.ic_red_bag_50)
        binding.bagLayout.visibility = View.VISIBLE
        binding.amountTv.text = homeInfo.value?.data?.taskDiamond
       binding.bagLayout.setNonDoubleClickListener {
           WebManager.openWebPage(H5Url.task)
       }
    }
}
