/*
 * Shows a centered popup offering an audio call to a matched user and fills its views from a
 * MatchSocketBean in onCreate. The call button must pass MatchCallManager's gate before
 * CallViewModel checks the audio call and the popup closes. The close icon instead reports the
 * closed match through MatchRepo and dismisses at once.
 */
package com.garrovia.chat.common.dialog

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding3.DialogMatchAudioBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.requestInScope
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.manager.CallViewModel
import com.garrovia.chat.common.manager.MatchCallManager
import com.garrovia.chat.common.manager.MatchRepo
import com.garrovia.chat.common.net.entity.MatchSocketBean

class MatchAudioDialog(
    val activity: FragmentActivity,
    val bean: MatchSocketBean,
) : CenterPopupView(activity) {

    /**
     * Built lazily, so a MatchRepo is created only when the close icon is tapped.
     */
    val repository by lazy { MatchRepo() }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_match_audio
    }

    override fun getMaxWidth(): Int {
        return getContext().getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogMatchAudioBinding.bind(popupImplView)

        //设置圆角
        binding.container.setRoundCornerOutline(numberDpToPx(16))

        //关闭对话框
        binding.cancelIv.setOnClickListener {
            requestMatchAndDismiss()
        }
        //呼叫
        binding.callBtn.setNonDoubleClickListener {
            // dismiss sits inside this callback, so the popup stays open whenever the gate does
            // not run it.
            MatchCallManager.checkAudioPermission(activity) {
                CallViewModel(
                    activity, bean.getCallBean()
                ).checkAudioCall()
                dismiss()
            }
        }

        //数据绑定
        binding.portraitIv.loadImageDefaults(bean.avatar)
        binding.nameTv.text = bean.nickname
        binding.infoTv.text = bean.extInfo
        binding.priceTv.text = bean.price
        // A null or blank subtitle leaves the layout's own text in place.
        if (bean.subTitle.isNullOrBlank().not()) {
            binding.subTitleTv.text = bean.subTitle
        }

        // Only ever switched on, so the badge keeps the layout's default visibility when the
        // portrait is not real.
        if (bean.isRealPortrait) {
            binding.realPortraitIv.isVisible = true
        }
    }

    private fun requestMatchAndDismiss() {
        // The close report runs in the activity's lifecycle scope with an empty result handler,
        // and dismiss does not wait for it, so the request can outlive the popup but not the
        // activity.
        requestInScope(activity.lifecycleScope, { repository.matchDialogClose(bean.fastMatchLogId) }) {
        }
        dismiss()
    }

}
