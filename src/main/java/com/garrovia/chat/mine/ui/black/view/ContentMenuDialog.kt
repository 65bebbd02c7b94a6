/*
 * Shows a popup anchored to a view for one blacklisted user. Tapping its remove entry opens a
 * confirmation dialog, and confirming sends the removal request through the inner view model and
 * repository. On a success response, the caller's onRemove receives the same bean and a toast is
 * shown. The inner classes use the outer popup's bean, context and callback, so they only work
 * inside a live popup.
 */
package com.garrovia.chat.mine.ui.black.view

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.BlackBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.mine.R
import app.service.ServiceLocator
import popup.PopupBuilder

/**
 * Popup attached to a black-list item that offers to remove the user from the black list.
 */
class ContentMenuDialog(
    context: Context,
    val bean: BlackBean,
    val onRemove: (bean: BlackBean) -> Unit,
) :
    AttachPopupView(context) {

    companion object {
        /**
         * Builds a new popup on every call, anchored to view, with no animation or shadow, and
         * destroyed on dismiss.
         */
        fun show(view: View, bean: BlackBean, onRemove: (bean: BlackBean) -> Unit) {
            PopupBuilder.Builder(view.context)
                .atView(view)
                .popupAnimation(PopupAnimation.NoAnimation)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .asCustom(
                    ContentMenuDialog(
                        view.context,
                        bean,
                        onRemove = onRemove
                    )
                ).show()
        }


        /**
         * The popup is passed in because the companion has no outer instance. Only onConfirm
         * starts the request, so cancelling changes nothing.
         */
        private fun showRemoveDialog(dialog: ContentMenuDialog, v: View) {
            BaseDialog.show(
                dialog.context, dialog.context.getString(R.string.black_list_remove_title),
                dialog.context.getString(R.string.black_list_remove_tips),
                onConfirm = {
                    dialog.viewModel.removeBlackList(dialog.bean)
                }
            )
        }
    }

    /**
     * Created lazily on first confirm, so a popup that is never confirmed builds no view model.
     */
    val viewModel by lazy {
        ContentMenuViewModel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_content_menu
    }

    override fun onCreate() {
        super.onCreate()
        val dialog = this
        findViewById<View>(R.id.blackRemoveTv).setNonDoubleClickListener { showRemoveDialog(dialog, it) }
    }

    /**
     * Inner so the success handler can reach the popup's onRemove and context.
     */
    inner class ContentMenuViewModel : BaseViewModel() {
        val repository by lazy {
            ContentMenuRepo()
        }

        /**
         * Runs the request with a loading indicator. A response whose isSuccess is false skips the
         * callback and toast, so the caller's list is left as it was.
         */
        fun removeBlackList(bean: BlackBean) {
            launchWithLoading(
                { repository.removeBlackList(bean) },
                resultCallback = { response: ApiResponse<Any?> ->
                    if (response.isSuccess) {
                        o()
                        onRemove(bean)
                        AppToast.show(context.getString(R.string.black_toast_remove))
                    }
                }
            )
        }
    }

    inner class ContentMenuRepo : BaseRepository() {

        /**
         * Only the bean's uid is sent to the server.
         */
        suspend fun removeBlackList(bean: BlackBean) = executeHttp {
            ServiceLocator.chatApi.removeBlack(BaseRequest(uid = bean.uid))
        }
    }
}
