/*
 * Shows a reward popup filled from a RewardBean with a tip, an icon, amount texts and a button
 * label. The show method stores MALE_MSG_PERFECT_GUIDE as true in MMKV before building the popup,
 * so the flag is set even when the bean is null. Both click handlers use the non-double-click
 * listener. The button opens the /user/edit route and then calls o(), and the close icon only
 * calls o().
 */
package com.garrovia.chat.common.dialog

import af.b_2
import android.content.Context
import databinding.DialogTakeOffSingleBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.show
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.RewardBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.MmkvUtil

/**
 * 引导完善资料的奖励弹窗
 */
class TakeOffSingleDialog(context: Context, val bean: RewardBean?) : CenterPopupView(context) {

    companion object {
        fun show(context: Context, bean: RewardBean?) {
            MmkvUtil.instance.putBoolean2("MALE_MSG_PERFECT_GUIDE", true)
            val popup = TakeOffSingleDialog(context, bean)
            b_2.b_3(context)
                .M(false)
                .r(popup)
                .J()
        }
    }

    private lateinit var binding: DialogTakeOffSingleBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_take_off_single
    }

    override fun D() {
        super.D()
        binding = DialogTakeOffSingleBinding.bind(popupImplView)
        initView()
    }

    private fun initView() {
        // A null bean leaves the layout unfilled and attaches no click handlers.
        bean ?: return
        binding.tipTv.text = bean.tip
        // The placeholder drawable is shown until the icon has loaded.
        binding.ivContent.show(bean.icon) {
            placeholder(R.drawable.shape_f1f1f1_8)
        }
        binding.amountTv.text = bean.amountText
        binding.amountDescTv.text = bean.amountTextDesc
        binding.buttonTv.text = bean.button

        binding.buttonTv.setNonDoubleClickListener {
            PageRouter.navigate("/user/edit")
            o()
        }
        binding.closeIv.setNonDoubleClickListener {
            o()
        }
    }
}
