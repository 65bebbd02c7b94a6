/*
 * Shows and hides the soft keyboard for a view through InputMethodManager. showKeyboard focuses
 * the view first; bindCodeInput focuses a code field and opens the keyboard once it is laid out.
 */
package com.garrovia.chat.common.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    private fun imm(view: View): InputMethodManager? =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    fun hideKeyboard(view: View?) {
        view ?: return
        imm(view)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View?) {
        view ?: return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.post { imm(view)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
    }

    fun hideSoftInput(view: View?) = hideKeyboard(view)

    fun showSoftInput(view: View?) = showKeyboard(view)

    fun bindCodeInput(view: View?) = showKeyboard(view)

    fun dpToPx(dp: Float): Int = DisplayUtil.dpToPx(dp)
}
