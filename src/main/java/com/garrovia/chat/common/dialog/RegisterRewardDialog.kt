/*
 * Shows a centered registration-reward popup filled from an optional RewardBean, built through the
 * companion show with outside taps disabled. On creation it binds the layout, sets the
 * MALE_REGISTER_GUIDE_DIALOG flag to true in MMKV and fills the views. The confirm text sends the
 * user home with argument 3 and closes the popup. Every dismissal runs the caller's
 * onDialogDismiss before the base dismissal work.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.show
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.net.entity.RewardBean
import com.garrovia.chat.common.util.MmkvUtil
import app.binding3.DialogRegisterRewardBinding
import popup.PopupBuilder

/**
 * 男生注册奖励弹窗
 */
class RegisterRewardDialog(
    context: Context,
    val bean: RewardBean?,
    val onDialogDismiss: () -> Unit = {}
) : CenterPopupView(context) {

    private lateinit var binding : DialogRegisterRewardBinding

    companion object {
        fun show(
            context: Context,
            bean: RewardBean?,
            onDialogDismiss: () -> Unit = {}
        ) {
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(RegisterRewardDialog(context, bean, onDialogDismiss))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogRegisterRewardBinding.bind(popupImplView)
        // A boolean flag rather than a timestamp, set each time the popup is created, whether or
        // not the user confirms.
        MmkvUtil.putBoolean("MALE_REGISTER_GUIDE_DIALOG", true)
        initView()
    }

    override fun onDismiss() {
        this.onDialogDismiss()
        super.onDismiss()
    }

    fun initView() {
        // A null bean leaves the layout defaults in place, but both click handlers are still
        // attached.
        if (bean != null){
            binding.titleText.text = bean.tip
            binding.contentText.text = bean.title
            binding.contentImage.show(bean.icon){
                placeholder(R.drawable.shape_f1f1f1_8)
            }
            binding.diamondText.text = bean.diamondText
        }
        binding.confirmText.setNonDoubleClickListener {
            // The home route is requested before dismiss, so onDialogDismiss runs after navigation
            // has begun.
            RouterManager.toHome(3)
            dismiss()
        }
        binding.closeIcon.setNonDoubleClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_register_reward
    }
}
