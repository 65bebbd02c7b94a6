/*
 * The chat screen's text input (fragment_message et_text): an EditText that EditTextGuard keeps
 * free of long-press and cursor menus.
 */
package com.garrovia.chat.im.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class IMEditTxt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr)
