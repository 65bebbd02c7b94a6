/*
 * Callback contract for focus changes, passing the view, which may be null, and whether it has
 * focus.
 */
package app.ui.listener

import android.view.View

interface FocusListener {
    fun onFocusChange(view: View?, hasFocus: Boolean)
}
