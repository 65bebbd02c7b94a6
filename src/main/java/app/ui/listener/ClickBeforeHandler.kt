/*
 * Adapts a lambda to ClickBeforeListener; until a callback is set, dispatchClickBefore does
 * nothing, and a later set replaces the earlier one.
 */
package app.ui.listener

import android.view.View

class ClickBeforeHandler : ClickBeforeListener {
    private var clickBeforeCallback: ((View?) -> Unit)? = null

    fun setClickBeforeCallback(onClickBefore: (View?) -> Unit) {
        clickBeforeCallback = onClickBefore
    }

    override fun dispatchClickBefore(view: View?) {
        clickBeforeCallback?.invoke(view)
    }
}
