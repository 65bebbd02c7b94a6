/*
 * Holds the state of the home filter screen. The saved filter arrives in filterResult through
 * loadHomeFilter, and bindFilterBean paints it onto the binding along with any pending local
 * edits. Each update method records one user edit into filterBean, which is created on the first
 * edit, and several also mirror the edit into the data of the value already held by filterResult.
 * Every edit enables the title bar's right action, and saveFilter sends filterBean only after at
 * least one edit has created it, posting the reply to saveResult. Ages convert between seek bar
 * percentages and years over the fixed 18 to 60 span.
 */
package com.garrovia.chat.home.ui.filter.vm

import android.content.Context
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.CityBean
import com.garrovia.chat.common.net.entity.HomeFilterBean
import com.garrovia.chat.common.net.entity.ProvinceBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.filter.model.FilterRepo
import databinding.ActivityHomeFilterBinding
import unnamed.SingleLiveData

class FilterViewModel : BaseViewModel() {

    /**
     * Last accepted age range in years; onAgeRangeChanged compares new values with these to tell
     * which slider thumb moved.
     */
    var minAge = 0
    var maxAge = 0
    /**
     * Age bounds that match 0 and 100 percent on the seek bar; their 42 year span is the divisor
     * in every percentage conversion.
     */
    private val minAgeLimit = 18
    private val maxAgeLimit = 60
    /**
     * Pending local edits; it stays null until the first update call, and saveFilter does nothing
     * while it is null.
     */
    var filterBean: HomeFilterBean? = null
    /**
     * Text that pickers pass to mean no preference; incoming selections are compared with it by
     * value.
     */
    val noLimitText = "不限"
    /**
     * A province whose only city is the no-limit choice, both with id 0, which matches the id 0
     * that the address updates treat as no limit.
     */
    val defaultProvince =
        ProvinceBean(mutableListOf(CityBean(0, "不限")), 0, "不限")
    val filterResult = SingleLiveData<HomeFilterBean>()
    val saveResult = SingleLiveData<Any>()
    val repository: FilterRepo by lazy { FilterRepo() }

    /**
     *   更新头像审核信息
     */
    fun updateAvatarVerify(binding: ActivityHomeFilterBinding, isChecked: Boolean) {
        binding.titleBar.setRightMoreEnable(true)
        if (filterBean == null) {
            filterBean = HomeFilterBean()
        }
        // An unchecked switch stores 0 and a checked one stores 1.
        filterBean?.isAvatarVerify = if (!isChecked) 0 else 1
    }

    /**
     *   更新择偶目标信息
     */
    fun updatePurpose(binding: ActivityHomeFilterBinding, data: String) {
        binding.titleBar.setRightMoreEnable(true)
        if (filterBean == null) {
            filterBean = HomeFilterBean()
        }
        // Choosing no limit clears the local purpose to an empty string, while the loaded result
        // keeps the no-limit text.
        if (noLimitText != data) {
            binding.itemTarget.setContent(data)
            filterBean?.purpose = data
            filterResult.value?.data?.purpose = data
        } else {
            binding.itemTarget.setContent(noLimitText)
            filterBean?.purpose = ""
            filterResult.value?.data?.purpose = noLimitText
        }
    }
    /**
     *   显示 编辑资料提示
     */
    fun showEditTips(context: Context) {
        // Confirming the dialog routes to /user/edit; no other action is attached.
        val content = context.getString(R.string.filter_edit_content)
        val cancel = context.getString(R.string.filter_edit_cancel)
        val confirm = context.getString(R.string.filter_edit_confirm)
        BaseDialog.show(
            context,
            contentTxt = content,
            cancelTxt = cancel,
            confirmTxt = confirm,
            onConfirm = {
                PageRouter.navigate("/user/edit")
            }
        )
    }

    /**
     *   数据的绑定
     *   收数据分派展示UI
     */
    fun bindFilter(binding: ActivityHomeFilterBinding, filterBean: HomeFilterBean) {
        // Missing ages fall back to 0 for the stored range, while the label prints the raw values.
        minAge = filterBean.ageStart ?: 0
        maxAge = filterBean.ageEnd ?: 0
        binding.ageTv.text = "${filterBean.ageStart}-${filterBean.ageEnd}"
        // Years map to percent as (age - 18) / 42 * 100, so an ageStart of 30 gives about 28.57.
        binding.seekBarPressure.setProgressLow(
            ((filterBean.ageStart ?: 0) - minAgeLimit)
                    / (maxAgeLimit.toDouble() - minAgeLimit) * 100
        )
        binding.seekBarPressure.setProgressHigh(
            ((filterBean.ageEnd ?: 0) - minAgeLimit)
                    / (maxAgeLimit.toDouble() - minAgeLimit) * 100
        )
        binding.portraitVerifySwitch.setChecked(filterBean.isAvatarVerified())
        // Each row is filled only when its flag says the field is set, so unset rows keep the text
        // they already show.
        if (filterBean.isHeight()) {
            binding.itemHeight.setContent("${filterBean.heightStart}-${filterBean.heightEnd}")
        }
        if (filterBean.isHometown()) {
            binding.itemHometown.setContent("${filterBean.homeProvince.orEmpty()}${filterBean.homeCity.orEmpty()}")
        }
        if (filterBean.isAddress()) {
            binding.itemAddress.setContent("${filterBean.nowProvince.orEmpty()}${filterBean.nowCity.orEmpty()}")
        }
        if (filterBean.isTarget()) {
            binding.itemTarget.setContent(filterBean.purpose)
        }
        if (filterBean.isAssets()) {
            binding.itemAssets.setContent(filterBean.assets)
        }
    }

    /**
     *   年龄改变之后的变化
     */
    fun onAgeRangeChanged(binding: ActivityHomeFilterBinding, low: Double, high: Double) {
        binding.titleBar.setRightMoreEnable(true)
        if (filterBean == null) {
            filterBean = HomeFilterBean()
        }
        // Percent maps back to whole years by truncation: a low of 50 gives 50 / 100 * 42 + 18 =
        // 39.
        val minAge = (low / 100.0 * (maxAgeLimit - minAgeLimit) + minAgeLimit).toInt()
        val maxAge = (high / 100.0 * (maxAgeLimit - minAgeLimit) + minAgeLimit).toInt()
        // 年龄跨度小于 5 岁时，把刚拖动的滑块拉回到相距 5 岁的位置
        if (maxAge >= (minAge + 5)) {
            binding.ageTv.text = "$minAge-$maxAge"
            filterBean?.ageStart = minAge
            filterBean?.ageEnd = maxAge
            this.minAge = minAge
            this.maxAge = maxAge
        } else if (minAge != this.minAge) {
            binding.seekBarPressure.progressLow = ((maxAge - 5) - minAgeLimit) / (maxAgeLimit.toDouble() - minAgeLimit) * 100
        } else if (maxAge != this.maxAge) {
            binding.seekBarPressure.progressHigh = ((minAge + 5) - minAgeLimit) / (maxAgeLimit.toDouble() - minAgeLimit) * 100
        }
    }

    /**
     *   更新当前居住地信息
     */
    fun updateNowAddress(
        binding: ActivityHomeFilterBinding,
        provinceId: Int,
        provinceName: String,
        cityId: Int,
        cityName: String
    ) {
        binding.titleBar.setRightMoreEnable(true)
        if (filterBean == null) {
            filterBean = HomeFilterBean()
        }
        // Province id 0 means no limit: ids are zeroed, names are emptied and the row shows the
        // no-limit text.
        if (provinceId != 0) {
            binding.itemAddress.setContent(provinceName + cityName)
            filterBean?.nowProvinceId = provinceId
            filterBean?.nowCityId = cityId
            filterBean?.nowProvince = provinceName
            filterBean?.nowCity = cityName
            filterResult.value?.data?.nowProvinceId = provinceId
            filterResult.value?.data?.nowCityId = cityId
        } else {
            binding.itemAddress.setContent(noLimitText)
            filterBean?.nowProvinceId = 0
            filterBean?.nowCityId = 0
            filterBean?.nowProvince = ""
            filterBean?.nowCity = ""
            filterResult.value?.data?.nowProvinceId = 0
            filterResult.value?.data?.nowCityId = 0
        }
    }

    /**
     *   更新资产信息
     */
    fun updateAssets(binding: ActivityHomeFilterBinding, data: String) {
        binding.titleBar.setRightMoreEnable(true)
        if (filterBean == null) {
            filterBean = HomeFilterBean()
        }
        // Same no-limit rule as purpose: an empty string locally and the no-limit text in the
        // loaded result.
        if (noLimitText != data) {
            binding.itemAssets.setContent(data)
            filterBean?.assets = data
            filterResult.value?.data?.assets = data
        } else {
            binding.itemAssets.setContent(noLimitText)
            filterBean?.assets = ""
            filterResult.value?.data?.assets = noLimitText
        }
    }

    /**
     *   筛选 数据绑定
     */
    fun bindFilterBean(binding: ActivityHomeFilterBinding, bean: HomeFilterBean) {
        // The fetched bean is painted first and any local edits go on top, so unsaved changes win
        // over fetched values for rows whose flags are set.
        bindFilter(binding, bean)
        this.filterBean?.let {
            bindFilter(binding, it)
        }
    }

    /**
     *   更新身高信息
     */
    fun updateHeight(binding: ActivityHomeFilterBinding, left: String, right: String) {
        binding.titleBar.setRightMoreEnable(true)
        if (filterBean == null) {
            filterBean = HomeFilterBean()
        }
        // Both ends must be real values; if either end is no limit, the whole height range is
        // cleared.
        if (left != noLimitText && right != noLimitText) {
            binding.itemHeight.setContent("$left-$right")
            filterBean?.heightStart = left
            filterBean?.heightEnd = right
            filterResult.value?.data?.heightStart = left
            filterResult.value?.data?.heightEnd = right
        } else {
            binding.itemHeight.setContent(noLimitText)
            filterBean?.heightStart = ""
            filterBean?.heightEnd = ""
            filterResult.value?.data?.heightStart = noLimitText
            filterResult.value?.data?.heightEnd = noLimitText
        }
    }

    /**
     *   更新家乡信息
     */
    fun updateHomeAddress(
        binding: ActivityHomeFilterBinding,
        provinceId: Int,
        provinceName: String,
        cityId: Int,
        cityName: String
    ) {
        binding.titleBar.setRightMoreEnable(true)
        if (filterBean == null) {
            filterBean = HomeFilterBean()
        }
        // Same id 0 rule as the current address, applied to the hometown fields.
        if (provinceId != 0) {
            binding.itemHometown.setContent(provinceName + cityName)
            filterBean?.homeProvinceId = provinceId
            filterBean?.homeCityId = cityId
            filterBean?.homeProvince = provinceName
            filterBean?.homeCity = cityName
            filterResult.value?.data?.homeProvinceId = provinceId
            filterResult.value?.data?.homeCityId = cityId
        } else {
            binding.itemHometown.setContent(noLimitText)
            filterBean?.homeProvinceId = 0
            filterBean?.homeCityId = 0
            filterBean?.homeProvince = ""
            filterBean?.homeCity = ""
            filterResult.value?.data?.homeProvinceId = 0
            filterResult.value?.data?.homeCityId = 0
        }
    }

    fun loadHomeFilter() {
        // Publishes the fetched filter to filterResult, whose data the update methods later edit
        // in place.
        launchWithResult(
            { repository.getHomeFilter() },
            { filterResult.value = it }
        )
    }

    fun saveFilter() {
        // Sends the pending edits and publishes the reply to saveResult; nothing is sent unless an
        // edit has created filterBean.
        filterBean?.let {
            launchWithResult(
                { repository.setHomeFilter(it) },
                { saveResult.value = it }
            )
        }
    }
}
