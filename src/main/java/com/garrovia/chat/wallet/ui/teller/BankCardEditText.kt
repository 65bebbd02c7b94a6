/*
 * Numeric input field that regroups a card number into blocks of four digits separated by spaces
 * after every edit; getCardNumber returns the digits without the spaces. A TextWatcher passes each
 * change to formatCardNumber. Its own setText fires the watcher again, so the selfChanging flag
 * lets that nested call return without reformatting.
 */
package com.garrovia.chat.wallet.ui.teller

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class BankCardEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val separator = " "
    private var selfChanging = false

    init {
        this.inputType = InputType.TYPE_CLASS_NUMBER
        formatCardNumber(this.text)
        // The formatting call in init runs before the watcher is attached, so its setText never
        // calls back. Without this reset the flag would stay true and the user's first edit would
        // go unformatted.
        selfChanging = false
        this.isFocusable = true
        this.isEnabled = true
        this.isFocusableInTouchMode = true
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                formatCardNumber(editable)
            }
        })
    }

    fun getCardNumber(): String {
        val cardNumber = text.toString().trim { it <= ' ' }
        return cardNumber.replace(separator.toRegex(), "")
    }

    private fun formatCardNumber(editable: Editable?) {
        if (selfChanging) {
            selfChanging = false
            return
        }
        selfChanging = true

        val raw = editable.toString().trim { it <= ' ' }
        val normalized = raw.replace(separator.toRegex(), "")

        // Insert a separator after every group of four digits
        val length = normalized.length
        val formatted = StringBuilder()
        for (i in 0 until length) {
            formatted.append(normalized[i])
            // Example: 123456789 becomes 1234 5678 9. No space is added after the last digit, so
            // 12345678 stays 1234 5678. Digits past the 24th get no further spaces.
            if ((i == 3 || i == 7 || i == 11 || i == 15 || i == 19 || i == 23) && i != length - 1) {
                formatted.append(separator)
            }
        }

        val pos = formatted.length
        this.setText(formatted.toString())
        // The cursor always goes to the end of the text, even after an edit made in the middle.
        this.setSelection(pos)
    }
}
