/*
 * Stand-in for PanelSwitchHelper: switches a chat input between nothing, the soft keyboard and one
 * of the PanelViews inside a PanelSwitchLayout. A tap on a panel's trigger view opens that panel in
 * the keyboard's place (a second tap goes back to the keyboard), a touch on the EditText opens the
 * keyboard, and resetState() closes both. Listeners are the first commit's copies of the library's
 * (app.ui.listener.*, app.ui.contract.ControlContract, scroll.ScrollTarget). Where the window
 * reports the IME through insets, its height becomes the panel height (until then the panel's own
 * layout height) and its opening and closing are followed.
 */
package com.effective.android.panel

import android.content.res.Configuration
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.listener.ClickBeforeHandler
import app.ui.listener.ClickBeforeListener
import app.ui.listener.FocusChangeHandler
import app.ui.listener.FocusListener
import app.ui.listener.KeyboardChangeHandler
import app.ui.listener.KeyboardListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView
import scroll.ScrollTarget
import scroll.ScrollTargetImpl

class PanelSwitchHelper private constructor(private val builder: Builder, private val layout: PanelSwitchLayout) {
    private val panelContainer: PanelContainer? = layout.panelContainer
    private val input: EditText? = findInput(layout)
    private val imm = layout.context.getSystemService(InputMethodManager::class.java)
    private var state = STATE_NONE
    /** The IME height once the window has reported one through insets, else 0. */
    private var keyboardHeight = 0

    init {
        panelContainer?.let { container ->
            for (i in 0 until container.childCount) {
                val panel = container.getChildAt(i) as? PanelView ?: continue
                val trigger = layout.findViewById<View>(panel.bindingTriggerViewId) ?: continue
                trigger.setOnClickListener { v ->
                    builder.clickListeners.forEach { it.dispatchClickBefore(v) }
                    if (state == panel.bindingTriggerViewId && panel.isTriggerViewCanToggle) toKeyboardState()
                    else toPanelState(panel.bindingTriggerViewId)
                }
            }
        }
        input?.setOnFocusChangeListener { v, hasFocus -> builder.focusListeners.forEach { it.onFocusChange(v, hasFocus) } }
        input?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && state != STATE_KEYBOARD) {
                builder.clickListeners.forEach { it.dispatchClickBefore(v) }
                toKeyboardState()
            }
            false
        }
        ViewCompat.setOnApplyWindowInsetsListener(layout) { v, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom -
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            if (imeVisible && imeHeight > 0) keyboardHeight = imeHeight
            if (imeVisible && state == STATE_NONE) enterKeyboard()
            else if (!imeVisible && state == STATE_KEYBOARD) enterNone()
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }

    private fun findInput(view: View): EditText? = when (view) {
        is PanelContainer -> null
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findInput(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** Closes whatever is open and returns true, or returns false when nothing was open. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (state == STATE_NONE) return false
        resetState()
        return true
    }

    fun isResetState() = state == STATE_NONE

    fun isKeyboardState() = state == STATE_KEYBOARD

    fun isPanelState() = state != STATE_NONE && state != STATE_KEYBOARD

    /** Closes the keyboard and any panel. */
    fun resetState() {
        hideKeyboard()
        hidePanel()
        if (state != STATE_NONE) enterNone()
    }

    /** Opens the keyboard in place of any panel; with async the switch waits for the next frame. */
    fun toKeyboardState(async: Boolean = false) {
        val edit = input ?: return
        if (async) {
            edit.post { toKeyboardState(false) }
            return
        }
        hidePanel()
        edit.requestFocus()
        imm?.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
        if (state != STATE_KEYBOARD) enterKeyboard()
    }

    /** Opens the panel whose trigger view has id triggerViewId in place of the keyboard. */
    fun toPanelState(triggerViewId: Int) {
        val container = panelContainer ?: return
        val panel = container.getPanelView(triggerViewId) ?: return
        val wasKeyboard = state == STATE_KEYBOARD
        hideKeyboard()
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            child.visibility = if (child === panel) View.VISIBLE else View.GONE
        }
        val oldHeight = if (container.visibility == View.VISIBLE) layout.panelHeight else 0
        val height = panelHeight(panel)
        container.visibility = View.VISIBLE
        layout.panelHeight = height
        state = triggerViewId
        log("panel $triggerViewId")
        if (wasKeyboard) builder.keyboardListeners.forEach { it.onKeyboardChange(false, 0) }
        val portrait = layout.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        builder.panelListeners.forEach {
            it.onPanel(panel)
            it.onPanelSizeChange(panel, portrait, layout.width, oldHeight, layout.width, height)
        }
    }

    /** The keyboard's height once known, else the panel's own layout height, else 260dp. */
    private fun panelHeight(panel: PanelView): Int = when {
        keyboardHeight > 0 -> keyboardHeight
        (panel.layoutParams?.height ?: 0) > 0 -> panel.layoutParams.height
        else -> (260 * layout.resources.displayMetrics.density).toInt()
    }

    private fun enterKeyboard() {
        state = STATE_KEYBOARD
        log("keyboard")
        builder.keyboardListeners.forEach { it.onKeyboardChange(true, keyboardHeight) }
        builder.panelListeners.forEach { it.onKeyboard() }
    }

    private fun enterNone() {
        val wasKeyboard = state == STATE_KEYBOARD
        state = STATE_NONE
        log("none")
        if (wasKeyboard) builder.keyboardListeners.forEach { it.onKeyboardChange(false, 0) }
        builder.panelListeners.forEach { it.onNone() }
    }

    private fun hidePanel() {
        panelContainer?.visibility = View.GONE
    }

    private fun hideKeyboard() {
        val token = (input ?: layout).windowToken ?: return
        imm?.hideSoftInputFromWindow(token, 0)
    }

    private fun log(message: String) {
        if (builder.logTrack) Log.d("PanelSwitchHelper", message)
    }

    class Builder(private val window: Window?, private val rootView: View?) {
        constructor(activity: FragmentActivity) : this(activity.window, activity.findViewById<View>(android.R.id.content))
        constructor(fragment: Fragment) : this(fragment.activity?.window, fragment.view)

        internal val panelListeners = mutableListOf<OnPanelChangeListener>()
        internal val keyboardListeners = mutableListOf<KeyboardListener>()
        internal val focusListeners = mutableListOf<FocusListener>()
        internal val clickListeners = mutableListOf<ClickBeforeListener>()
        internal var logTrack = false

        fun addPanelChangeListener(listener: OnPanelChangeListener) = apply { panelListeners += listener }

        fun addPanelChangeListener(block: OnPanelChangeListenerBuilder.() -> Unit) =
            addPanelChangeListener(OnPanelChangeListenerBuilder().apply(block))

        fun addKeyboardStateListener(listener: KeyboardListener) = apply { keyboardListeners += listener }

        fun addKeyboardStateListener(block: KeyboardChangeHandler.() -> Unit) =
            addKeyboardStateListener(KeyboardChangeHandler().apply(block))

        fun addEditTextFocusChangeListener(listener: FocusListener) = apply { focusListeners += listener }

        fun addEditTextFocusChangeListener(block: FocusChangeHandler.() -> Unit) =
            addEditTextFocusChangeListener(FocusChangeHandler().apply(block))

        fun addViewClickListener(listener: ClickBeforeListener) = apply { clickListeners += listener }

        fun addViewClickListener(block: ClickBeforeHandler.() -> Unit) = addViewClickListener(ClickBeforeHandler().apply(block))

        /**
         * Accepted for callers but not needed: the content is not scrolled under an opening panel,
         * the layout gives it the height that is left instead.
         */
        fun addContentScrollMeasurer(measurer: ScrollTarget) = apply { }

        fun addContentScrollMeasurer(block: ScrollTargetImpl.() -> Unit) = addContentScrollMeasurer(ScrollTargetImpl().apply(block))

        /** Logs each state change under the tag PanelSwitchHelper. */
        fun logTrack(enable: Boolean) = apply { logTrack = enable }

        /** Binds the PanelSwitchLayout at or under the root view; with showKeyboard the keyboard opens at once. */
        fun build(showKeyboard: Boolean = false): PanelSwitchHelper {
            val root = rootView ?: window?.decorView ?: error("PanelSwitchHelper needs a root view")
            val layout = findLayout(root) ?: error("No PanelSwitchLayout under $root")
            return PanelSwitchHelper(this, layout).also { if (showKeyboard) it.toKeyboardState(true) }
        }

        private fun findLayout(view: View): PanelSwitchLayout? = when (view) {
            is PanelSwitchLayout -> view
            is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findLayout(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
    }

    companion object {
        private const val STATE_NONE = -1
        private const val STATE_KEYBOARD = 0
    }
}
