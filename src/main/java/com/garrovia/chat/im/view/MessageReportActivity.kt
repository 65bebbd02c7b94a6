/*
 * Shows a screen for picking chat messages to report. It reads a chat key from the launching
 * intent, asks ChatHistoryViewModel for that chat's info, and fills the title and a blurred
 * background from the result. Selection state lives in the ReportIMManager singleton, which is
 * shared with the MessageReportFragment hosted in flContainer. The select-all button flips that
 * shared flag, relabels itself and passes the new state to the fragment, while bus events let the
 * fragment relabel or disable the button. Leaving by back or cancel resets the singleton.
 */
package com.garrovia.chat.im.view

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ReportIMManager
import com.garrovia.chat.common.view.ColorFilterBlurTransformation
import com.garrovia.chat.im.R
import com.garrovia.chat.im.vm.ChatHistoryViewModel
import app.binding2.MessageReportBinding
import image.GlideOptions
import app.image.glide.GlideUtils

@Route(path = "/im/report")
class MessageReportActivity : BaseActivity<MessageReportBinding>() {

    private val viewModel: ChatHistoryViewModel by viewModels()
    private var reportFragment: MessageReportFragment? = null

    /**
     * Chat key taken from the "INFO_KEY" extra; initData fetches chat info only when it is
     * non-null.
     */
    var info: String? = null

    override fun createBinding(): MessageReportBinding {
        return MessageReportBinding.inflate(layoutInflater)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).init()
    }


    /**
     * Runs before initData, so info is already set when the fetch starts.
     */
    override fun initView() {
        info = intent.getStringExtra("INFO_KEY")
        if (info.isNullOrEmpty()) {
            finish()
        }
        val params = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = getStatusBarHeight(this)
        binding.titleBar.layoutParams = params
        // Labels the button from the singleton's current flag, which carries whatever value the
        // singleton holds at this point.
        updateSelectAllText()
        addFragment()
    }

    override fun initData() {
        info?.let {
            viewModel.fetchChatInfo(it)
        }
    }

    override fun initListener() {
        binding.tvCancel.setNonDoubleClickListener {
            onCancelClick(it)
        }
        binding.tvRight.setNonDoubleClickListener {
            onSelectAllClick(it)
        }
        viewModel.chatInfoState.observeState(this) {
            setSuccessListener { resp ->
                binding.tvTitle.text = resp.nickname
                loadAvatar(resp.avatar)
            }
        }

        LiveEventBus.get<Boolean>("REPORT_MESSAGE_CANCEL_CHECK").observe(this) {
            onCancelCheck(it)
        }
        LiveEventBus.get<Boolean>("SELECT_ALL_STATUS_EVENT").observe(this) {
            onSelectAllStatusChanged(it)
        }
    }

    override fun onBackPressed() {
        ReportIMManager.getInstance()
            .reset()
        super.onBackPressed()
    }

    private fun addFragment() {
        // Any failure while creating or attaching the fragment is swallowed, which can leave
        // reportFragment null; the later safe calls on it tolerate that.
        kotlin.runCatching {
            reportFragment = MessageReportFragment.newInstance()
            reportFragment?.let {
                // Only a fresh, unattached fragment is added, tagged with its simple class name.
                if (!it.isAdded && it.parentFragment == null) {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.flContainer, it, it.javaClass.simpleName)
                        .commit()
                } else {
                    supportFragmentManager.beginTransaction().show(it)
                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        ReportIMManager.getInstance()
            .reset()
        finish()
    }

    private fun onSelectAllClick(view: View) {
        // Toggles the shared flag. For example, false becomes true, the label turns to "取消全选" and
        // the fragment receives true.
        ReportIMManager.getInstance().enabled = !ReportIMManager.getInstance().enabled
        updateSelectAllText()
        reportFragment?.updateSelectAllState(ReportIMManager.getInstance().enabled)
    }

    private fun updateSelectAllText() {
        binding.tvRight.text = if (ReportIMManager.getInstance().enabled) "取消全选" else "全选"

    }

    /**
     * The event value is ignored, and the label is recomputed from the singleton.
     */
    private fun onCancelCheck(isEnabled: Boolean) {
        updateSelectAllText()
    }

    private fun onSelectAllStatusChanged(isEnabled: Boolean) {
        // The select-all button is disabled whenever the fragment posts false on this event.
        binding.tvRight.isEnabled = isEnabled
    }

    /**
     * Draws the avatar into the background view through ColorFilterBlurTransformation.
     */
    private fun loadAvatar(url: String) {
        GlideUtils.loadIntoWithOptions(
            binding.ivBg,
            url,
            GlideOptions.getInstance()
                .transform(ColorFilterBlurTransformation())
        )
    }

}
