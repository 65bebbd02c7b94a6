/*
 * Screen for editing the home-list filter. onStart asks the view model to load the saved filter,
 * and when that succeeds the view model fills the binding. Each tappable row opens a selector
 * dialog only when the current user has the matching profile field; otherwise the view model shows
 * edit tips. Chosen values go back to the view model together with the binding. Every close goes
 * through finish, which offers to save while viewModel.filterBean is non-null, and a successful
 * save closes the screen and posts true on the HOME_REFRESH_LIST_KEY bus channel.
 */
package com.garrovia.chat.home.ui.filter

import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.CitySelectorDialog
import com.garrovia.chat.common.base.FilterDoubleSelectorDialog
import com.garrovia.chat.common.base.SingleSelectorDialog
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setOnClickListeners
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DebouncedClickListener
import com.garrovia.chat.common.view.SeekBarPressure
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.filter.vm.FilterViewModel
import databinding.ActivityHomeFilterBinding

@Route(path = "/home/filter")
class FilterHomeActivity : BaseActivity<ActivityHomeFilterBinding>() {

    /**
     * viewModels() scopes the view model to this activity, so filterBean, filterResult and
     * saveResult outlive configuration changes of the activity.
     */
    private val viewModel: FilterViewModel by viewModels()


    override fun createBinding(): ActivityHomeFilterBinding {
        return ActivityHomeFilterBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    /**
     * While filterBean is non-null a dialog appears instead of closing. Its right action closes
     * through super.finish(). Confirm only starts saveFilter, and the screen closes later in the
     * saveResult observer. Calling finish() from those paths instead would bring the dialog back.
     */
    override fun finish() {
        viewModel.filterBean?.apply {
            BaseDialog.show(
                this@FilterHomeActivity,
                contentTxt = getString(R.string.filter_quit_content),
                confirmTxt = getStringRes(this@FilterHomeActivity, R.string.save),
                onCancel = {
                    super.finish()
                }, onConfirm = {
                    viewModel.saveFilter()
                }
            )
        } ?: super.finish()
    }

    override fun initData() {
    }

    /**
     * Sets up the row clicks, the toolbar action, the range bar and the two LiveData observers,
     * and depends on binding already being inflated.
     */
    override fun initObserve() {
        setOnClickListeners(
            onClickListener,
            binding.itemHeight,
            binding.itemHometown,
            binding.itemAddress,
            binding.itemTarget,
            binding.itemAssets
        )

        binding.titleBar.setRightMoreEnable(true)
        // Works like finish but without the dialog: with a filterBean it saves directly, otherwise
        // it closes at once and still posts the refresh flag.
        binding.titleBar.setRightMoreClick {
            if (viewModel.filterBean != null) {
                viewModel.saveFilter()
            } else {
                // super.finish() is used so the overridden finish and its save dialog are skipped.
                super.finish()
                LiveEventBus.get<Any>("HOME_REFRESH_LIST_KEY").post(true)
            }
        }

        binding.seekBarPressure.onSeekBarChangeListener = onSeekBarListener

        viewModel.filterResult.observeState(this) {
            onSuccess {
                // The portrait switch listener is set after bindFilterBean on every successful
                // load, so a reload sets the same listener again.
                viewModel.bindFilterBean(binding, it)
                binding.portraitVerifySwitch.setOnCheckedChangeListener(onPortraitCheckedChangeListener)
            }
        }
        viewModel.saveResult.observeState(this) {
            onSuccess {
                // super.finish() again bypasses the save prompt, since the filter has just been
                // saved.
                super.finish()
                LiveEventBus.get<Any>("HOME_REFRESH_LIST_KEY").post(true)
            }
        }
    }

    /**
     * onStart runs each time the activity becomes visible, so the filter reloads on return from
     * another page, such as the real-portrait page opened from the switch, and filterResult emits
     * again.
     */
    public override fun onStart() {
        super.onStart()
        viewModel.loadHomeFilter()
    }

    val onClickListener = object : DebouncedClickListener() {
        override fun onNonDoubleClick(v: View?) {
            // Every row follows the same pattern: it checks a UserManager flag, then either opens
            // a dialog fed by shared config or calls showEditTips with the clicked view's context.
            when (v?.id) {
                R.id.itemHeight -> {
                    if (UserManager.getInstance().hasHeight) {
                        CommonConfigManager.withUserConfig(this@FilterHomeActivity) {
                            // The preselected range comes from the last loaded filterResult data
                            // (heightStart/heightEnd), which is null before the first load. The
                            // options come from the user config heightOption.
                            FilterDoubleSelectorDialog.show(
                                this@FilterHomeActivity, getString(R.string.select_target),
                                defaultLeft = viewModel.filterResult.value?.data?.heightStart, defaultRight = viewModel.filterResult.value?.data?.heightEnd,
                                unlimited = viewModel.noLimitText, list = it.heightOption,
                                onSelected = { left: String, right: String ->
                                    viewModel.updateHeight(binding, left, right)
                                }
                            )

                        }
                    } else {
                        viewModel.showEditTips(v.context)
                    }
                }

                R.id.itemHometown -> {
                    if (UserManager.getInstance().hasHometown) {
                        // The province list is copied with toMutableList before defaultProvince is
                        // inserted at index 0, so the shared list stays unchanged. Missing home
                        // ids fall back to 0.
                        CommonConfigManager.withProvinceList(lifecycleScope) { provinceList ->

                            // 显示弹框
                            CitySelectorDialog.show(
                                this@FilterHomeActivity,
                                getString(R.string.select_hometown),
                                defaultProvinceId = viewModel.filterResult.value?.data?.homeProvinceId ?: 0, defaultCityId = viewModel.filterResult.value?.data?.homeCityId
                                    ?: 0,
                                list = provinceList.toMutableList().apply {
                                    add(0, viewModel.defaultProvince)
                                },
                                onSelected = { provinceId: Int?, provinceName: String?, cityId: Int?, cityName: String? ->
                                    viewModel.updateHomeAddress(binding, provinceId ?: 0, provinceName ?: "", cityId ?: 0, cityName ?: "")
                                }
                            )
                        }
                    } else {
                        viewModel.showEditTips(v.context)
                    }
                }

                R.id.itemAddress -> {
                    // This row never opens a selector: with a location set it only shows a toast.
                    if (UserManager.getInstance().hasNowLocation) {
                        AppToast.show(getString(R.string.filter_no_address_tips))
                    } else {
                        viewModel.showEditTips(v.context)
                    }
                }

                R.id.itemTarget -> {
                    if (UserManager.getInstance().hasPurpose) {
                        // The selected value is read from the row's displayed content, not from
                        // filterResult. noLimitText is inserted as the first option of a copied
                        // list.
                        CommonConfigManager.withUserConfig(this@FilterHomeActivity) {
                            SingleSelectorDialog.show(
                                this@FilterHomeActivity, getString(R.string.select_target),
                                defaultValue = binding.itemTarget.content,
                                list = it.datingPurposeOption.toMutableList().apply { add(0, viewModel.noLimitText) },
                                onSelected = { select: String -> viewModel.updatePurpose(binding, select) }
                            )
                        }
                    } else {
                        viewModel.showEditTips(v.context)
                    }
                }

                R.id.itemAssets -> {
                    if (UserManager.getInstance().hasAssets) {
                        CommonConfigManager.withUserConfig(this@FilterHomeActivity) {
                            // This mirrors the purpose row, using assetsOptionSelect as the
                            // options and updateAssets as the confirm action.
                            SingleSelectorDialog.show(
                                this@FilterHomeActivity, getString(R.string.select_asset),
                                defaultValue = binding.itemAssets.content,
                                list = it.assetsOptionSelect.toMutableList().apply { add(0, viewModel.noLimitText) },
                                onSelected = { select: String -> viewModel.updateAssets(binding, select) }
                            )
                        }
                    } else {
                        viewModel.showEditTips(v.context)
                    }
                }
            }
        }
    }

    /**
     * Only onRangeChanged acts: both ends go to onAgeRangeChanged as doubles along with the
     * binding. The touch start and stop callbacks do nothing.
     */
    val onSeekBarListener = object : SeekBarPressure.OnRangeChangeListener {
        override fun onRangeChanged(view: SeekBarPressure?, leftValue: Double, rightValue: Double) {
            viewModel.onAgeRangeChanged(binding, leftValue, rightValue)
        }

        override fun onStartTrackingTouch() {
        }

        override fun onStopTrackingTouch() {
        }
    }

    /**
     * A user who is a real portrait passes the new state to updateAvatarVerify. Anyone else has
     * the switch forced back to unchecked and gets a dialog whose confirm action navigates to
     * /user/realHeader.
     */
    val onPortraitCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (UserManager.getInstance().isRealPortrait) {
            viewModel.updateAvatarVerify(binding, isChecked)
        } else {
            button.isChecked = false
            BaseDialog.show(
                button.context,
                contentTxt = getString(R.string.filter_edit_verify_content),
                cancelTxt = getString(R.string.filter_edit_cancel),
                confirmTxt = getString(R.string.go_verify),
                onConfirm = {
                    PageRouter.navigateTo("/user/realHeader")
                })
        }
    }
}
