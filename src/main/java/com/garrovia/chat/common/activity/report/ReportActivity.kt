/*
 * Builds the report screen. The target uid and optional prefill come from intent extras. The user
 * picks a reason from a grid driven by the user config, writes text, and can add photos and chat
 * messages before submitting through the title bar. Submission is enabled only while a reason is
 * selected and the content text is non-empty, and this is rechecked after each text edit, reason
 * tap and photo pick. The chat-message selection lives in the shared ReportIMManager singleton,
 * which this screen reads on resume and on submit and resets when destroyed.
 */
package com.garrovia.chat.common.activity.report

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.activity.PickPhotoAdapter
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.LoadingDialog
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.ReportIMManager
import com.garrovia.chat.common.manager.PickPhotoBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.KeyboardUtil
import app.binding3.ReportActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/common/report")
class ReportActivity : BaseActivity<ReportActivityBinding>() {

    /**
     * Set on submit only when chat messages were selected; otherwise it keeps its previous value,
     * null at first, and is passed to the view model as is.
     */
    private var loadingPopup: BasePopupView? = null
    // 被举报人
    private val targetUid: String by lazy { intent.getStringExtra("INFO_KEY") ?: "" }
    private val pickPhotoAdapter by lazy { PickPhotoAdapter(this) }
    /**
     * Defaults to 1 when the extra is missing.
     */
    private val reportType: Int by lazy { intent.getIntExtra("reportType", 1) }
    private val originId: String? by lazy { intent.getStringExtra("originId") }
    private val content: String? by lazy { intent.getStringExtra("content") }
    /**
     * Preselected reason, handed to ReasonAdapter once the user config arrives.
     */
    private val reason: String? by lazy { intent.getStringExtra("reason") }
    private val viewModel: ReportViewModel by viewModels()

    /**
     * Appends each media item's compressed path to the grid. It then requests a layout, because
     * the list has a fixed size and nested scrolling is off.
     */
    private fun onPicturesSelected(picked: PickPhotoBean) {
        picked.mediaList.map {
            pickPhotoAdapter.addPhoto(it.compressPath)
        }
        binding.photoList.requestLayout()
        updateSubmitEnabled()
    }

    /**
     * The reason adapter exists only after the user config is observed. Before that the as? cast
     * yields null and the submit button stays disabled.
     */
    private fun updateSubmitEnabled() {
        val enabled = (binding.reasonList.adapter as? ReasonAdapter)?.getSelectedItem()?.isNotBlank() == true &&
                binding.contentEdit.text.isNotEmpty()
        binding.titleBar.setRightMoreEnable(enabled)
    }

    /**
     * Press length is eventTime minus downTime. A 60 ms tap hides the keyboard, while a 150 ms
     * press or a longer drag does not. The event is always passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 短按抬起时收起键盘
        if (ev != null && ev.action == MotionEvent.ACTION_UP && ev.eventTime - ev.downTime < 100) {
            KeyboardUtil.hideKeyboard(binding.root)
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun initView() {
        with(binding) {
            photoList.setHasFixedSize(true)
            photoList.isNestedScrollingEnabled = false
            // Four photo columns with 4 dp gaps and no edge spacing.
            photoList.layoutManager = GridLayoutManager(this@ReportActivity, 4)
            photoList.addItemDecoration(GridSpacingItemDecoration(4, numberDpToPx(4), false))
            photoList.adapter = pickPhotoAdapter
            viewSelectIm.setOnClickListener {
                PageRouter.navigateWithString("/im/report", targetUid)
            }
            contentEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitEnabled()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            // Set after the watcher is attached, so prefilled content immediately updates the
            // submit state.
            contentEdit.setText(content)
        }
    }



    override fun initObserve() {
        binding.titleBar.setRightMoreClick {
            val content = binding.contentEdit.text?.toString() ?: ""
            val phone = binding.contentPhone.text?.toString() ?: ""
            val reason = (binding.reasonList.adapter as? ReasonAdapter)?.getSelectedItem() ?: ""
            // The upload dialog appears only when chat messages were picked.
            if (!ReportIMManager.getInstance().isMsgMapEmpty()) {
                val loadShow = getString(R.string.report_upload_tip)
                loadingPopup = LoadingDialog.show(this, loadShow , true)
            }
            viewModel.doUploadImg(
                this,
                targetUid,
                originId,
                reportType,
                reason,
                content,
                phone,
                pickPhotoAdapter.paths,
                loadingPopup
            )

        }
        // Picker results that onActivityResult below feeds into the manager are delivered here.
        pickPhotoAdapter.photoPickerManager.resultEvent.observe(this) {
            onPicturesSelected(it)
        }
        // 检查是否有聊天记录
        lifecycleScope.launch {
            val hasHistory = withContext(Dispatchers.IO) {
                ReportIMManager.getInstance().hasHistory(targetUid)
            }
            binding.tvImTitle.visibility = if (hasHistory) View.VISIBLE else View.GONE
            binding.viewSelectIm.visibility = if (hasHistory) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pickPhotoAdapter.photoPickerManager.handlePickResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the chosen messages so the next report starts with an empty selection.
        ReportIMManager.getInstance().reset()
    }

    /**
     * Refreshes the selection label and color when returning from the message picker opened
     * through the /im/report route.
     */
    override fun onResume() {
        super.onResume()
        binding.viewSelectIm.setContentTextColorRes(
            if (ReportIMManager.getInstance().isMsgMapEmpty()) {
                R.color.color_999999
            } else {
                R.color.color_FF5252
            }
        )
        binding.viewSelectIm.content =
            if (ReportIMManager.getInstance().isMsgMapEmpty()) "点击选择" else "已选择"
    }

    override fun createBinding(): ReportActivityBinding = ReportActivityBinding.inflate(layoutInflater)

    override fun initData() {
        // The reason grid is built only when the user config is delivered, using its
        // reportReasonOption list. Each selection change rechecks the submit button.
        CommonConfigManager.observeUserConfig(this) {
            binding.reasonList.setHasFixedSize(true)
            binding.reasonList.isNestedScrollingEnabled = false
            binding.reasonList.layoutManager = GridLayoutManager(this, 3)
            binding.reasonList.addItemDecoration(GridSpacingItemDecoration(3, numberDpToPx(16), false))
            binding.reasonList.adapter = ReasonAdapter(it.reportReasonOption, reason) {
                updateSubmitEnabled()
            }
            updateSubmitEnabled()
        }
    }

}
