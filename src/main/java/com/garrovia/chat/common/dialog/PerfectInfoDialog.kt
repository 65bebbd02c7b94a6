/*
 * Shows a centered popup that asks the user to complete their profile for a reward, filled from an
 * optional RewardBean. The companion show builds it with outside taps disabled, so only the
 * confirm button or the close icon can end it. On creation it stores the current time in MMKV,
 * binds the layout and fills the views. Every dismissal runs the caller's callback before the base
 * popup's own dismissal work.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.show
import com.garrovia.chat.common.net.entity.RewardBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.MmkvUtil
import databinding.DialogPerfectInfoMoneyBinding
import popup.PopupBuilder

/**
 * 女生完善信息弹窗
 */
class PerfectInfoDialog(
    context: Context,
    val bean: RewardBean?,
    val onDialogDismiss: () -> Unit = {}
) : CenterPopupView(context) {

    // Assigned in onCreate before initView reads it; reading it earlier throws.
    private lateinit var binding : DialogPerfectInfoMoneyBinding

    companion object {
        fun show(
            context: Context,
            bean: RewardBean?,
            onDialogDismiss: () -> Unit = {}
        ) {
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(PerfectInfoDialog(context, bean, onDialogDismiss))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Written on every creation, so the stored value is the time this popup was last built.
        MmkvUtil.putLong("FEMALE_PERFECT_INFO", System.currentTimeMillis())
        binding = DialogPerfectInfoMoneyBinding.bind(popupImplView)
        initView()
    }

    override fun onDismiss() {
        this.onDialogDismiss()
        super.onDismiss()
    }

    fun initView(){
        // With a null bean the layout keeps its default texts and image, but both click handlers
        // are still attached.
        if (bean != null) {
            binding.tipText.text = bean.tip
            binding.ivContent.show(bean.icon){
                placeholder(R.drawable.shape_f1f1f1_8)
            }
            binding.amountText.text = bean.amountText
            binding.amountTextDesc.text = bean.amountTextDesc
        }
        binding.confirmButton.setNonDoubleClickListener {
            // Navigation is requested before dismiss, so onDialogDismiss runs after the edit page
            // route starts.
            PageRouter.navigate("/user/edit")
            dismiss()
        }
        binding.closeIcon.setNonDoubleClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_perfect_info_money
    }
}
