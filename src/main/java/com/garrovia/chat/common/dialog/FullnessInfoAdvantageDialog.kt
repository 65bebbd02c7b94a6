/*
 * Shows a popup that tells the user what reward they get for completing their profile, with a
 * button that routes to /user/realHeader. The companion show stores the current time in MMKV
 * before each display, then opens the popup without a dimmed background. onCreate binds the layout
 * and hands off to initView to fill and wire it.
 */
package com.garrovia.chat.common.dialog

import popup.PopupBuilder
import android.content.Context
import databinding.DialogFullnessInfoAdvantageBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.show
import com.garrovia.chat.common.net.entity.RewardBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.MmkvUtil

class FullnessInfoAdvantageDialog(context: Context, val bean: RewardBean?) :
    CenterPopupView(context) {

    lateinit var binding: DialogFullnessInfoAdvantageBinding

    public override fun getImplLayoutId() = R.layout.dialog_fullness_info_advantage

    public override fun onCreate() {
        super.onCreate()
        binding = DialogFullnessInfoAdvantageBinding.bind(popupImplView)
        initView()
    }

    fun initView() {
        // With a null bean the layout's default tip, image and button text stay, but both buttons
        // are still wired.
        if (bean != null) {
            binding.tvTip.text = bean.tip
            // The placeholder shape shows while the icon loads.
            binding.ivContent.show(bean.icon) {
                placeholder(R.drawable.shape_f1f1f1_8)
            }
            binding.btnGo.text = bean.button
        }

        binding.btnGo.setNonDoubleClickListener {
            PageRouter.navigate("/user/realHeader")
            dismiss()
        }
        binding.ivClose.setNonDoubleClickListener { dismiss() } // 点击关闭，只关闭弹窗
    }

    companion object {
        fun show(context: Context, bean: RewardBean?) {
            // Each show overwrites this key with the current epoch milliseconds, written before
            // the popup is built.
            MmkvUtil.putLong("FEMALE_MSG_PERFECT_GUIDE", System.currentTimeMillis())
            FullnessInfoAdvantageDialog(context, bean)
                .apply {
                    PopupBuilder.Builder(context)
                        .hasShadowBg(false)
                        .asCustom(this)
                        .show()
                }
        }
    }
}
