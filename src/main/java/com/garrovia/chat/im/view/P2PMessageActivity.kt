/*
 * The one-to-one chat screen at /im/p2p. It reads the chat target (ImBean) from the "INFO_KEY"
 * extra, titles the screen with the target's name and hosts MessageFragment in flContainer with
 * the same argument. The title bar's "more" button opens MessageMoreDialog, whose block row adds
 * the target to (or removes it from) the blacklist and whose pin row pins or unpins the
 * conversation.
 */
package com.garrovia.chat.im.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.P2PMessageBinding
import app.service.ServiceLocator
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.ImBean
import com.garrovia.chat.common.page.ImPagesKey
import com.garrovia.chat.im.R
import com.garrovia.chat.im.dialog.MessageMoreDialog
import com.garrovia.chat.im.vm.ChatViewModel
import com.lxj.xpopup.XPopup
import android.widget.Toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@Route(path = ImPagesKey.p2pPath)
class P2PMessageActivity : BaseActivity<P2PMessageBinding>() {

    private val viewModel: ChatViewModel by viewModels()
    private var imBean: ImBean? = null

    override fun createBinding(): P2PMessageBinding = P2PMessageBinding.inflate(layoutInflater)

    override fun initView() {
        imBean = intent.getParcelableExtra("INFO_KEY")
        val bean = imBean
        if (bean?.userId.isNullOrEmpty()) {
            finish()
            return
        }
        binding.titleBar.setTitle(bean?.nickName)
        if (supportFragmentManager.findFragmentById(R.id.flContainer) == null) {
            val fragment = MessageFragment()
            fragment.arguments = Bundle().apply { putParcelable("INFO_KEY", bean) }
            supportFragmentManager.beginTransaction().add(R.id.flContainer, fragment).commit()
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.titleBar.setRightMoreClick { showMore() }
    }

    private fun showMore() {
        val uid = imBean?.userId ?: return
        val conversation = UserManager.getInstance().recentConversations.firstOrNull { it.userId == uid }
        XPopup.Builder(this).asCustom(
            MessageMoreDialog(this, uid, imBean?.nickName, conversation,
                onBlack = { toggleBlack(uid) },
                onPin = {
                    conversation?.let {
                        viewModel.pinConversation5(it.conversationID, !it.isPinned)
                        it.isPinned = !it.isPinned
                    }
                })
        ).show()
    }

    /** Blocks the target, or unblocks it when the chat config says it is blocked. */
    private fun toggleBlack(uid: String) {
        val config = UserManager.getInstance().getChatConfig()
        val blocked = config?.meBlackTargetUser == 1
        lifecycleScope.launch {
            runCatching {
                if (blocked) {
                    ServiceLocator.getChatApi().removeBlackList(BaseRequest(uid = uid))
                } else {
                    ServiceLocator.getChatApi().addBlackList(BaseRequest(uid = uid))
                }
            }.onSuccess {
                config?.meBlackTargetUser = if (blocked) 0 else 1
            }.onFailure {
                if (it is CancellationException) throw it
                Toast.makeText(this@P2PMessageActivity, it.message ?: "Request failed", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
