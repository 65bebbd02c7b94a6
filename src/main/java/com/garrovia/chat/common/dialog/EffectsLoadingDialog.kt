/*
 * Keeps at most one reachable loading popup. show builds it on the current activity with no shadow
 * and with Back disabled, then stores a weak reference to it. The static dismiss closes whatever
 * that reference still points to.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.manager.ActivityStackManager
import databinding.EffectsLoadingBinding
import popup.PopupBuilder
import java.lang.ref.WeakReference

class EffectsLoadingDialog(context: Context) : CenterPopupView(context) {

    companion object {
        private var currentInstance: WeakReference<EffectsLoadingDialog>? = null

        fun show() {
            ActivityStackManager.getInstance()
                .getCurrentActivity()?.let {
                    getInstance()?.get()?.dismiss()
                    val dialog= EffectsLoadingDialog(it)
                    PopupBuilder.Builder(it)
                        .hasShadowBg(false)
                        .dismissOnBackPressed(false)
                        .asCustom(dialog)
                        .show()
                    // Stored after show; any earlier dialog was closed above, so dismiss() reaches
                    // the only one still on screen.
                    setInstance(WeakReference(dialog))
                }
        }

        fun dismiss() {
            // Does nothing when show never ran, when show found no current activity, or when the
            // dialog has been collected.
            getInstance()?.get()?.dismiss()
        }

        fun getInstance(): WeakReference<EffectsLoadingDialog>? {
            return currentInstance
        }

        fun setInstance(instance: WeakReference<EffectsLoadingDialog>?) {
            currentInstance = instance
        }
    }

    override fun onCreate() {
        super.onCreate()
        EffectsLoadingBinding.bind(popupImplView)
    }

    override fun getImplLayoutId() = R.layout.dialog_effects_loading
}
