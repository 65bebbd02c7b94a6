/*
 * Edits a short text, with an optional voice clip, and sends it through the view model. A text
 * watcher caps the input at maxLength characters and keeps the counter in sync. contentText
 * supplies both the counted and the sent text. The send click checks a minimum length that is
 * waived only for empty text with audio. A success result closes the screen, and every response
 * sets submitted to false.
 */
package com.garrovia.chat.home.ui.tips

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseTranslucentActivity
import com.garrovia.chat.common.dialog.VoiceSignDialog
import com.garrovia.chat.common.extension.setOnClickListeners
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DebouncedClickListener
import com.garrovia.chat.common.util.TouchUtil
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.tips.model.EditTipsViewModel
import databinding.TipsEditBinding

/**
 * 功能描述：编辑并送出 tips
 */
@Route(path = "/tips/edit")
class EditTipsActivity : BaseTranslucentActivity<TipsEditBinding>() {

    val viewModel: EditTipsViewModel by viewModels()

    val maxLength = 50

    override fun initView() {

    }

    /**
     * The keyboard is hidden on every touch before normal dispatch continues.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        TouchUtil.hideKeyboard(this)
        return super.dispatchTouchEvent(ev)
    }

    override fun initObserve() {
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Counts contentText, where runs of newlines are collapsed, so "a\n\n\nb" counts
                // 3, not 5. Truncation, however, keeps the raw editable's first maxLength
                // characters.
                val s = this@EditTipsActivity.contentText
                val length = s.length
                when {
                    // setText fires this watcher again, and the second pass updates the counter
                    // for the cut text.
                    length > maxLength -> {
                        //长度大于最大长度，只允许maxLength个字符
                        binding.contentEdit.setText(editable?.toString()?.substring(0, maxLength))
                        //将光标定位到最后
                        binding.contentEdit.setSelection(binding.contentEdit.length())
                    }
                    length == 0 -> {
                        // 没有字符
                        binding.countTv.text = "0/$maxLength"
                        // The checked state of the counter marks that the limit is reached.
                        binding.countTv.isChecked = false
                    }
                    length == maxLength -> {
                        //长度等于最大长度
                        binding.countTv.isChecked = true
                        binding.countTv.text = "$maxLength/$maxLength"
                    }
                    // Reached only for blank text of 1 to 49 characters, since 0 and maxLength are
                    // caught first. Clearing it re-enters the watcher, which takes the zero
                    // branch.
                    s.isBlank() -> {
                        // 全是空格或者换行
                        binding.contentEdit.setText("")
                        binding.countTv.text = "0/$maxLength"
                    }
                    else -> {
                        binding.countTv.text = "$length/$maxLength"
                        binding.countTv.isChecked = false
                    }
                }
            }
        })

        viewModel.resultLiveData.observeState(this) {
            onSuccess {
                finish()
                AppToast.show("送出成功")
            }
            onResponse {
                viewModel.submitted = false
            }
        }

        setOnClickListeners(
            clickListener,
            binding.titleLeft,
            binding.voiceSignTv,
            binding.sendTv
        )
    }

    /**
     * The property initializer runs at construction, so the listener exists before initObserve
     * registers it on the three views.
     */
    val clickListener = object : DebouncedClickListener() {
        override fun onNonDoubleClick(view: View?) {
            when (view) {
                binding.titleLeft -> {
                    finish()
                }

                binding.sendTv -> {
                    val content = this@EditTipsActivity.contentText
                    val minLength = 5 // 最低字符数
                    val hintText = "请至少输入5个字"
                    // Defaults to 0 when no voice clip has been recorded, which means the no-audio
                    // rule applies.
                    val audioLength = viewModel.editInfo?.audioLength ?: 0
                    // With audio, both empty text and text of 5 or more characters are sent. For
                    // example, 3 characters shows the hint, and 0 characters sends only the clip.
                    if (audioLength > 0) {
                        // 如果有音频，则只需要判断字符数是否大于等于minLength；不输入最低字符数也是可以的
                        if (content.length < minLength && content.isNotEmpty()) {
                            AppToast.show(hintText)
                            return
                        }
                        viewModel.createTips(content)
                        return
                    }

                    //如果没有语音，字符数需要大于等于最小限制
                    if (content.length >= minLength) {
                        viewModel.createTips(content)
                        return
                    }

                    AppToast.show(hintText)
                }

                binding.voiceSignTv -> {
                    // While the frozen flag is set, recording is refused with a toast and the
                    // dialog does not open.
                    if (UserManager.getInstanceLazy().isFrozenFlag) {
                        AppToast.show(BaseApplication.getInstance().getString(R.string.audio_call_ing_hint))
                        return
                    }
                    // 语音签名
                    VoiceSignDialog.show(
                        this@EditTipsActivity,
                        viewModel.editInfo?.audioLength ?: 0,
                        viewModel.editInfo?.audioLocalPath ?: "",
                        false
                    ) {
                        // Stores the dialog result and shows its length, e.g. 8 becomes 8" with
                        // the wave icon, hiding the dot.
                        viewModel.editInfo = it
                        binding.voiceSignDot.visibility = View.GONE
                        binding.voiceSignTv.text = "${it.audioLength}\""
                        binding.voiceSignTv.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.ic_voice_sign_wave,
                            0,
                            0,
                            0
                        )
                    }
                }
            }
        }
    }

    override fun initData() {
    }

    val contentText: String
        get() {
            // A null editor text becomes an empty string.
            var s = binding.contentEdit.text?.toString() ?: ""
            // A single replace pass turns "\n\n\n\n" into "\n\n", so the loop repeats until every
            // run becomes one newline.
            while (s.contains("\n\n")) {
                s = s.replace("\n\n", "\n")
            }
            return s
        }

    override fun createBinding(): TipsEditBinding {
        return TipsEditBinding.inflate(layoutInflater)
    }
}
