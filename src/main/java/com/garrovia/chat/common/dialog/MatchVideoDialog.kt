/*
 * Shows a centered popup offering a video call to a matched user, with a private and a normal
 * answer button, and fills its views from a MatchSocketBean in onCreate. Both buttons pass
 * UserManager's restriction check and then MatchCallManager's video gate before CallViewModel
 * checks the call. The popup dismisses only from checkVideoCall's callback. When the bean has a
 * background video, a still frame covers the player until it is prepared. The close icon reports
 * the closed match through MatchRepo and dismisses at once.
 */
package com.garrovia.chat.common.dialog

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding3.MatchVideoDialogBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.requestInScope
import com.garrovia.chat.common.extension.setBoldColorText
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.manager.CallViewModel
import com.garrovia.chat.common.manager.MatchCallManager
import com.garrovia.chat.common.manager.MatchRepo
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.MatchSocketBean

class MatchVideoDialog(
    val activity: FragmentActivity,
    val bean: MatchSocketBean,
) : CenterPopupView(activity) {

    val repository by lazy { MatchRepo() }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_match_video
    }

    override fun getMaxWidth(): Int {
        return getContext().getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = MatchVideoDialogBinding.bind(popupImplView)
        //设置圆角
        binding.container.setRoundCornerOutline(numberDpToPx(16))

        //关闭对话框
        binding.cancelIv.setOnClickListener { requestMatchAndDismiss() }

        //呼叫
        binding.videoPrivateLayout.setNonDoubleClickListener {
            onVideoCallClick()
        }
        // The videoLayout button routes to onVoiceCallClick, which still places a video call.
        binding.videoLayout.setNonDoubleClickListener {
            onVoiceCallClick()
        }

        //数据绑定
        binding.userCoverIv.loadImageDefaults(bean.avatar)
        binding.nameTv.setBoldColorText(bean.nickname)
        binding.infoTv.text = bean.extInfo
        binding.priceTv.text = bean.price
        binding.cardTv.text = bean.cardTitle
        // When isShowCard is true, the card title shows and both buttons get the same free-answer
        // label. When it is false, the card is hidden and the buttons read private and normal.
        binding.cardTv.isVisible = bean.isShowCard
        binding.videoPrivateTv.text = if (bean.isShowCard) "免费接听" else "私密接听"
        binding.videoTv.text = if (bean.isShowCard.not()) "正常接听" else "免费接听"
        if (bean.isRealPortrait) {
            binding.realPortraitTv.isVisible = true
        }
        if (bean.isVideoCover) {
            setupVideoCover(binding, bean)
        }

    }

    /**
     * Replaces the avatar loaded in onCreate with the video's still image.
     */
    fun setupVideoCover(binding: MatchVideoDialogBinding, bean: MatchSocketBean) {
        binding.userCoverIv.loadImageDefaults(bean.bgVideoImg)
        // The still image stays over the player until playback is prepared.
        binding.videoView.onPrepared = {
            binding.userCoverIv.isVisible = false
        }
        // The prepared listener is set before the path, so an early prepare still hides the cover.
        binding.videoView.videoPath = bean.bgVideo
    }

    private fun requestMatchAndDismiss() {
        requestInScope(activity.lifecycleScope, { repository.matchDialogClose(bean.fastMatchLogId) }) {
        }
        dismiss()
    }

    //私人视频
    private fun onVideoCallClick() {
        // The private option builds its call bean with getCallBean(false). This is its only
        // difference from onVoiceCallClick.
        UserManager.getInstanceLazy().runIfNotRestricted {
            MatchCallManager.checkVideoPermission(activity) {
                CallViewModel(
                    activity, bean.getCallBean(false)
                ).checkVideoCall {
                    dismiss()
                }
            }
        }
    }

    //普通视频
    private fun onVoiceCallClick() {
        // This takes the same video gate and checkVideoCall path as the private option, but uses
        // getCallBean's default argument.
        UserManager.getInstanceLazy().runIfNotRestricted {
            MatchCallManager.checkVideoPermission(activity) {
                CallViewModel(
                    activity, bean.getCallBean()
                ).checkVideoCall {
                    dismiss()
                }
            }
        }
    }
}
