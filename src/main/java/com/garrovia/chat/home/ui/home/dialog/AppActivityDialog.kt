/*
 * Shows a centered popup for an app activity bean: a title, a subtitle, an optional background
 * image and a jump button that routes to the bean's router. The view binding is created from
 * popupImplView in D() before any data is bound, and a null bean leaves the layout unfilled. The
 * companion show() builds the popup through the b_2 chain and attaches a DismissListener that
 * forwards to the optional onDismiss callback.
 */
package com.garrovia.chat.home.ui.home.dialog

import af.b_2
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.net.entity.AppActivityBean
import com.garrovia.chat.home.R
import databinding.AppActivityDialogBinding
import ef.i_2
import app.image.glide.GlideUtils

@SuppressLint("ViewConstructor")
class AppActivityDialog(
    context: Context,
    val info: AppActivityBean? = null
) : CenterPopupView(context) {

    private lateinit var binding: AppActivityDialogBinding

    override fun D() {
        super.D()
        binding = AppActivityDialogBinding.bind(popupImplView)
        getInfo()
        info?.apply {
            bindData(this)
        }
    }

    private fun bindData(bean: AppActivityBean) {
        binding.apply {
            tvTitle.text = bean.title
            tvSubTitle.text = bean.subTitle
            GlideUtils.loadDrawableNoTransform(ivBg, bean.imageUrl)
            tvJump.text = bean.jumpTxt
            // The image load runs even for an empty URL; only visibility depends on it, so ivBg is
            // hidden when imageUrl is null or empty.
            ivBg.visibility =
                if (bean.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Routing happens before o() is called.
            tvJump.setOnClickListener {
                RouterManager.parseRouter(bean.router)
                o()
            }
        }
    }

    private fun getInfo() {
    }

    /**
     * h() invokes the callback only when one was supplied; with a null onDismiss it does nothing.
     */
    private class DismissListener(private val callback: (() -> Unit)?) : i_2() {
        override fun h(view: BasePopupView?) {
            callback?.invoke()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_app_activity

    override fun getMaxWidth() = context.getScreenWidth() - 40.numberDpToPx()

    companion object {
        fun show(context: Context, bean: AppActivityBean? = null, onDismiss: (() -> Unit)? = null) {
            b_2.b_3(context)
                .s0(DismissListener(onDismiss))
                .r(AppActivityDialog(context, bean))
                .J()
        }
    }
}
