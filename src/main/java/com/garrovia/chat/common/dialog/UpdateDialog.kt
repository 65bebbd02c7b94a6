/*
 * Shows a centered popup that describes an available app version and starts the download it
 * offers. Each companion entry point creates a fresh UpdateViewModel, observes its versionLiveData
 * on the activity, then calls fetchVersion. On success, each entry point passes the response to a
 * different view model handler. When the popup is created, onCreate binds the layout, fills in
 * text from the VersionBean and wires the clicks, in that order, because the later steps use the
 * binding made first. A forced version hides the ignore button, keeps the dialog open with inline
 * progress during the download, and sets the shared isForceUpdateDialogShowing flag until the
 * dialog is dismissed.
 */
package com.garrovia.chat.common.dialog

import android.view.View
import androidx.activity.ComponentActivity
import popup.PopupBuilder
import app.binding3.UpdateDialogBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.VersionBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.SharedPrefsUtil
import com.garrovia.chat.common.util.UpdateManager

/**
 * 版本更新弹窗
 */
class UpdateDialog(
    val activity: ComponentActivity,
    val bean: VersionBean,
    val onNext: () -> Unit,
) : CenterPopupView(activity) {

    /**
     * Assigned in bindViews during onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var d: UpdateDialogBinding

    companion object {
        // 标记是否有强制更新弹窗正在显示
        var isForceUpdateDialogShowing = false

        /** The flag above, under the names the call banners ask it by. */
        fun isShowing(): Boolean = isForceUpdateDialogShowing

        fun isForceShowing(): Boolean = isForceUpdateDialogShowing

        /** checkUpdateByTips under the name the settings page calls it by. */
        fun checkNewVersion(activity: ComponentActivity, onUpdate: (VersionBean) -> Unit = {}) =
            checkUpdateByTips(activity, onUpdate)

        /**
         * 检查更新信息，交由 UpdateViewModel 处理
         * @param activity 当前Activity上下文
         */
        fun checkUpdate(
            activity: ComponentActivity,
            isTips: Boolean = false,
            onUpdate: (VersionBean) -> Unit = {},
            onNext: () -> Unit = {}
        ) {
            val viewModel = UpdateViewModel()
            // The observer is registered before fetchVersion so the success result is not missed;
            // each call uses its own view model, so repeated calls fetch the version again.
            viewModel.getVersionLiveData().observeState(activity) {
                setSuccessListener { response ->
                    viewModel.checkUpdate(activity, response, isTips, onUpdate, onNext)
                }
            }
            viewModel.fetchVersion()
        }

        /**
         * 登录时检查更新
         */
        fun checkUpdateByLogin(activity: ComponentActivity) {
            val viewModel = UpdateViewModel()
            viewModel.getVersionLiveData().observeState(activity) {
                setSuccessListener { response ->
                    viewModel.showForceUpdate(activity, response)
                }
            }
            viewModel.fetchVersion()
        }

        /**
         * 检查更新信息
         * @param activity 当前Activity上下文
         * @param onUpdate 检查更新回调
         */
        fun checkUpdateByTips(
            activity: ComponentActivity,
            onUpdate: (VersionBean) -> Unit = {}
        ) {
            val viewModel = UpdateViewModel()
            viewModel.getVersionLiveData().observeState(activity) {
                setSuccessListener { response ->
                    viewModel.handleUpdateAvailable(activity, response, onUpdate)
                }
            }
            viewModel.fetchVersion()
        }

        /**
         * 显示更新弹窗
         */
        fun show(activity: ComponentActivity, bean: VersionBean, onNext: () -> Unit = {}) {
            // Touch-outside and back-press dismissal are both disabled, so the dialog closes only
            // through its own buttons or code paths.
            PopupBuilder.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(UpdateDialog(activity, bean, onNext))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        bindViews()
        bindContent()
        bindClicks()
        // Set after binding, so the flag turns true only once the view is built.
        isForceUpdateDialogShowing = bean.isForce()
    }

    override fun onDismiss() {
        super.onDismiss()
        isForceUpdateDialogShowing = false
    }

    override fun getImplLayoutId() = R.layout.dialog_update

    override fun getMaxWidth(): Int {
        return getScreenWidth(context)
    }

    /**
     * 绑定控件
     */
    fun bindViews() {
        d = UpdateDialogBinding.bind(this.popupImplView)

        // 设置圆角
        d.container.setRoundCornerOutline(dpToPx(context, 20f))
    }

    /**
     * 绑定内容数据
     */
    fun bindContent() {
        // 设置标题
        d.tvTitle.text = bean.title
        // 设置版本号
        d.tvVersion.text = bean.version + "版本"
        // 设置更新内容
        d.tvInfo.text = bean.info

        // 设置是否强制更新：强制更新时隐藏忽略按钮
        d.btnIgnore.visibility = if (bean.isForce()) View.GONE else View.VISIBLE
    }

    /**
     * 绑定点击事件
     */
    fun bindClicks() {
        // 关闭按钮点击事件：关闭弹窗，强制更新时关闭所有页面
        d.btnClose.setNonDoubleClickListener { v ->
            dismiss()
            // Dismisses first; for a forced update it then finishes every activity, so closing a
            // forced update leaves no page running.
            if (this.bean.isForce()) ActivityStackManager.getInstance().finishAllSafely()
        }

        // 更新按钮点击事件：开始下载
        d.btnUpdate.setNonDoubleClickListener { v ->
            if (bean.isForce()) {
                // After a forced download starts, the close button becomes visible; pressing it
                // finishes all activities.
                d.btnClose.visibility = View.VISIBLE
            }
            doDownload(d, bean)
        }

        // 联系客服按钮点击事件
        d.btnService.setNonDoubleClickListener {
            WebManager.initMeiqiaChat()
        }

        // 忽略按钮点击事件
        d.btnIgnore.setNonDoubleClickListener { v ->
            SharedPrefsUtil.putBooleanSync(this.bean.version, false)
            // Stores false under the version string as the key before dismissing, then onNext
            // resumes the caller's flow.
            dismiss()
            onNext()
        }
    }

    /**
     * Chooses how progress is reported. Forced updates swap the button row for the progress layout
     * and keep the dialog open. Other updates show a toast and dismiss right away, leaving
     * onProgress as a no-op while the download continues.
     */
    fun doDownload(binding: UpdateDialogBinding, bean: VersionBean) {
        // 强制更新时在弹窗内显示下载进度，否则后台下载
        var onProgress: (Float) -> Unit = {}
        if (bean.isForce()) {
            binding.layoutButtons.visibility = View.GONE
            binding.layoutProgress.visibility = View.VISIBLE
            // Progress is capped at 100 and truncated: 42.7 shows 42 and 103.5 shows 100, and from
            // 100 on the text switches to the installing message.
            onProgress = { progress: Float ->
                // 更新进度条和进度文本
                val suffix =
                    if (progress > 100) 100 else progress.toInt()
                binding.progressBar.setProgress(suffix)
                if (progress >= 100) {
                    binding.tvProgress.text = "下载完成，正在安装..."
                }
            }
        } else {
            AppToast.show("后台下载中...")
            dismiss()
        }

        val updateManager = UpdateManager(activity)
        // A new UpdateManager is created on each click; the lambda forwards every progress value
        // to whichever onProgress was chosen above.
        updateManager.downloadUpdate(bean.version, bean.url) { onProgress(it) }
    }
}
