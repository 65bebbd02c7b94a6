/*
 * Lets the user set or clear the remark shown for user uid from a bottom popup. show builds and
 * displays the popup only inside UserManager's runIfNotRestricted block. D binds the layout,
 * prefills any existing remark, and the confirm button sends a Remark to UserRepository. When the
 * response carries showName, the updated Remark is posted on the USER_SET_REMARK bus and o() is
 * called.
 */
package com.garrovia.chat.common.dialog

import af.b_2
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.extension.setOnNonDoubleClickListener
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.UserRepository
import com.garrovia.chat.common.net.entity.Remark
import com.garrovia.chat.common.util.DisplayUtil
import app.binding3.LayoutInputRemarkBinding

class SetRemarkDialog(context: Context, val uid: String, val remark: String?) :
    BottomPopupView(context) {

    private val repo: UserRepository by lazy { UserRepository() }

    companion object {
        fun show(context: Context, uid: String, remark: String?) {
            UserManager.instance
                .runIfNotRestricted {
                    b_2.b_3(context)
                        .q0(DisplayUtil.displayMetric(context))
                        .H(true)
                        .r(SetRemarkDialog(context, uid, remark))
                        .J()
                }

        }

    }

    override fun getImplLayoutId(): Int = R.layout.layout_input_remark
    private var binding: LayoutInputRemarkBinding? = null
    override fun D() {
        super.D()
        binding = LayoutInputRemarkBinding.bind(popupImplView)
        binding?.let { inputBinding ->
            remark?.let { rk ->
                inputBinding.inputEt.setText(rk)
                // The cursor goes to the end, e.g. remark "Bob" puts it at 3.
                inputBinding.inputEt.setSelection(rk.length)
            }
            inputBinding.confirmTv.setOnNonDoubleClickListener {
                // Text is sent as typed, untrimmed; an empty string is allowed.
                val r = Remark(uid, inputBinding.inputEt.text.toString())
                lifecycleScope.launchRequest(
                    request = {
                        repo.setUserRemark(r)
                    },
                    onSuccess = {
                        it.data?.get("showName")?.let { showName ->
                            // 输入为空表示取消备注
                            r.isCancelRemark = r.remark.isEmpty()
                            r.remark = showName
                            // Reached only when the response data holds showName; otherwise
                            // nothing is posted and the popup stays open.
                            LiveEventBus.get<Remark>("USER_SET_REMARK").post(r)
                            o()
                        }
                    })
            }
        }
    }
}
