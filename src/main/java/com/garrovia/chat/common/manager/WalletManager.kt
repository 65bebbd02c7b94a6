/*
 * Sends users who lack diamonds to a recharge screen, and sends flowers with a Lottie animation.
 * Both recharge entry points ask CommonConfigManager for the recharge type. When nativePay is 1
 * they open an in-app dialog; otherwise they show a toast and open the web recharge page.
 * sendFlower creates a fresh WalletViewModel and observes its balance state before starting the
 * request. The animation plays only after a success result.
 */
package com.garrovia.chat.common.manager

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.dialog.TopupDialog
import com.garrovia.chat.common.extension.setOnAnimationEnd
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.util.AppToast
import java.lang.ref.SoftReference

object WalletManager {

    /**
     * Assigned only after a successful send. Being a SoftReference, get() may return null once the
     * view is collected, and the calls at the start of sendFlower are then skipped.
     */
    var animRef: SoftReference<LottieAnimationView>? = null

    /**
     * 显示dialog 钻石不够 去充值
     */
    fun fewMinuteAudioDiamond(
        context: Context,
        contentTxt: String = context.getString(R.string.not_sufficient_funds_3_minute),
        cancelTxt: String = context.getString(R.string.continue_call),
        page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
        type: String = BuyDiamondDialogType.VIDEO.type,
        onCanceled: () -> Unit = {},
        onConfirm: () -> Unit = {},
    ) {
        val goTopupTxt = context.getString(R.string.go_topup)
        BaseDialog.show(
            context,
            "",
            contentTxt,
            cancelTxt,
            goTopupTxt,
            false,
            true,
            {
                onCanceled()
            },
            {
                // onConfirm runs first, before the recharge-type fetch decides which recharge
                // screen opens.
                onConfirm()
                CommonConfigManager.fetchRechargeType { init ->
                    if (init.nativePay == 1) {
                        BuyDiamondListDialog.show(2, page, type)
                    } else {
                        AppToast.show("钻石不足，请充值")
                        WebManager.openWebPage(H5Url.rechargeUrl)
                    }
                }
            }
        )
    }

    /** The names the call screens show the low-diamond prompt and the top-up by. */
    fun showDiamondDialog(
        context: Context,
        contentTxt: String,
        cancelTxt: String,
        page: String,
        type: String,
        onCanceled: () -> Unit = {},
    ) = fewMinuteAudioDiamond(context, contentTxt, cancelTxt, page, type, onCanceled)

    fun showTopupForNoDiamond(context: Context, fromPage: String) = noneDiamond(context, fromPage)

    /**
     *  充值钻石
     *  @param fromPage: 来源
     */
    fun noneDiamond(context: Context, fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.name) {
        // Same branching as the confirm path above, but native pay opens TopupDialog, tagged with
        // fromPage.
        CommonConfigManager.fetchRechargeType { init ->
            if (init.nativePay == 1) {
               TopupDialog.show(context, fromPage)
            } else {
                AppToast.show("钻石不足，请充值")
                WebManager.openWebPage(H5Url.rechargeUrl)
            }
        }
    }

    fun sendFlower(owner: LifecycleOwner, toUid: String, animLottie: LottieAnimationView, onSend: (BalanceBean) -> Unit = {},) {
        animRef?.get()?.cancelAnimation()
        // Loads the flower animation into the view this send plays it in.
        animLottie.setAnimation("lottie/send_flower.json")
        val model = WalletViewModel()
        // The observer is registered before the request below starts, so a success result reaches
        // it.
        model.balanceState.observeState(owner) {
            setSuccessListener { bean ->
                animRef = SoftReference(animLottie)
                onSend(bean)
                animLottie.visibility = View.VISIBLE
                animLottie.playAnimation()
                // Hides the view once playback ends, so it is visible only while the animation
                // runs.
                animLottie.setOnAnimationEnd {
                    animLottie.visibility = View.GONE
                }
            }
        }
        model.sendFlower(toUid)
    }
}
