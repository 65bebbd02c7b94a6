/*
 * Shows a centered top-up popup that prompts the user to recharge. The companion `show` builds it
 * through PopupBuilder and stops touches outside it from closing it. `onCreate` binds the layout,
 * then sets the task link and the first-top-up banner from UserManager state and wires up the
 * buttons. The top-up button first dismisses the popup, then asks CommonConfigManager for the
 * recharge channel. It routes either to the native wallet page, carrying `fromPage`, or to an H5
 * page.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import binding.DialogTopupBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.DisplayUtil
import popup.PopupBuilder

/**
 * Description:充值弹窗
 */
class TopupDialog(context: Context, var fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage) :
    CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val binding = DialogTopupBinding.bind(popupImplView)
        // The task link is hidden only when both hold: the user is muted or frozen, and a video or
        // audio chat activity is current. Either condition alone keeps it visible.
        if ((UserManager.getInstance().isMutedFlag() || UserManager.getInstance().isFrozenFlag()) &&
            (ActivityStackManager.instance.isVideoChatActivity || ActivityStackManager.instance.isAudioChatActivity)
        ) {
            // 视频中和语音聊天中，禁言或冻结，隐藏“做任务”
            binding.taskTv.visibility = View.GONE
        }
        if (!UserManager.getInstance().isMale()) {
            binding.taskTv.text = "免费赚金币"
        }

        // A null userInfo counts as not a first top-up, so the banner stays hidden.
        val isFirstTopup = UserManager.getInstance().userInfo?.isFirstTopup() == true
        binding.firstTopupIv.visibility = if (isFirstTopup) View.VISIBLE else View.GONE
        binding.firstTopupIv.loadImageDefaults(UserManager.getInstance().userInfo?.firstRechargeBanner)

        binding.taskTv.setNonDoubleClickListener {
            dismiss()
            WebManager.openWebPage(H5Url.task)
        }
        // Content width is 72% of the screen width. On a 1080px screen that is 777.6, which toInt
        // truncates to 777px.
        binding.contentLayout.layoutParams.width = (DisplayUtil.getScreenWidth(context) * 0.72f).toInt()
        binding.topupBtn.setNonDoubleClickListener {
            dismiss()
            // 判断充值通道
            CommonConfigManager.getRechargeType {
                // Only a nativePay of 1 selects the native wallet page; any other value opens the
                // H5 recharge page.
                if (it.nativePay == 1) {
                    PageRouter.to("/wallet/topup") {
                        // The source page travels under INFO_KEY to the wallet route.
                        withString("INFO_KEY", fromPage)
                    }
                } else {
                    WebManager.openWebPage(H5Url.xtyRecharge)
                }
            }
        }
        binding.closeBtn.setNonDoubleClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_topup
    }

    override fun getPopupWidth(): Int {
        return context.getScreenWidth()
    }

    companion object {
        fun show(context: Context, fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage) {
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(TopupDialog(context, fromPage))
                .show()
        }
    }
}
