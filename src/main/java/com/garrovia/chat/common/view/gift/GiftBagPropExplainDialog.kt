/*
 * Centered popup showing one gift's name, description, icon and count, opened through the
 * companion's show with a PopupBuilder. getImplLayoutId names the layout, and D binds
 * popupImplView to it before filling the views from gift.
 */
package com.garrovia.chat.common.view.gift

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.net.entity.Gift
import app.binding3.GiftPropExplainBinding
import popup.PopupBuilder

class GiftBagPropExplainDialog(
    context: Context,
    private val gift: Gift
): CenterPopupView(context) {

    /**
     * Assigned in D. Reading it earlier throws, because it is lateinit.
     */
    private lateinit var binding: GiftPropExplainBinding

    override fun D() {
        super.D()
        binding = GiftPropExplainBinding.bind(popupImplView)
        binding.tvName.text = gift.name
        binding.tvInfo.text = gift.info
        binding.ivGold.loadImageDefaults(gift.icon)
        binding.tvNum.text = "${gift.num}"

        binding.btnClose.setOnClickListener {
            o()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gift_bag_prop_explain
    }

    override fun E() {
        super.E()
    }

    companion object {
        /**
         * Builds a new dialog on every call from only a context and the gift.
         */
        fun show(context: Context, gift: Gift) {
            PopupBuilder.Builder(context)
                .asCustom(
                    GiftBagPropExplainDialog(context, gift)
                )
                .show()
        }
    }
}
