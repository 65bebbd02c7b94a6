/*
 * Shows a web page in a centered popup over whatever activity is on top of the activity stack. The
 * companion show method builds the dialog on the UI thread. When the popup creates its view,
 * onCreate adds client parameters to the URL, prepares the web view with its bar and progress
 * views, and then loads the page with a token. Each dialog holds its own WebViewModel.
 */
package com.garrovia.chat.common.dialog

import popup.PopupBuilder
import android.content.Context
import databinding.DialogWebBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.activity.web.WebViewModel
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ActivityStackManager

class WebDialog(context: Context, val url: String) : CenterPopupView(context) {
    val mViewModel = WebViewModel()

    companion object {
        // Does nothing if ActivityStackManager reports no current activity. The popup is built
        // inside runOnUiThread, so callers on any thread can use this.
        fun show(url: String) {
            ActivityStackManager.getInstance().currentActivity?.let { activity ->
                activity.runOnUiThread {
                    val dialog = WebDialog(activity, url)
                    PopupBuilder.Builder(activity)
                        .asCustom(dialog).show()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogWebBinding.bind(popupImplView)

        // The URL with client parameters added is what gets loaded; the url property keeps the
        // value passed in.
        val u = mViewModel.appendClientParams(url)

        // The web view is set up before the load call below, so the bar and progress views are
        // attached when the first page starts loading.
        mViewModel.setupWebViewMinimal(binding.webView, binding.includedBar.barLayout, binding.progressBar)
        mViewModel.loadUrlWithToken(binding.webView, u)

        binding.closeView.setNonDoubleClickListener {
            dismiss()
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_web
    }

    override fun getMaxWidth(): Int {
        // The maximum width is the getScreenWidth result minus 32dp converted to pixels.
        return getScreenWidth(context) - numberDpToPx(32)
    }

}
