/*
 * Offers a top-up once the recharge type is known. When nativePay is 1, it opens the in-app
 * diamond purchase dialog with the chat front page and the chat type. Any other value shows a
 * toast and opens the recharge H5 page through WebManager.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.RechargeType
import com.garrovia.chat.common.util.AppToast

internal object RechargeHandler : (RechargeType) -> Unit {

    private fun handleRecharge(it: RechargeType) {
        if (it.nativePay == 1) {
            BuyDiamondListDialog.show(
                page = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
                type = BuyDiamondDialogType.CHAT.type
            )
        } else {
            AppToast.show("钻石不足，请充值")
            WebManager.openWebPage(H5Url.rechargeUrl)
        }
    }

    override fun invoke(it: RechargeType) = handleRecharge(it)
}
