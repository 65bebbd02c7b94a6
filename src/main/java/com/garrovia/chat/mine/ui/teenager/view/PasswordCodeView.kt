/*
 * Drives one box in a row of code-entry boxes that hand focus to each other. Each box shares the
 * row through list and knows its own position only from its numeric tag. So list must be set, and
 * every tag must parse to that box's index, before any text, focus or key event arrives. Filling
 * the last box with four characters in all, or pressing Done, passes the joined text to onDone.
 */
package com.garrovia.chat.mine.ui.teenager.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.garrovia.chat.common.R

class PasswordCodeView : AppCompatEditText {

    var onDone: ((password: String) -> Unit) = { }

    /**
     * Every box of the row in order, shared by all of them; position i must hold the box whose tag
     * is i.
     */
    lateinit var list: List<PasswordCodeView>

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    if (!isBlank()) {
                        // Index of the last box, e.g. 3 for four boxes: tags 0 to 2 step forward,
                        // and tag 3 tries to finish.
                        val maxLength = list.size - 1
                        if (tag.toString().toInt() in 0 until maxLength) { // not the last box yet
                            focusNext()
                        } else if (tag.toString()
                                .toInt() == (list.size - 1)
                        ) { // last box filled
                            val code = getCode()
                            // getCode skips empty boxes, so filling the last box while an earlier
                            // one is empty gives fewer than four characters, and onDone is not
                            // called.
                            if (code.length == 4) {
                                onDone(code)
                            }
                        }
                    }
                }
            }
        })
        setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                setBackgroundResource(R.drawable.shape_fff_stroke_222_8)
                // boxes are filled in order: go back while the previous box is still empty
                val index = list.indexOf(this) - 1
                if (index in list.indices) {
                    val pre = list[index]
                    val preText = pre.text?.toString()
                    if (preText.isNullOrEmpty()) {
                        // focusPrevious clears and focuses the earlier box, whose own listener
                        // repeats this check, so focus walks back to the first empty box.
                        focusPrevious()
                    }
                }
            } else if (text.isNullOrBlank()) {
                setBackgroundResource(R.drawable.shape_f4f5f8_8)
            }
        }

        setOnKeyListener { v, keyCode, event ->
            when (event.action) {
                KeyEvent.ACTION_DOWN -> when (keyCode) {
                    KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1,
                    KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
                    KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5,
                    KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7,
                    KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9,-> {
                        // digit key: move focus to the next box
                        focusNext()
                    }
                    KeyEvent.KEYCODE_DEL -> { // delete key: clear this box, or go back to the previous one
                        // A filled box is emptied; an empty one hands the delete to the previous
                        // box, which focusPrevious empties, so one press clears one digit.
                        if (text.isNullOrEmpty()) focusPrevious() else text = null
                    }
                    else -> {
                    }
                }
                else -> {
                }
            }
            // returning false lets the character be entered
            false
        }

        setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // As on the last-box path, only a full four-digit code is passed on.
                val code = getCode()
                if (code.length == 4) onDone(code)
            }
            return@setOnEditorActionListener false
        }
    }

    fun getCode(): String {
        val index = StringBuilder()
        // Empty boxes add nothing, so boxes holding 1, empty, 3 and 4 give "134".
        list.map {
            index.append(it.text)
        }
        return index.toString()
    }

    fun focusNext() {
        val nextIndex = tag.toString().toInt() + 1
        if (nextIndex >= list.size) return
        val nextEditText = list[nextIndex]
        val selection = nextEditText.text?.length ?: 0
        nextEditText.setSelection(selection)
        nextEditText.requestFocus()
    }

    fun focusPrevious() {
        val previousIndex = tag.toString().toInt() - 1
        if (previousIndex >= 0 && previousIndex < list.size) {
            val previous = list[previousIndex]
            previous.setText("")
            previous.setSelection(0)
            previous.requestFocus()
        }
    }
}
