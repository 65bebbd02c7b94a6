/*
 * Sign-in popup that shows a row of daily reward cells and one main action button. Its data comes
 * from the record passed in or, if none is given, from a request run on the view's lifecycle
 * scope. bindRecord fills every child of the container and sets a tag on the button, and
 * onTagClick reads that tag to choose between signing in and opening the task web page. A
 * successful sign-in opens the success dialog. The companion's show builds the popup and passes
 * its dismiss event on to an optional callback.
 */
package com.garrovia.chat.home.ui.home.dialog

import popup.PopupBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.interfaces.SimpleCallback as PopupCallback
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.manager.PhoneManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.UserRepository
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.SignIn
import com.garrovia.chat.common.net.entity.TodaySignInRecord
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.home.R
import databinding.ItemHomeSignBinding
import databinding.SignDialogBinding

class SignDialog(
    context: Context,
    val info: TodaySignInRecord? = null
) : CenterPopupView(context) {
    companion object SignLauncher {
        fun show(
            context: Context,
            info: TodaySignInRecord? = null,
            onDismiss: (() -> Unit)? = null
        ) {
            PopupBuilder.Builder(context)
                .setPopupCallback(DismissCallback(onDismiss))
                .asCustom(SignDialog(context, info))
                .show()
        }

        /**
         * Turns the popup library's dismiss event into the optional lambda given to show. A null
         * lambda makes dismissal do nothing extra.
         */
        internal class DismissCallback(private val callback: (() -> Unit)?) : PopupCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                callback?.invoke()
            }
        }
    }

    private lateinit var binding: SignDialogBinding

    /**
     * Lazy, so no repository is created when a record is supplied and the user never taps to sign
     * in.
     */
    private val repoLazy = lazy { UserRepository() }

    private val repo get() = repoLazy.value

    override fun getImplLayoutId(): Int = R.layout.dialog_sign

    /**
     * Evaluated on every read, so it follows the user's current gender flag rather than its value
     * when the dialog was built.
     */
    private val subTitle: String
        get() {
            return if (UserManager.getInstanceLazy().isMale()) "赚更多钻石" else "赚更多现金"
        }

    override fun getMaxWidth(): Int {
        return context.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        // binding must be assigned before loadInfo runs and before the click listeners are set,
        // because all of them use it.
        binding = SignDialogBinding.bind(popupImplView)
        loadInfo()
        binding.tvNext.setOnClickListener { onTagClick(it) }
        binding.tvSubTitle.setOnClickListener { onRuleClick(it) }
    }

    private fun onRuleClick(v: View) {
        WebManager.openWebPage(H5Url.task)
        dismiss()
    }

    @SuppressLint("ResourceAsColor")
    private fun bindSignItem(index: Int, userList: List<SignIn>, item: ItemHomeSignBinding) {
        val chatUser = userList[index]
        item.dayTv.text = "${index + 1}"
        item.iconIv.loadImageDefaults(chatUser.pic)
        when {
            chatUser.isCheckIn == 1 -> {
                item.numTv.text = "已签到"
                item.root.setBackgroundResource(R.drawable.shape_signin_done)
                item.iconIv.alpha = 0.5f
            }

            chatUser.isCheckIn == 0 -> {
                item.iconIv.isVisible = true
                item.numTv.isVisible = true
                item.numTv.text = chatUser.numText
                item.root.setBackgroundResource(R.drawable.shape_signin_8)
                item.signedIv.isGone = true
            }

            chatUser.isCheckIn == 2 -> {
                item.iconIv.isVisible = true
                item.numTv.isVisible = true
                item.numTv.text = chatUser.numText
                item.signedIv.isGone = true
            }
        }
    }

    private fun bindRecord(record: TodaySignInRecord) {
        val containerView = binding.layoutFemale
        // Walks the children in layout order and binds each one to the sign-in entry with the same
        // index.
        for (i in 0 until containerView.childCount) {
            val childAt = containerView.getChildAt(i)
            val userList = record.signInList
            bindSignItem(i, userList, ItemHomeSignBinding.bind(childAt))
        }
        // If todaySignIn is 1, the button gets tag 2 (open the task page) and the rule text is
        // disabled. Otherwise the button gets tag 1, which makes it sign in.
        if (record.todaySignIn == 1) {
            binding.tvNext.text = this.subTitle
            binding.tvNext.tag = 2
            binding.tvSubTitle.text = "今日已签到"
            binding.tvSubTitle.isEnabled = false
        } else {
            binding.tvNext.setText("立即签到")
            binding.tvNext.tag = 1
            binding.tvSubTitle.text = subTitle
            binding.tvSubTitle.isEnabled = true
        }
    }

    private fun loadInfo() {
        if (info == null) {
            launchRequest(lifecycleScope, { repo.getSignInfo() }, {
                // If binding the fetched record throws, the error is swallowed and the cells keep
                // their inflated state. A null data field also leaves them untouched.
                runCatching {
                    val data = it.data
                    if (data != null) {
                        bindRecord(data)
                    }
                }
            })
        } else {
            bindRecord(info)
        }
    }

    /**
     * 签到

     */
    private fun signIn() {
        // For a frozen account the user sees a toast and no request is sent.
        if (UserManager.getInstanceLazy().isFrozenState()) {
            AppToast.show(R.string.account_freeze)
            return
        }
        launchRequest(lifecycleScope, { repo.signIn() }, {
            // Only a successful response opens the success dialog (when it carries data) and
            // closes this one. On failure this callback does nothing.
            if (it.isSuccess) {
                it.data?.let { it1 -> SignInSuccessDialog.show(context, it1) }
                dismiss()
            }
        })
    }

    private fun onTagClick(v: View) {
        when (v.tag) {
            1 -> {
                // 签到
                signIn()
                return
            }

            2 -> {
                WebManager.openWebPage(H5Url.task)
            }

            3 -> {
                // 验证真人
                PhoneManager.instanceLazy.verifyRealName(context)
            }
        }
        // This runs for every tag except 1, including values that match no branch, so any other tap
        // on the button closes the popup.
        dismiss()
    }
}
