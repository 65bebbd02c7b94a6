/*
 * Comment-entry dialog: the user types text or picks emoji from an eight-column grid, and the send
 * button hands the trimmed text to the caller's action callback. onCreate binds the layout and
 * wires the text watcher, emoji panel and click handlers. It then calls initHelper, which needs
 * that binding to already exist. The panel-switch helper follows keyboard and emoji-panel changes,
 * keeping the emoji toggle's selected state in step and closing the dialog once the keyboard
 * hides. Back key, taps on the root view and keyboard hiding all end in dismiss, but sending does
 * not dismiss by itself.
 */
package com.garrovia.chat.feed.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.binding3.EmojiPanelBinding
import base.BaseDialog
import com.effective.android.panel.view.panel.PanelView
import com.garrovia.chat.common.view.adapter.KeywordAdapter
import com.garrovia.chat.feed.R
import feed.binding.FeedCommentBinding
import com.effective.android.panel.PanelSwitchHelper

class FeedCommentDialog(
    context: Activity,
    val isShowTipsnumber: Boolean,
    val action: (text: String) -> Unit
) : BaseDialog(context), View.OnClickListener,
    DialogInterface.OnKeyListener {

    /**
     * Kept as an Activity because initHelper needs its window to build the panel-switch helper.
     */
    val activity: Activity = context

    /**
     * Null until onCreate binds the layout; every use goes through safe calls or the null check in
     * initHelper.
     */
    private var binding: FeedCommentBinding? = null

    private var panelSwitchHelper: PanelSwitchHelper? = null

    /**
     * Only set when the emotion panel has a child view, so the emoji grid and delete button stay
     * unwired otherwise.
     */
    private var emojiPanelBinding: EmojiPanelBinding? = null

    val emojiAdapter by lazy {
        KeywordAdapter(activity)
    }

    /**
     * show builds and displays the dialog in one step; create returns it undisplayed for callers
     * that want to show it later.
     */
    companion object Launcher {
        fun show(
            context: Activity, isShowTipsNumber: Boolean,
            action: (text: String) -> Unit) {
            FeedCommentDialog(context, isShowTipsNumber, action).show()
        }

        fun create(
            context: Activity,
            isShowTipsNumber: Boolean,
            action: (text: String) -> Unit
        ): FeedCommentDialog {
            return FeedCommentDialog(context, isShowTipsNumber, action)
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_feed_commnet
    }

    override fun onClick(v: View?) {
        val res = v?.id
        // Emoji delete replays a full DEL press and release on the input, so it removes text the
        // same way the keyboard backspace would, e.g. one character before the cursor.
        if (res == R.id.ivDeleteEmoji) {
            val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
            binding?.etText?.onKeyDown(KeyEvent.KEYCODE_DEL, down)
            binding?.etText?.onKeyUp(KeyEvent.KEYCODE_DEL, up)
        } else if (res == R.id.tv_send) {
            // Passes the trimmed text, so "  hi " arrives as "hi"; the dialog stays open and the
            // callback decides what happens next.
            action(binding?.etText?.text.toString().trim())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers onKey so the back key is handled by this dialog.
        setOnKeyListener(this)
        binding = FeedCommentBinding.bind(rootView).apply {
            // The tip text is hidden unless the caller asked for it.
            tvCommentTip.isGone = !isShowTipsnumber
            panelEmotion.let {
                // The emoji layout is taken from the panel's first child; an empty panel skips all
                // emoji wiring.
                if (it.childCount > 0) {
                    emojiPanelBinding = EmojiPanelBinding.bind(it[0])
                    emojiPanelBinding?.apply {
                        ivDeleteEmoji.setOnClickListener(this@FeedCommentDialog)
                    }
                }
            }
            etText.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // do nothing
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // do nothing
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Send is visible only while the text has a non-whitespace character, so
                        // empty or all-space input can't be sent from the button.
                        tvSend.isVisible = !s.isNullOrBlank()
                    }
                })
            }
            tvSend.setOnClickListener(this@FeedCommentDialog)

            // 设置emoji  注意需要设置spanCount个数
            emojiPanelBinding?.rvEmoji?.apply {
                // Eight columns per row, which is the spanCount the note above refers to.
                layoutManager = GridLayoutManager(context, 8)
                emojiAdapter.setOnKeywordClickListener(object : KeywordAdapter.OnKeywordClickListener {
                    override fun onKeywordClick(emoji: String) {
                        val spannableString = SpannableString(emoji)
                        // Inserts at the cursor start rather than appending, so picking an emoji
                        // mid-text places it there.
                        etText.editableText
                            .insert(etText.selectionStart, spannableString)
                    }
                })
                adapter = emojiAdapter
            }
            // Taps that reach the root view close the dialog.
            root.setOnClickListener {
                dismiss()
            }
            etText.setFocusable(true);
            etText.setFocusableInTouchMode(true);
            // Focus is requested so the input is ready for typing when the dialog opens.
            etText.requestFocus();
        }
        initHelper()
    }

    fun initHelper() {
        // Guarded so repeated calls build the helper only once.
        if (panelSwitchHelper == null) {
            binding.run {
                // Leaves the helper unbuilt if called before onCreate has set the binding.
                if (this == null) return
                panelSwitchHelper = PanelSwitchHelper.Builder(
                    activity.window,
                    rootView
                ).addPanelChangeListener {
                    onKeyboard {
                        ivEmotion.isSelected = false
                    }
                    onNone {
                        ivEmotion.isSelected = false
                        // Any keyboard-hidden event closes the whole dialog, not just the toggle
                        // reset.
                        dismiss()
                    }
                    onPanel {
                        if (it is PanelView) {
                            // The toggle stays selected only while the emotion panel is the active
                            // one.
                            ivEmotion.isSelected = it.id == R.id.panel_emotion
                        }
                    }
                    // The library builder has no touch-interception switch; it is left at its default.
                }.build()
            }
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Acts only on the release of back and consumes it; the press and every other key return
        // false and follow normal handling.
        return if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            true
        } else {
            false
        }
    }


}
