/*
 * Centered popup that asks for the teenager-mode password before turning the mode off. The
 * password is typed across four PasswordCodeView cells that share one ordered list. When the last
 * cell finishes, the input is hashed with md5 and passed to CloseTeenagerViewModel for checking.
 * The caller's doAction and the dismiss happen only in that check's callback. The description's
 * reset keyword requests a phone code when the user has a phone. Otherwise it offers a dialog to
 * bind one.
 */
package com.garrovia.chat.mine.ui.teenager.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.setClickableKeyword
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.common.util.StringHelper
import com.garrovia.chat.mine.R
import popup.PopupBuilder

/**
 * 关闭青少年模式
 * Description: 青少年模式开关弹窗
 *
 */
class CloseTeenagerDialog(activity: FragmentActivity, val doAction: () -> Unit) :
    CenterPopupView(activity) {
    val viewModel by lazy { CloseTeenagerViewModel() }

    companion object{
        /**
         * Callers open the dialog through this helper, which wraps it with PopupBuilder and shows
         * it at once.
         */
        fun show(activity: FragmentActivity,doAction: () -> Unit){
            PopupBuilder.Builder(activity)
                .asCustom(CloseTeenagerDialog(activity, doAction))
                .show()
        }

    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun initView() {
        val f1 = findViewById<View>(R.id.offsetY)
        val layoutParams = f1.layoutParams
        // The offsetY spacer gets a fixed 26dp height, converted to pixels for the current screen
        // density.
        layoutParams.height =context.dpToPx(26f)

        // 弹窗标题
        findViewById<TextView>(R.id.dialogTitle).text = context.getString(R.string.password_input)
        //弹窗描述
        findViewById<TextView>(R.id.dialogContent).setClickableKeyword(
            context.getString(R.string.dialog_teenager_off_content),
            context.getColor(R.color.color_222222),
            context.getString(R.string.dialog_teenager_password_reset)
        ) {
            // Only a user with a phone can get a reset code sent. Anyone else is shown the
            // bind-phone dialog instead.
            if (UserManager.getInstanceLazy().hasPhone()) {
                viewModel.sendPhoneCode(this@CloseTeenagerDialog)
            } else {
                BaseDialog.show(
                    context,
                    contentTxt = context.getString(R.string.bind_phone_content),
                    confirmTxt = context.getString(R.string.bind_phone_button),
                    onConfirm = {
                        RouterHelper.navigateWithSite("/login/phoneVerify",11)
                    }
                )
            }
        }

        val code4Edit = findViewById<PasswordCodeView>(R.id.code4Edit)
        listOf(
            findViewById<PasswordCodeView>(R.id.code1Edit),
            findViewById<PasswordCodeView>(R.id.code2Edit),
            findViewById<PasswordCodeView>(R.id.code3Edit),
            code4Edit
        ).let { list ->
            list.map {
                // Every cell receives the same four-cell list in the same order. The map call is
                // used only for this side effect, and its result is discarded.
                it.list = list
            }
        }
        findViewById<View>(R.id.code1Edit).apply {
            // Input starts in the first cell, with the keyboard raised straight away, once every
            // cell holds the list that the cells' focus handling reads.
            KeyboardUtil.showKeyboard(this)
        }
        // Only code4Edit has a completion handler, so verification starts from the last cell. The
        // entered password is hashed before it leaves the view.
        code4Edit.onDone = {
            viewModel.verifyPasswordByTeengager(StringHelper.md5(it)) {
                // doAction runs before dismiss, and only if the view model invokes this callback.
                // If it does not, the dialog stays open.
                doAction()
                dismiss()
            }
        }

    }

    override fun getImplLayoutId() = R.layout.dialog_teenager_password

}
