/*
 * Shows a centered popup grid of recommended users so the viewer can pick several and greet them
 * all with one request. A JSON payload enters through handleRecommendJson, which parses the
 * recommend list and opens the popup over the current activity. UserPickAdapter holds the picked
 * ids, and the confirm button sends them through FastHeartRepo. On a successful reply the popup
 * plays any returned gifts over the activity content, may schedule a prompt to finish the profile,
 * then dismisses itself.
 */
package com.garrovia.chat.common.dialog

import popup.PopupBuilder
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import databinding.DialogFastHeartBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.addVerticalDividerDefaults
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.net.entity.BaseData
import com.garrovia.chat.common.net.entity.UserBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AnimUtil
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.GsonUtil
import reflect.TypeReference
import java.lang.ref.WeakReference

class FastHeartDialog(context: Context, val list: List<UserBean>) : CenterPopupView(context) {

    /**
     * Created lazily on the first confirm tap, so a popup closed without confirming never builds
     * the repository.
     */
    val repository by lazy { FastHeartRepo() }
    /**
     * Built from the constructor list; its pickedUids is the only source of ids for the request.
     */
    val adapter = UserPickAdapter(list)

    public override fun getImplLayoutId() = R.layout.dialog_fast_heart

    public override fun onCreate() {
        super.onCreate()

        val b = DialogFastHeartBinding.bind(popupImplView)
        b.recyclerView.setHasFixedSize(true)
        // Three columns, so recommended users lay out as a grid three wide.
        b.recyclerView.layoutManager = GridLayoutManager(context, 3)
        b.recyclerView.addVerticalDividerDefaults(10)
        b.recyclerView.adapter = adapter

        b.btnConfirm.setNonDoubleClickListener {
            val ids = adapter.getPickedUids()
            // An empty selection stops here with a toast, so the request and the delay below
            // always see at least one id.
            if (ids.isEmpty()) {
                AppToast.show("至少选中一个")
                return@setNonDoubleClickListener
            }
            lifecycleScope.launchRequest({
                repository.fastHeart(ids)
            }, onSuccess = {
                if (it.isSuccess) {
                    val data = it.data
                    if (data != null) {
                        val giftJson = data.gift
                        if (!giftJson.isNullOrEmpty()) {
                            // Holds the current activity, not a popup; gifts play in its
                            // android.R.id.content view, which outlives this popup.
                            val dialog = ActivityStackManager.instance.currentActivity
                            if (dialog != null) {
                                val parent = dialog.findViewById<ViewGroup>(android.R.id.content)
                                AnimUtil.playGiftQueue(parent, giftJson.toMutableList())
                            }
                        }

                        if (!data.isFinished()) {
                            // 按选中人数延迟弹出完善信息提示
                            val delayTime = ids.size * 100 + (if (ids.isNotEmpty()) 3000L else 0L)
                            // The delay is 100 ms per picked user plus 3000 ms, so 3 picks give 3
                            // * 100 + 3000 = 3300 ms; the prompt cannot be cancelled and its
                            // confirm routes to /user/edit.
                            b.root.postDelayed({
                                BaseDialog.show(
                                    context, "缘分已发出", "你的个人信息还不完善，会影响Ta对你的了解，完善信息还会增加曝光哦～",
                                    confirmTxt = "去完善信息",
                                    dismissOutside = false,
                                    onConfirm = {
                                        PageRouter.navigate("/user/edit")
                                    }
                                )
                            }, delayTime)
                        }
                    }

                    // Runs right after the prompt is scheduled, so the prompt appears after this
                    // popup has closed.
                    dismiss()
                }
            })
        }
    }

    companion object {
        /**
         * Weak, so the companion never keeps the last shown popup or its activity context alive.
         */
        var currentDialog: WeakReference<FastHeartDialog>? = null

        fun handleRecommendJson(json: String) {
            // Blank input returns before any parsing.
            if (json.isBlank()) return

            val recommend = GsonUtil.getGson()
                .fromJson<BaseData>(json, object : TypeReference<BaseData>() {}.type).recommend
            // A null or empty recommend list shows nothing.
            if (recommend.isNullOrEmpty()) return

            val activity = ActivityStackManager.instance.currentActivity ?: return
            // Building and showing the popup are posted to the UI thread, so this method can be
            // called from any thread.
            activity.runOnUiThread {
                val dialog = FastHeartDialog(activity, recommend)
                currentDialog = WeakReference(dialog)
                PopupBuilder.Builder(activity)
                    .asCustom(dialog)
                    .show()
            }
        }
    }

}
