/*
 * Centered popup telling the user that the gender does not match, with a message chosen by the
 * error code and a confirm action. show() builds and displays it. onCreate binds the layout, fills
 * the text and wires both buttons. Confirm runs next and then dismisses, while the close icon only
 * dismisses.
 */
package com.garrovia.chat.mine.ui.certification.view

import popup.PopupBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.View
import app.mine.binding.SexErrorDialogBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.mine.R

/**
 * 性别不符合 弹窗
 */
@SuppressLint("ViewConstructor")
class SexErrorDialog(context: Context,val code:Int,val next:() ->Unit):CenterPopupView(context) {

    private var binding:SexErrorDialogBinding? = null
    companion object{
        fun show(context:Context,code:Int,next: () ->Unit){
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(false)
                .asCustom(SexErrorDialog(context,code,next))
                .show()
        }
    }
    override fun onCreate() {
        super.onCreate()
        val binding = SexErrorDialogBinding.bind(popupImplView)
        this.binding = binding

        // Any code other than SEX_ERROR takes the reversed order. With SEX_ERROR the pair is 男,女,
        // and because it is spread twice the format string receives four arguments: 男,女,男,女.
        val args = if(code == HttpError.SEX_ERROR.code){
            arrayOf("男","女")
        }else{
            arrayOf("女","男")
        }
        binding.contentText.text = Html.fromHtml(context.getString(R.string.sex_error,*args,*args))
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.closeIcon.setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(view: View) {
        next()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sex_error
    }
}
