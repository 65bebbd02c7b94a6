/*
 * Shows a bottom popup that lets the viewer start a voice or video call to the user in a
 * UserDetailBean. The companion show() builds the popup only when at least one call type is
 * allowed; otherwise it shows a toast. onCreate shows each call button only when its flag is set,
 * and appends a price in brackets when one is given. Each call button hands the user's uid,
 * nickname and avatar to CallManager and then dismisses the popup. Help calls
 * RouterManager.toEffect() and leaves the popup open.
 */
package com.garrovia.chat.home.ui.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import callbinding.DialogCallBinding
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.CallManager
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.TTCallSourceType
import com.garrovia.chat.common.net.entity.UserDetailBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.home.R
import popup.PopupBuilder

class CallDialog(
    val activity: FragmentActivity,
    val bean: UserDetailBean
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_call
    }

    override fun onCreate() {
        super.onCreate()

        val binding = DialogCallBinding.bind(popupImplView)


        binding.btnVoiceCall.visibility =  if (bean.isAudioCall()) VISIBLE else GONE
        binding.btnVideoCall.visibility =  if (bean.isVideoCall()) VISIBLE else GONE
        // The price is added only when it is non-blank: a voiceCallPrice of "20" adds "(20)" to
        // the label, while null, "" or "  " add nothing.
        binding.btnVoiceCall.text = "语音通话" + (bean.voiceCallPrice?.takeIf { !it.isNullOrBlank() }?.let { "($it)" } ?: "")
        binding.btnVideoCall.text = "视频通话" + (bean.videoCallPrice?.takeIf { !it.isNullOrBlank() }?.let { "($it)" } ?: "")

        binding.btnCancel.setNonDoubleClickListener(false) {
            onCancelClick(it)
        }

        binding.btnHelp.setNonDoubleClickListener(false) {
            onHelpClick(it)
        }

        binding.btnVoiceCall.setNonDoubleClickListener(false) {
            onVoiceCallClick(it)
        }

        binding.btnVideoCall.setNonDoubleClickListener(false) {
            onVideoCallClick(it)
        }
    }

    /**
     * Both call buttons share this method and differ only in isVideo. The source type is passed by
     * position among named arguments, which Kotlin allows because it sits in its own parameter
     * slot. extra is always empty.
     */
    private fun startCall(isVideo: Boolean) {
        CallManager.instance.call(
            activity = activity,
            isVideo = isVideo,
            uid = bean.uid,
            name = bean.nickname,
            avatar = bean.avatar,
            TTCallSourceType.profileView,
            page = BuyDiamondDialogFrontPage.USER_DETAIL_GO.frontPage,
            callContent = "")
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onHelpClick(v: View) {
        RouterManager.toEffect()
    }

    private fun onVoiceCallClick(v: View) {
        // The popup is dismissed only after the call request is handed off, so it never stays open
        // after a call button is used.
        startCall(isVideo = false)
        dismiss()
    }

    private fun onVideoCallClick(v: View) {
        startCall(isVideo = true)
        dismiss()
    }

    companion object {
        fun show(activity: FragmentActivity, bean: UserDetailBean) {
            // If both flags are false, neither button would be visible, so no popup is built and a
            // toast is shown instead.
            if (!bean.isVideoCall() && !bean.isAudioCall()) {
                AppToast.show("对方暂时不方便接听")
                return
            }
            PopupBuilder.Builder(activity).asCustom(CallDialog(activity, bean)).show()
        }
    }
}
