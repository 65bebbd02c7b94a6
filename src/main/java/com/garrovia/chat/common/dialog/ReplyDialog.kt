/*
 * Shows a reply box with an emoji panel and a send action. onCreate binds the layout, wires the
 * send, audio, delete and emoji listeners, and stores the binding. Only then does it call
 * initHelper, which builds the c_2 helper whose callbacks keep emotionIcon's selected state in
 * step with the shown panel. Sending hands the trimmed text to action without closing the dialog.
 * The audio icon, a back key release, a tap on the root and one helper callback all dismiss it.
 */
package com.garrovia.chat.common.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseDialog
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.panel.PanelView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.view.adapter.KeywordAdapter
import app.binding3.DialogReplyBinding
import app.binding3.EmojiPanelBinding
import t7.c_2

/**
 * 带表情输入的Dialog
 */
class ReplyDialog(
    val activity: Activity, val action: (text: String) -> Unit,
    val doAudio: () -> Unit
) : BaseDialog(activity), View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Created on first use, which happens only when the emoji panel exists in the layout.
     */
    private val emojiAdapter: KeywordAdapter by lazy { KeywordAdapter(activity) }
    private var emojiPanelBinding: EmojiPanelBinding? = null
    private var inputHelper: c_2? = null
    private var binding: DialogReplyBinding? = null

    private class EmojiInsertListener(private val binding: DialogReplyBinding) :
        KeywordAdapter.OnKeywordClickListener {
        /**
         * Inserts at the selection start, so with a range selected the emoji goes in front of it
         * rather than replacing it.
         */
        override fun onKeywordClick(emoji: String) {
            val emojiSpannableString = SpannableString(emoji)
            binding.inputText.editableText.insert(
                binding.inputText.selectionStart,
                emojiSpannableString
            )
        }
    }

    private class SendButtonWatcher(private val binding: DialogReplyBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Blank text hides the send button: for example "  " leaves it GONE, while " a" shows it.
         */
        override fun afterTextChanged(s: Editable?) {
            binding.sendText.visibility =
                if (s.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_reply
    }

    /**
     * Does its work once: an existing helper returns early, and a null binding does nothing, so
     * this must follow the assignment of binding in onCreate.
     */
    fun initHelper() {
        if (inputHelper != null) return
        val dialog = binding
        if (dialog != null) {
            inputHelper =
                PanelSwitchHelper.Builder(activity.window, rootView)
                    .addPanelChangeListener {
                        // 输入板切换回调
                        onKeyboard {
                            dialog.emotionIcon.isSelected = false
                        }
                        // Besides clearing the icon, this callback closes the whole dialog.
                        onNone {
                            dialog.emotionIcon.isSelected = false
                            dismiss()
                        }
                        onPanel { panelView ->
                            if (panelView is PanelView) {
                                // The icon is selected only when the panel passed is the emotion
                                // panel; other PanelView ids clear it and non-PanelView values
                                // leave it unchanged.
                                dialog.emotionIcon.isSelected =
                                    panelView.id == com.garrovia.chat.common.R.id.panel_emotion
                            }
                        }
                    }
                    .logTrack(false)
                    .build()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.garrovia.chat.common.R.id.tv_send -> {
                action.invoke(binding?.inputText?.text.toString().trim())
            }
            com.garrovia.chat.common.R.id.iv_audio -> {
                doAudio()
                dismiss()
            }
            com.garrovia.chat.common.R.id.ivDeleteEmoji -> {
                // Sends a full down/up DEL pair to the field so the delete button removes text the
                // same way the keyboard's delete key would.
                val downEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                val upEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                binding?.inputText?.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent)
                binding?.inputText?.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnKeyListener(this)
        val dialogViewBinding = DialogReplyBinding.bind(rootView)
        with(dialogViewBinding) {
            // Without a child in emotionPanel there is no emoji binding, so the delete button and
            // emoji grid stay unwired.
            if (emotionPanel.childCount > 0) {
                emojiPanelBinding = EmojiPanelBinding.bind(emotionPanel[0]).apply {
                    ivDeleteEmoji.setOnClickListener(this@ReplyDialog)
                }
            }
            inputText.addTextChangedListener(SendButtonWatcher(dialogViewBinding))
            sendText.setOnClickListener(this@ReplyDialog)
            audioIcon.setOnClickListener(this@ReplyDialog)
            emojiPanelBinding?.let {
                // The emoji grid uses eight columns.
                it.rvEmoji.layoutManager = GridLayoutManager(it.rvEmoji.context, 8)
                emojiAdapter.setOnKeywordClickListener(EmojiInsertListener(dialogViewBinding))
                it.rvEmoji.adapter = emojiAdapter
            }
            root.setOnClickListener { dismiss() }
            dialogViewBinding.inputText.isFocusable = true
            dialogViewBinding.inputText.isFocusableInTouchMode = true
            dialogViewBinding.inputText.requestFocus()
            // Stored before initHelper because initHelper skips its work while binding is null.
            binding = dialogViewBinding
            initHelper()
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Acting only on ACTION_UP dismisses once per back press; returning true consumes it,
        // while other keys fall through to default handling.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            return true
        }
        return false
    }

}
