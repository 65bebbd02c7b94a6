/*
 * A single-digit input cell meant to work in a row of sibling cells: the owner sets list to every
 * cell and each cell's tag to its numeric index, and both must be set before input because the
 * listeners parse tag and read list. Typing moves focus forward, delete clears and moves back, and
 * when the last cell gets text while the joined code has six characters, onDone receives it. A
 * long press opens a popup whose action fills the cells from a six-character clipboard string.
 */
package com.garrovia.chat.login.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.lxj.xpopup.enums.PopupPosition
import com.garrovia.chat.common.util.DeviceUtils
import popup.PopupBuilder

class PhoneCodeView : AppCompatEditText {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    return
                }
                // Only the last cell checks for completion; a gap left by an empty cell makes the
                // joined code shorter than 6, so onDone does not fire.
                if (tag.toString().toInt() in 0 until list.size - 1) {
                    moveToNext()

                } else if (tag.toString().toInt() == list.size - 1) {
                    val code = this@PhoneCodeView.code
                    if (code.length == 6) {
                        onDone(code)
                    }
                }

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // If the previous cell is empty, focus moves back, and that focus change repeats the
        // check, so focus cascades to the earliest empty cell and digits can't land past a gap.
        onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                setBackgroundResource(com.garrovia.chat.common.R.drawable.shape_fff_stroke_222_8)
                val index = list.indexOf(this)
                val previousIndex = index - 1
                if (previousIndex in list.indices) {
                    val previousView = list[previousIndex]
                    if (previousView.text.isNullOrEmpty()) {
                        moveToPrevious()
                    }
                }
            } else {
                // Only blank cells return to the plain background; filled cells keep the highlight
                // after losing focus.
                if (text.isNullOrBlank()) {
                    setBackgroundResource(com.garrovia.chat.common.R.drawable.shape_f4f5f8_8)
                }
            }
        }

        setOnLongClickListener {
            showCopyMenu()
            true
        }

        // DEL clears this cell if it has text; on an empty cell it moves back, and moveToPrevious
        // clears that cell; returning false leaves the key to the EditText's normal handling.
        setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DEL -> {
                        if (text.isNullOrEmpty()) {
                            moveToPrevious()
                        } else {
                            setText(null)
                        }
                    }
                    in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                        moveToNext()
                    }
                }
            }
            false
        }

        // The keyboard's Done action sends the joined text with the same six-character check used
        // in afterTextChanged.
        setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && code.length == 6) {
                onDone(code)
            }
            false
        }
    }

    /**
     * Index i of this list should be the cell whose tag is i, since moves use tag while focus
     * handling uses indexOf.
     */
    lateinit var list: List<PhoneCodeView>
    var onDone: (code: String) -> Unit = {}

    /**
     * Only a text of exactly 6 characters is used, spread one character per cell; each setText
     * runs afterTextChanged, so filling the last cell can trigger onDone.
     */
    private fun fillFromClipboard() {
        val pastedText = DeviceUtils.getClipboardText(context)
        if (pastedText?.length == 6) {
            val ch = pastedText.toCharArray()
            for (i in 0..list.size - 1) {
                val pcv = list[i]
                pcv.setText(ch[i].toString())
                pcv.requestFocus()
                pcv.setSelection(pcv.text?.length ?: 0)
            }
        }
    }

    /**
     * Joins every cell's text in list order; empty cells add nothing.
     */
    val code: String
        get() {
            val sb = StringBuilder()
            for (e in list) {
                sb.append(e.text)
            }
            return sb.toString()
        }

    fun showCopyMenu() {
        PopupBuilder.Builder(context)
            .atView(this)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Top)
            .asCustom(CodeMenuPopupView(context) {
                fillFromClipboard()
            })
            .show()
    }

    /**
     * The previous cell is cleared with its caret at the start before it takes focus; on the first
     * cell nothing happens.
     */
    fun moveToPrevious() {
        val index = tag.toString().toInt() - 1
        if (index in list.indices) {
            val previousView = list[index]
            previousView.setText("")
            previousView.setSelection(0)
            previousView.requestFocus()
        }
    }

    /**
     * Puts the caret at the end of the next cell's text before focusing it; on the last cell
     * nothing happens.
     */
    private fun moveToNext() {
        val index = tag.toString().toInt() + 1
        if (index in list.indices) {
            val nextView = list[index]
            nextView.setSelection(nextView.text?.length ?: 0)
            nextView.requestFocus()
        }
    }

}
