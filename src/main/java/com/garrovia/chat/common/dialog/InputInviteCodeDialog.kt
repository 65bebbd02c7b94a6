/*
 * Shows a centered popup where the user types an invite code and submits it through
 * UserRepository.saveInviteCode. onCreate binds the layout, opens the soft keyboard and wires the
 * text watcher and the three buttons. Typing hides any earlier error and toggles the clear icon.
 * Confirm starts the request, and its result either closes the dialog with a toast or shows the
 * server message under the input. The binding field is only set in onCreate, so the click handlers
 * are handed the non-null binding as a parameter instead of reading the nullable field.
 */
package com.garrovia.chat.common.dialog

import af.b_2
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding3.LayoutInputInviteCodeBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setBoldColorText
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.manager.UserRepository
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.KeyboardUtil
import ef.i_2

class InputInviteCodeDialog(context: Context) : CenterPopupView(context) {


    private var binding: LayoutInputInviteCodeBinding? = null

    /**
     * Lazy, so a repository is only built the first time a code is submitted.
     */
    private val repo by lazy { UserRepository() }


    companion object {
        fun show(context: Context, onDismiss: (() -> Unit)? = null) {
            b_2.b_3(context)
                .M(false)
                .L(false).s0(object : i_2() {
                    // The optional onDismiss is invoked inside the overridden h, after super.h;
                    // when it is null nothing extra runs.
                    override fun h(popupView: BasePopupView?) {
                        super.h(popupView)
                        onDismiss?.invoke()
                    }

                }).r(InputInviteCodeDialog(context))
                .J()
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Must follow super.onCreate, because popupImplView is the view inflated from
        // getImplLayoutId.
        binding = LayoutInputInviteCodeBinding.bind(popupImplView)

        binding?.apply {
            KeyboardUtil.showSoftInput(inputText)

            titleText.setBoldColorText()

            inputText.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs for every edit, including the clear button's setText(""). A server error
                // from an earlier attempt is hidden, and the clear icon stays visible only while
                // text remains, so deleting the last character hides it.
                override fun afterTextChanged(s: Editable?) {
                    errorText.isVisible = false
                    clearIcon.isVisible = !s.isNullOrEmpty()

                }

            })
            cancelText.setOnClickListener { dismissOnClick(it) }
            confirmText.setOnClickListener {
                submitInviteCode(this, it)
            }

            clearIcon.setOnClickListener {
                clearInput(this, it)
            }

        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * An empty field sends nothing and gives no feedback. Inside the result callback, `it` is the
     * response and shadows the View parameter. Success shows a toast and dismisses. VIEW_ERROR
     * keeps the dialog open and shows it.msg under the input. INVITE_TIMEOUT shows it.msg as a
     * toast and dismisses. Any other code leaves the dialog as it is, with no message.
     */
    private fun submitInviteCode(binding: LayoutInputInviteCodeBinding, it: View) {
        if (binding.inputText.text.toString().length > 0) {
            lifecycleScope.launchRequest({
                repo.saveInviteCode(binding.inputText.text.toString())
            }, {
                if (it.isSuccess) {
                    AppToast.show("绑定成功")
                    dismiss()
                } else if (it.code == HttpError.VIEW_ERROR.code) {
                    binding.errorText.text = it.msg
                    binding.errorText.isVisible = true
                } else if (it.code == HttpError.INVITE_TIMEOUT.code) {
                    AppToast.show(it.msg)
                    dismiss()
                }
            })
        }
    }

    /**
     * Going through setText triggers afterTextChanged, which hides both the error tip and the
     * clear icon.
     */
    private fun clearInput(binding: LayoutInputInviteCodeBinding, view: View) {
        binding.inputText.setText("")
    }


    /**
     * Caps the popup width at 270 dp converted to pixels.
     */
    override fun getMaxWidth() = numberDpToPx(270)

    override fun getImplLayoutId() = R.layout.layout_input_invite_code
}
