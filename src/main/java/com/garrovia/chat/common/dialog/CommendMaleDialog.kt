/*
 * Shows a centered popup with a two-column grid of RewardBean entries and two actions, each acting
 * on the reward the adapter reports as selected. The avatar action calls
 * UserManager.heartWithResultCallback with that reward's userId. The match action first runs
 * MatchCallManager.checkVideoPermission2 and, if that allows it, starts a video-call check through
 * CallViewModel. Both actions share the running flag so that only one request is in flight, and
 * the dialog closes only when its request reports success. The companion keeps a weak reference to
 * the last dialog shown, and onDialogDismiss fires from onDismiss.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.CallViewModel
import com.garrovia.chat.common.manager.MatchCallManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.RewardBean
import databinding.CommendMaleBinding
import popup.PopupBuilder
import java.lang.ref.WeakReference

class CommendMaleDialog(
    context: Context,
    val list: MutableList<RewardBean>,
    val onDialogDismiss: () -> Unit
) : CenterPopupView(context) {

    /**
     * Adapter over the caller's list; its selected reward supplies the userId and call data for
     * both click handlers.
     */
    val adapter = RewardAdapter(list)
    /**
     * True while an avatar or match request is pending; it is set before the request and cleared
     * only when the request fails, since on success the dialog dismisses instead.
     */
    var running = false

    companion object {
        /**
         * Held weakly so that the static slot does not keep a dismissed dialog and its Context
         * alive; get() on it may return null once the dialog is collected.
         */
        private var currentInstance: WeakReference<CommendMaleDialog>? = null

        fun show(context: Context, data: MutableList<RewardBean>, onDialogDismiss: () -> Unit) {
            val dialog = CommendMaleDialog(context, data, onDialogDismiss)
            // Registered before show, so the reference points at the newest dialog even if an
            // earlier one is still on screen.
            setInstance(WeakReference(dialog))
            PopupBuilder.Builder(context).asCustom(dialog).show()
        }

        fun getInstance(): WeakReference<CommendMaleDialog>? {
            return currentInstance
        }

        fun setInstance(instance: WeakReference<CommendMaleDialog>?) {
            currentInstance = instance
        }
    }

    /**
     * Two-step check: call permission first, then the video-call check. A false at either step
     * clears running so the user can tap again.
     */
    private fun onMatchClick(view: View) {
        if (!running) {
            running = true
            ActivityStackManager.getInstance().getCurrentActivity()?.let { activity ->
                MatchCallManager.checkVideoPermission2(activity) { success ->
                    if (success) {
                        CallViewModel(activity, adapter.getSelectedReward().getCallBean())
                            .checkVideoCall2 {
                                if (it) {
                                    dismiss()
                                } else {
                                    running = false
                                }
                            }
                    } else {
                        running = false
                    }
                }
            }
        }
    }

    private fun onAvatarClick(view: View) {
        if (!running) {
            running = true
            ActivityStackManager.getInstance().getCurrentActivity()?.let { activity ->
                val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
                // The current activity's content view is passed as the host ViewGroup for the
                // heart request.
                UserManager.getInstance().heartWithResultCallback(
                    activity,
                    contentView,
                    adapter.getSelectedReward().userId
                ) { success ->
                    if (success) {
                        dismiss()
                    } else {
                        running = false
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        CommendMaleBinding.bind(popupImplView).run {
            rvRewards.itemAnimator?.changeDuration = 0L
            rvRewards.layoutManager = GridLayoutManager(context, 2)
            rvRewards.adapter = adapter
            avatar.setNonDoubleClickListener { onAvatarClick(it) }
            match.setNonDoubleClickListener { onMatchClick(it) }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the library's own dismiss handling on every path that closes the popup,
        // including after a successful action.
        onDialogDismiss.invoke()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_commend_male

    /**
     * Caps the popup width at the screen width less a 32dp margin.
     */
    override fun getMaxWidth(): Int = getScreenWidth(context) - numberDpToPx(32)
}
