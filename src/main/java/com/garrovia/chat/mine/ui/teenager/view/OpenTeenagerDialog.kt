/*
 * Shows a centred popup with four PasswordCodeView inputs for setting the teenager-mode password.
 * After onCreate() runs, the inputs are wired together, the keyboard opens on the first one, and the
 * fourth input's onDone hashes the text with MD5 and passes it to the view model. Only a
 * successful response runs the caller's action and then o().
 */
package com.garrovia.chat.mine.ui.teenager.view

import popup.PopupBuilder
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.common.util.StringHelper
import com.garrovia.chat.mine.R

/**
 * 开启青少年模式弹框
 */
class OpenTeenagerDialog (activity: FragmentActivity, val doAction: () -> Unit) : CenterPopupView(activity) {

    /**
     * The view model is built on first use, when the fourth input finishes.
     */
    val viewModel: OpenTeenagerViewModel by lazy { OpenTeenagerViewModel() }

    companion object {
        fun show(activity: FragmentActivity, doAction: () -> Unit) {
            val dialog = PopupBuilder.Builder(activity)
                .asCustom(OpenTeenagerDialog(activity, doAction))
            dialog.show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun initView() {
        val offsetY = findViewById<View>(R.id.offsetY)
        // The spacer height is set in pixels, converted from 12 dp.
        offsetY.layoutParams.height = dpToPx(context, 12f)
        val code1 = findViewById<PasswordCodeView>(R.id.code1Edit)
        val code2 = findViewById<PasswordCodeView>(R.id.code2Edit)
        val code3 = findViewById<PasswordCodeView>(R.id.code3Edit)
        val code4 = findViewById<PasswordCodeView>(R.id.code4Edit)
        val list = listOf(code1, code2, code3, code4)
        // Every input gets the same list of all four views.
        list.forEach {
            it.list = list
        }
        // Focus is given once every box holds the list, which the boxes' focus handling reads.
        KeyboardUtil.showKeyboard(code1)

        code4.onDone = {
            val password = StringHelper.md5(it)
            viewModel.setPasswordByTeengager(password) {
                doAction.invoke()
                // The caller's action always runs before o().
                o()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_teenager_password
    }
}
