/*
 * Callback contract for a click-before event, receiving the view, which may be null.
 */
package app.ui.listener

import android.view.View

interface ClickBeforeListener {
    fun dispatchClickBefore(view: View?)
}
