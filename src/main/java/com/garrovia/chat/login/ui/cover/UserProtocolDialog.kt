/*
 * Asks the user to accept the user and privacy agreements in a center popup and runs a callback
 * once they do. showIfNotAgreed checks ChannelInfo.isAgreeProtocol: when that already reports true
 * it calls onAgree at once, otherwise it sets the shared agreed flag and builds the popup. Once
 * built, the popup binds its layout, links the two agreement names to WebManager pages and wires
 * its two buttons. Declining finishes all activities; accepting logs an event and runs onAgree
 * before closing.
 */
package com.garrovia.chat.login.ui.cover

import android.content.Context
import android.view.View
import app.login.databinding.DialogUserProtocolBinding
import af.b_2
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.extension.ClickSpan
import com.garrovia.chat.common.extension.getColorRes
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setClickableSpans
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.login.R

/**
 * onAgree runs only from the confirm button or from showIfNotAgreed's already-accepted path, never
 * on decline.
 */
class UserProtocolDialog(context: Context, val onAgree: () -> Unit) : CenterPopupView(context) {

    companion object {
        /**
         * The flag is shared by every instance: it is set true just before a popup is built and
         * reset to false in onDismiss().
         */
        private var agreed: Boolean = false // 弹框是否正在显示

        fun isAgreed(): Boolean {
            return agreed
        }

        fun setAgreed(isAgreed: Boolean) {
            agreed = isAgreed
        }

        /**
         * 未同意过隐私协议时，显示隐私协议弹框，同意后回调
         * @return 是否弹出了隐私协议弹框
         */
        fun showIfNotAgreed(context: Context, onAgree: () -> Unit): Boolean {
            // Returns true only when a popup was requested; false means onAgree has already run
            // before this returns.
            return ChannelInfo.isAgreeProtocol().not().also {
                if (it) {
                    setAgreed(true)
                    (b_2.b_3(context))
                        .L(false).M(false)
                        .r(UserProtocolDialog(context, onAgree))
                        .J()
                } else {
                    onAgree()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 初始化 ViewBinding 绑定
        val binding = DialogUserProtocolBinding.bind(popupImplView)
        // popupImplView holds the layout named by getImplLayoutId, so the spans and listeners
        // attach to this popup's own views.
        initObserve(binding)
    }

    override fun onDismiss() {
        super.onDismiss()
        // 重置 agreed 状态
        agreed = false
    }

    fun initObserve(binding: DialogUserProtocolBinding) {
        val spans = arrayOf(
            ClickSpan(
                context.getColorRes(R.color.color_222222), context.getStringRes(R.string.user_protocol)
            ) { WebManager.openHelpCenter() },
            ClickSpan(
                context.getColorRes(R.color.color_222222), context.getStringRes(R.string.privacy_protocol)
            ) { WebManager.openCommunityRules() }
        )
        // Only the user and privacy agreements are linked here, in the darker 222222 color;
        // tapping one opens its page and leaves the popup as it is.
        binding.contentTv.setClickableSpans(context.getStringRes(R.string.user_protocol_content), true, spans)
        binding.cancelTv.setNonDoubleClickListener { onDisagreeClick(it) }
        binding.confirmBtn.setNonDoubleClickListener { onAgreeClick(it) }
    }

    private fun onDisagreeClick(view: View) {
        // Declining never calls onAgree, and after dismiss() every activity on the stack is finished.
        dismiss()
        // 不同意，继续执行退出流程
        ActivityStackManager.getInstance().finishAllSafely()
    }

    private fun onAgreeClick(view: View) {
        //log-同意.系统.点击第一次启动弹窗中的同意按钮
        HTlog.log(31)
        // The callback runs before dismiss(); nothing in this class records acceptance with ChannelInfo,
        // so storing it is up to onAgree.
        onAgree()
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_protocol
    }

    override fun getMaxWidth(): Int {
        // The width cap is the getScreenWidth value, the same one ImageAdapter halves for
        // its item width.
        return context.getScreenWidth()
    }
}
