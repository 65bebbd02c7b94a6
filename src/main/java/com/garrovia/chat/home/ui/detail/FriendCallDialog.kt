/*
 * Bottom popup that shows a user's call price and lets the caller start a call. In onCreate the
 * layout is bound, a request for the user's info is launched, and the call button and tip text are
 * wired. When the request succeeds it fills the price and shows or hides the video guide. The
 * static show method is the entry point.
 */
package com.garrovia.chat.home.ui.detail

import af.Popup.PopupBuilder
import android.content.Context
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.extension.setClickableKeyword
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.HomeEntertainmentUser
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.vm.EntertainmentRepo
import databinding.FriendCallBinding

class FriendCallDialog(
    context: Context,
    val bean: HomeEntertainmentUser,
    val call: () -> Unit
) : BottomPopupView(context) {
    companion object {
        /**
         * The call lambda runs on every tap of the call button. The dialog never dismisses itself
         * after a tap.
         */
        fun show(context: Context, bean: HomeEntertainmentUser, call: () -> Unit) {
            PopupBuilder(context)
                .asCustom(FriendCallDialog(context, bean, call))
                .show()
        }
    }

    /**
     * Lazy, so the repository is created on first use in onCreate.
     */
    private val repo by lazy {
        EntertainmentRepo()
    }


    override fun onCreate() {
        super.onCreate()
        val binding = FriendCallBinding.bind(popupImplView)

        lifecycleScope.launchRequest({
            repo.getInfo(bean.userId)
        }, {
            // A failed request or a null info leaves the price and guide views as the layout
            // defines them.
            if (it.isSuccess) {
                val info = it.data?.info
                if (info != null) {
                    binding.run {
                        tvPrice.text = info.price
                        // Video guide is only shown when a video card description exists
                        tvVideGuide.isVisible = !info.videoCardDesc.isNullOrEmpty()
                    }
                }
            }
        })

        binding.run {
            btnCall.setOnClickListener {
                call()
            }
            // The second string is the part of the first that gets colored and made clickable;
            // tapping it opens the anti-scam web page.
            tvTipTitle.setClickableKeyword(
                "请阅读《防诈骗指南》",
                context.getColor(R.color.color_007AFF),
                "《防诈骗指南》",
            )
            {
                WebManager.openWebPage(H5Url.preventScam)
            }
        }
    }

    override fun getImplLayoutId() = R.layout.friend_dialog_call
}
