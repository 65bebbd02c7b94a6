/*
 * Fills a centered popup with another user's avatar, nickname, a hometown/age line and a
 * gender-specific hint, plus cancel and chat buttons. Cancel calls o() and then onCancel. Chat
 * calls o() and then opens a peer-to-peer chat through ImManager with userId, avatar and nickname.
 * All binding happens in D(), after super.D(), once the binding has been made from popupImplView.
 * show() takes a non-null age and passes M(true) and L(true) to the builder.
 */
package com.garrovia.chat.home.ui.home.dialog

import af.b_2
import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.home.R
import databinding.ExitChatGuideDialogBinding
import app.image.glide.GlideUtils

/**
 * 不聊退出弹窗
 */
@SuppressLint("ViewConstructor")
class ExitChatGuideDialog(
    context: Context,
    val userId: String,
    val avatar: String,
    val nickname: String,
    val hometown: String?,
    val age: String?,
    val gender: Int,
    val onCancel: (() -> Unit) = { }
) : CenterPopupView(context) {

    private lateinit var binding: ExitChatGuideDialogBinding

    @SuppressLint("SetTextI18n")
    override fun D() {
        super.D()
        binding = ExitChatGuideDialogBinding.bind(popupImplView)
        GlideUtils.loadInto(binding.ivAvatar, avatar)
        binding.tvNickname.text = nickname
        // With both values present this gives, for example, "成都·25岁"; hometown alone gives "成都";
        // age alone is shown with the 岁 suffix, and with neither the line is empty.
        if (!hometown.isNullOrEmpty() && !age.isNullOrEmpty()) {
            binding.tvInfo.text = "${hometown}·${age}岁"
        } else if (!hometown.isNullOrEmpty()) {
            binding.tvInfo.text = "${hometown}"
        } else if (!age.isNullOrEmpty()) {
            binding.tvInfo.text = "${age}岁"
        } else {
            binding.tvInfo.text = ""
        }
        // Only gender 1 uses the male hint; every other value, including 0, falls to the female
        // hint.
        if (gender == 1) {
            binding.tvHint.text = BaseApplication.instance.getString(R.string.no_chat_male_hint)
        } else {
            binding.tvHint.text = BaseApplication.instance.getString(R.string.no_chat_female_hint)
        }
        binding.tvCancel.setNonDoubleClickListener {
            o()
            onCancel.invoke()
        }
        // In both buttons o() runs first and the button's action runs second.
        binding.tvChat.setNonDoubleClickListener {
            o()
            ImManager.startP2PChat(userId, avatar, nickname)
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_exit_chat_guide

    companion object {
        fun show(
            context: Context,
            userId: String,
            avatar: String,
            nickname: String,
            hometown: String?,
            age: String,
            gender: Int,
            onCancel: (() -> Unit) = { }
        ) {
            b_2.b_3(context)
                .M(true)
                .L(true)
                .r(
                    ExitChatGuideDialog(
                        context,
                        userId,
                        avatar,
                        nickname,
                        hometown,
                        age,
                        gender,
                        onCancel
                    )
                )
                .J()
        }
    }
}
