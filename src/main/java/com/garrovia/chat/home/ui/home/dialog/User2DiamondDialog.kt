/*
 * Shows a centered popup built from a SocketDataBean, with a tip, icon, title, explanation and
 * validity text, plus a recharge button and a close button. The companion show passes M(false) and
 * L(false) before adding the dialog with r and running J. Both buttons call o() after their own
 * work, and the recharge path chooses between a native purchase dialog and a web page.
 */
package com.garrovia.chat.home.ui.home.dialog

import af.b_2
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.SocketDataBean
import com.garrovia.chat.home.R
import databinding.DialogUserDiamondBinding

class User2DiamondDialog(
    context: Context,
    val bean: SocketDataBean
) : CenterPopupView(context) {

    private lateinit var binding: DialogUserDiamondBinding

    companion object {
        fun show(context: Context, bean: SocketDataBean) {
            b_2.b_3(context)
                .M(false)
                .L(false)
                .r(User2DiamondDialog(context, bean))
                .J()
        }
    }

    override fun D() {
        super.D()
        // Every text and the icon come straight from bean. Nothing here checks for empty values.
        binding = DialogUserDiamondBinding.bind(popupImplView)
        binding.tvTitle.text = bean.tip
        binding.ivIcon.loadImageDefaults(bean.icon)
        binding.tvContent.text = bean.title
        binding.tvDesc.text = bean.explain
        binding.tvTime.text = bean.validityText

        // Recharge uses the non-double-click listener, while close uses a plain listener.
        binding.tvGoOn.setNonDoubleClickListener { onRechargeClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user2_diamond
    }

    private fun onRechargeClick(view: View) {
        // A nativePay of exactly 1 opens the native diamond list with the UNKNOWN_GO page and
        // UNKNOWN type. Any other value opens the recharge web page instead.
        CommonConfigManager.getRechargeType {
            if (it.nativePay == 1) {
                BuyDiamondListDialog.show(
                    page = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,
                    type = BuyDiamondDialogType.UNKNOWN.type
                )
            } else {
                WebManager.openWebPage(H5Url.xtyRecharge)
            }
        }
        // o() runs right after the recharge type is requested, not inside the callback, so it does
        // not wait for that result.
        o()
    }

    private fun onCloseClick(view: View) {
        o()
    }
}
