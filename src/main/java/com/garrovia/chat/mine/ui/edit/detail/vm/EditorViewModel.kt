/*
 * Holds the state for the profile editor screen: it loads the user's detail, binds it onto the
 * editor layout, and turns each single-field edit into a partial save request. Every save goes
 * through doSave, which puts the server's answer back into detailLiveData, so the screen gets
 * fresh data after each edit. The address and hometown pickers read their default ids from that
 * same cached detail. Picked photos are uploaded first, and only the returned URLs are sent in a
 * save. A countdown timer drives the audio progress bar and the seconds label.
 */
package com.garrovia.chat.mine.ui.edit.detail.vm

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.mine.binding.ActivityEditorBinding
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.base.CitySelectorDialog
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.extension.setTextOrEmpty
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.net.entity.EditRequest
import com.garrovia.chat.common.net.entity.LivePhotoBean
import com.garrovia.chat.common.net.entity.MyDetailBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.GsonUtil
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.edit.detail.model.EditUserRepository
import com.garrovia.chat.mine.ui.edit.detail.view.EditorActivity
import com.garrovia.chat.mine.ui.edit.detail.view.EditorPhotoAdapter
import unnamed.SingleLiveData

class EditorViewModel : BaseViewModel() {

    /**
     * Latest detail from either the initial fetch or any save response; the pickers and the local
     * patches in the save methods read and write it.
     */
    val detailLiveData = SingleLiveData<MyDetailBean>()

    val repository by lazy { EditUserRepository() }

    /**
     * Created on the first setData call for a list view and reused while that list shows it, so
     * the photo picker observer is registered once per screen.
     */
    var photoAdapter: EditorPhotoAdapter? = null

    /**
     * Copies of the body-part lists from the last bound bean, kept mutable so they can be edited
     * in place.
     */
    var satisfiedParts: MutableList<String>? = null
    var expectedParts: MutableList<String>? = null

    /**
     * Reset to null in onFinish, so a non-null value means a countdown is still running.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Shows the loading animation, then hands the fetch and its result handler to
     * launchWithResult; the result is posted to detailLiveData for the screen to bind.
     */
    fun getMyDetail(binding: ActivityEditorBinding) {
        binding.loadingLottie.visibility = View.VISIBLE
        launchWithResult({
            repository.getUserInfo()
        }, {
            detailLiveData.value = it
        })
    }

    /**
     * Splits the audio length into 100 tick intervals. For example, 10 seconds gives 10000 ms and
     * ticks every 100 ms; at 7500 ms remaining, elapsed is 2500, the bar shows 25 and the label
     * reads "7s" because of integer division.
     */
    fun startCountDown(binding: ActivityEditorBinding, audioLength: Int) {
        val millsInFuture = audioLength.toLong() * 1000
        val countDownInterval = millsInFuture / 100
        countDownTimer = object : CountDownTimer(millsInFuture, countDownInterval) {
            override fun onFinish() {
                // Pins the bar at 100 on finish, because the last tick may land below it.
                binding.progressBar.setProgress(100, true)
                countDownTimer = null
            }

            override fun onTick(millsUntilFinished: Long) {
                val elapsedTime = millsInFuture - millsUntilFinished
                val percent = (elapsedTime.toFloat() / millsInFuture * 100).toInt()
                binding.progressBar.setProgress(percent, true)
                binding.audioTimeTv.text = "${millsUntilFinished / 1000}s"
            }
        }.start()
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    /**
     * Fetches the user config first and only then loads provinces, so the dialog opens after both
     * callbacks have run.
     */
    fun showAdderssPicker(
        activity: EditorActivity,
        binding: ActivityEditorBinding
    ) {
        CommonConfigManager.fetchUserConfig(activity) {
            // The ids are read inside the callback, so they reflect the cached detail at that
            // moment; 0 is used when nothing is loaded yet.
            val defaultProvinceId = detailLiveData.value?.data?.nowProvinceId ?: 0
            val defaultCityId = detailLiveData.value?.data?.nowCityId ?: 0
            val scope = activity.lifecycleScope
            CommonConfigManager.loadProvinceList(scope) { list ->
                CitySelectorDialog.show(
                    context = activity,
                    title = activity.getString(R.string.select_address),
                    defaultProvinceId = defaultProvinceId,
                    defaultCityId = defaultCityId,
                    list = list,
                    onSelected = { provinceId, provinceName, cityId, cityName ->
                        saveNowAddress(provinceId ?: 0, provinceName.orEmpty(), cityId ?: 0, cityName.orEmpty())
                    }
                )
            }
        }
    }

    /**
     * Same as the address picker, but it skips the config fetch and uses the home province and
     * city ids as defaults.
     */
    fun showHometownPicker(
        activity: EditorActivity,
        binding: ActivityEditorBinding
    ) {
        val scope = activity.lifecycleScope
        CommonConfigManager.loadProvinceList(scope) { list ->
            val provinceId = detailLiveData.value?.data?.homeProvinceId ?: 0
            val cityId = detailLiveData.value?.data?.homeCityId ?: 0
            CitySelectorDialog.show(
                context = activity,
                title = activity.getString(R.string.select_hometown),
                defaultProvinceId = provinceId,
                defaultCityId = cityId,
                list = list,
                onSelected = { newProvinceId, provinceName, newCityId, cityName ->
                    saveHomeAddress(newProvinceId ?: 0, provinceName.orEmpty(), newCityId ?: 0, cityName.orEmpty())
                }
            )
        }
    }

    /**
     * Maps the bean's status flags to warning icons and "checking" labels, and sets each task tip
     * text through setTextOrEmpty.
     */
    fun bindTaskStatus(
        activity: EditorActivity,
        binding: ActivityEditorBinding,
        bean: MyDetailBean
    ) {
        with(binding) {

            ////////////////////////// ICON //////////////////////////
            warningPortraitIv.visibility = if (bean.isErrorPortrait()) View.VISIBLE else View.GONE
            // The portrait uses two flags: the error flag drives the icon, and the warning flag
            // drives the hint text.
            tvPortraitHint.visibility = if (bean.isWarningPortrait()) View.VISIBLE else View.GONE

            warningAudioIv.visibility = if (bean.isWarningAudioSign()) View.VISIBLE else View.GONE
            warningVideoIv.visibility = if (bean.isWarningVideoCover()) View.VISIBLE else View.GONE
            warningWishIv.visibility = if (bean.isWarningWish()) View.VISIBLE else View.GONE

            ////////////////// LOADING ///////////////////////
            checkingAudioSignTv.visibility = if (bean.isAudioChecking()) View.VISIBLE else View.GONE
            checkingWishTv.visibility = if (bean.isWishChecking()) View.VISIBLE else View.GONE
            checkingVideoTv.visibility = if (bean.isVedioCoverChecking()) View.VISIBLE else View.GONE

            ////////////////////////// TIPS //////////////////////////
            realPortraitTaskTv.setTextOrEmpty(bean.avatarTaskTip)
            photoTaskTv.setTextOrEmpty(bean.userPhotosTaskTip)

            audioSignTaskTv.setTextOrEmpty(bean.audioTaskTip)
            videoTaskTv.setTextOrEmpty(bean.videoTaskTip)

            infoTaskTv.setTextOrEmpty(bean.basicInfoTaskTip)
            wishTaskTv.setTextOrEmpty(bean.signTaskTip)
        }
    }

    /**
     * Binds a detail bean onto the whole screen. It can run many times, once for each fetch or
     * save response.
     */
    fun setData(
        activity: EditorActivity,
        binding: ActivityEditorBinding,
        bean: MyDetailBean
    ) {
        bindTaskStatus(activity, binding, bean)

        binding.subtitleTv.text = "(完成度${bean.userInfoPercent}%)"
        binding.portraitIv.setData(bean.avatar)
        if (bean.isRealPortrait()) {
            binding.tvRealAuth.text = "已认证"
            binding.tvRealAuth.setTextColor(activity.getColor(R.color.color_999999))
            binding.ivRealAuthArrow.visibility = View.GONE
        } else {
            binding.tvRealAuth.text = "去认证"
            binding.tvRealAuth.setTextColor(activity.getColor(R.color.color_FF7A00))
            binding.ivRealAuthArrow.visibility = View.VISIBLE
        }
        // On the first bind to a list view it builds the adapter, hooks the picker result and
        // attaches the adapter to the list; later binds to that list only swap the photos and redraw.
        if (null == photoAdapter || binding.recyclerView.adapter !== photoAdapter) { // 初始化照片墙
            photoAdapter = EditorPhotoAdapter(activity, this).apply {
                photos = bean.userPhotos

                photoPickerManager?.resultEvent?.observe(activity) { pickPhotoBean ->
                    // 选图后上传：1 为追加照片，2 为替换当前照片
                    val photos = pickPhotoBean.mediaList.map { it.compressPath }
                    // Collects URLs across the per-file upload callbacks, so the append fires only
                    // once every picked photo has returned a URL, in the order they finished.
                    val urls = ArrayList<String>()
                    StsManager.upload(
                        activity,
                        "live",
                        photos,
                        true
                    ) { url ->
                        when (pickPhotoBean.extra) { // the request code handed to pickPhoto
                            1 -> {
                                urls.add(url)
                                if (urls.size == photos.size) {
                                    this@EditorViewModel.appendPhotos(urls)
                                }

                            }

                            2 -> {
                                // Each returned URL replaces the photo the adapter has marked as
                                // pending.
                                this@EditorViewModel.photoAdapter?.replacePendingPhoto(url)
                            }
                        }
                    }
                }
            }.also {
                binding.recyclerView.adapter = it
            }
        } else { // 刷新列表
            photoAdapter?.apply {
                photos = bean.userPhotos
            }?.also {
                it.notifyDataSetChanged()
            }
        }

        binding.audioTimeTv.text = "${bean.audioLength}s"
        // The cover image and crop mode are set only when a cover URL exists; otherwise the view
        // keeps what it had.
        if (bean.bgVideoImage.isNullOrBlank().not()) {
            binding.videoCoverIv.loadImage(bean.bgVideoImage)
            binding.videoCoverIv.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        binding.videoCoverIv.setRoundCornerOutline(4.numberDpToPx())
        binding.videoPlayIv.visibility = if (bean.bgVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        binding.itemNickname.setContent(bean.nickname)
        binding.itemSex.setContent(bean.sexInfo())
        binding.itemBirthday.setContent(bean.birthday)
        binding.itemConstellation.setContent(bean.star)
        // The optional fields are written only when non-blank, so a blank value leaves the item's
        // earlier content as it is.
        if (bean.height.isNullOrBlank().not()) {
            binding.itemHeight.setContent(bean.height)
        }
        if (bean.weight.isNullOrBlank().not()) {
            binding.itemWeight.setContent(bean.weight)
        }
        if (bean.career.isNullOrBlank().not()) {
            binding.itemProfession.setContent(bean.career)
        }
        if (bean.annualIncome.isNullOrBlank().not()) {
            binding.itemIncome.setContent(bean.annualIncome)
        }
        // Shown when either part is present, as province and city joined with no separator.
        if (bean.homeProvince.isNullOrBlank().not() || bean.homeCity.isNullOrBlank().not()) {
            binding.itemHometown.setContent("${bean.homeProvince.orEmpty()}${bean.homeCity.orEmpty()}")
        }
        if (bean.nowProvince.isNullOrBlank().not() || bean.nowCity.isNullOrBlank().not()) {
            binding.itemAddress.setContent("${bean.nowProvince.orEmpty()}${bean.nowCity.orEmpty()}")
        }
        if (bean.purpose.isNullOrBlank().not()) {
            binding.itemTarget.setContent(bean.purpose)
        }
        // A single space marks the item as filled in; the parts themselves are not shown as text.
        satisfiedParts = bean.bodyPartSatisfied?.toMutableList()
        if (satisfiedParts.isNullOrEmpty().not()) {
            binding.itemSelfGoodTag.setContent(" ")
        }
        expectedParts = bean.bodyPartExpected?.toMutableList()
        if (expectedParts.isNullOrEmpty().not()) {
            binding.itemExpectTag.setContent(" ")
        }
        binding.wishTv.setTextOrEmpty(bean.sign)
    }

    /**
     * Sends a partial request that holds only the edited fields. A response that carries data
     * replaces detailLiveData; the career and reward tips are shown only when the save succeeded and the
     * response has data.
     */
    private fun doSave(baseRequest: EditRequest) {
        launchWithResult({
            repository.saveMyDetail(baseRequest)
        }, {
            if (it.data != null) {
                detailLiveData.value = it
            }
            if (it.isSuccess) {
                it.data?.let { data ->
                    AppToast.show(data.careerTips)
                    AppToast.show(data.userInfoRewardTips)
                }
            }
        })
    }

    /**
     * Patches the cached ids before saving, so reopening the picker preselects the new choice even
     * before the response arrives. Only the ids go into the request.
     */
    fun saveNowAddress(provinceId: Int, provinceName: String, cityId: Int, cityName: String) {
        detailLiveData.value?.data?.nowProvinceId = provinceId
        detailLiveData.value?.data?.nowCityId = cityId
        val theEditRequest = EditRequest(
            nowProvinceId = provinceId,
            nowCityId = cityId
        )
        doSave(theEditRequest)
    }

    /**
     * These setters patch the cached detail the same way, then save.
     */
    fun saveBirthday(data: String) {
        detailLiveData.value?.data?.birthday = data
        val theEditRequest = EditRequest(
            birthday = data
        )
        doSave(theEditRequest)
    }

    fun saveHeight(data: String) {
        detailLiveData.value?.data?.height = data
        val theEditRequest = EditRequest(
            height = data
        )
        doSave(theEditRequest)
    }

    fun saveWeight(data: String) {
        detailLiveData.value?.data?.weight = data
        val theEditRequest = EditRequest(
            weight = data
        )
        doSave(theEditRequest)
    }

    fun savePurpose(data: String) {
        detailLiveData.value?.data?.purpose = data
        val theEditRequest = EditRequest(
            purpose = data
        )
        doSave(theEditRequest)
    }

    fun saveHomeAddress(provinceId: Int, provinceName: String, cityId: Int, cityName: String) {
        detailLiveData.value?.data?.homeProvinceId = provinceId
        detailLiveData.value?.data?.homeCityId = cityId
        val theEditRequest = EditRequest(
            homeProvinceId = provinceId,
            homeCityId = cityId
        )
        doSave(theEditRequest)
    }

    /**
     * Builds the complete new list: the adapter's current photos plus the new URLs as
     * LivePhotoBean entries. The adapter itself is not changed here.
     */
    fun appendPhotos(data: List<String>) {
        val currentList = photoAdapter?.photos?.toMutableList() ?: mutableListOf()
        currentList.addAll(data.map { LivePhotoBean(photo = it, photoBig = it) })
        saveUserPhotos(currentList)
    }

    /**
     * The list is sent as a single JSON string made by Gson, so each call sends the whole photo
     * wall, not just the new entries.
     */
    fun saveUserPhotos(data: List<LivePhotoBean>) {
        val theEditRequest = EditRequest(
            userPhotos = GsonUtil.gson.toJson(data)
        )
        doSave(theEditRequest)
    }

    /**
     * The remaining setters don't patch the cache; they depend on the response that doSave posts.
     */
    fun saveAvatar(data: String) {
        val theEditRequest = EditRequest(
            avatar = data
        )
        doSave(theEditRequest)
    }

    fun saveCareer(data: String) {
        val theEditRequest = EditRequest(
            career = data
        )
        doSave(theEditRequest)
    }

    fun saveVideoCover(data: String) {
        val theEditRequest = EditRequest(
            bgVideo = data
        )
        doSave(theEditRequest)
    }

    fun saveNickname(data: String) {
        val theEditRequest = EditRequest(
            nickname = data
        )
        doSave(theEditRequest)
    }

    fun saveIncome(incomeId: Int) {
        val theEditRequest = EditRequest(
            annualIncomeId = incomeId
        )
        doSave(theEditRequest)
    }

    fun saveBodyPartSatisfied(data: List<String>) {
        val theEditRequest = EditRequest(
            bodyPartSatisfied = data.toMutableList()
        )
        doSave(theEditRequest)
    }

    fun saveBodyPartExpected(data: List<String>) {
        val theEditRequest = EditRequest(
            bodyPartExpected = data.toMutableList()
        )
        doSave(theEditRequest)
    }

    fun saveSign(data: String) {
        val theEditRequest = EditRequest(
            sign = data
        )
        doSave(theEditRequest)
    }

    /**
     * Sends the audio reference together with its length in seconds, the same unit startCountDown
     * expects.
     */
    fun saveAudio(data: String, audioLength: Int) {
        val theEditRequest = EditRequest(
            audio = data,
            audioLength = audioLength
        )
        doSave(theEditRequest)
    }
}
