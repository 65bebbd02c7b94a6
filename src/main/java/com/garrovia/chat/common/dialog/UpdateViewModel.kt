/*
 * Decides, from a VersionBean already fetched, whether to show the update dialog, show a "latest
 * version" toast or just continue, and it also fetches that bean. checkUpdate is the main path: it
 * always ends by calling onNext, either directly or by handing it to UpdateDialog, and it reports
 * any available update through onUpdate. A per-version boolean in SharedPrefsUtil, keyed by the
 * version string and defaulting to true, controls whether the dialog appears on automatic checks.
 * fetchVersion feeds the repository result into a single-delivery LiveData.
 */
package com.garrovia.chat.common.dialog

import androidx.activity.ComponentActivity
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.VersionBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.SharedPrefsUtil
import unnamed.SingleLiveData

class UpdateViewModel : BaseViewModel() {

    val repository by lazy { UpdateRepo() }

    private val versionLiveData = SingleLiveData<VersionBean>()

    fun checkUpdate(
        activity: ComponentActivity,
        bean: VersionBean,
        isManual: Boolean,
        onUpdate: (VersionBean) -> Unit,
        onNext: () -> Unit
    ) {
        if (bean.version.isNullOrBlank()) {
            if (isManual) {
                onNext.invoke()
                AppToast.show("当前已是最新版本")
            } else {
                onNext.invoke()
            }
            return
        }

        // A manual check always allows the dialog; an automatic one follows the stored flag for
        // this version, which is true if nothing is stored.
        val shouldShowDialog = isManual || SharedPrefsUtil.helper.getBoolean2(bean.version, true)

        // Example: automatic check, flag stored false, isUpdate true, isForce false, so there is
        // no dialog and onNext runs at once, but onUpdate below still fires.
        if (bean.isForce() || (shouldShowDialog && bean.isUpdate())) {
            // 显示更新对话框（强制更新或新版本）
            UpdateDialog.show(activity, bean, onNext)
        } else if (isManual && !bean.isUpdate()) {
            // 手动检查但无更新
            AppToast.show("当前已是最新版本")
            onNext.invoke()
        } else {
            onNext.invoke()
        }

        // 如果有更新，触发更新回调
        if (bean.isUpdate()) {
            onUpdate.invoke(bean)
        }
    }

    /**
     * 检查是否需要显示更新对话框
     * @param activity 当前Activity
     * @param bean 版本信息
     */
    fun showForceUpdate(activity: ComponentActivity, bean: VersionBean) {
        if (bean.version.isNullOrBlank()) return
        val versionFlag = SharedPrefsUtil.helper.getBoolean2(bean.version, true)
        if (bean.isForce() || (versionFlag && bean.isUpdate())) {
            UpdateDialog.show(activity, bean)
        }
    }

    fun handleUpdateAvailable(
        activity: ComponentActivity,
        bean: VersionBean,
        onUpdate: (VersionBean) -> Unit
    ) {
        if (bean.version.isNullOrBlank()) return
        SharedPrefsUtil.helper.getBoolean2(bean.version, true)
        if (bean.isUpdate()) {
            onUpdate.invoke(bean)
        }
    }

    /**
     * 获取版本更新信息（使用协程方式）
     */
    fun fetchVersion() {
        // The repository result is set into versionLiveData, and observers read it through
        // getVersionLiveData.
        launchWithResult(
            { repository.getVersion() },
            { getVersionLiveData().setValue(it) }
        )
    }

    fun getVersionLiveData(): SingleLiveData<VersionBean> = versionLiveData
}
