/*
 * A small window over other apps (the call screens' minimised view), added to the window manager
 * as an application overlay, so it needs the overlay permission. setContentView then show() adds
 * it; width, height, x and y move or resize it while shown; dragging moves it and keeps it
 * windowMargin away from the top and bottom edges; dismiss() removes it.
 */
package floatingwindow

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import windowmargin.WindowMargin

/**
 * Every chaining method returns this as T without a runtime check, so T should be the subclass
 * itself; a wrong T fails only where the caller uses the result.
 */
@Suppress("UNCHECKED_CAST")
open class FloatingWindow<T>(private val application: Application) {

    private val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Null until setContentView gets a view; while null, show, update and dismiss return without
     * doing anything.
     */
    private var contentView: View? = null
    /**
     * Set true only after addView succeeds; dismiss clears it, and update pushes layout changes
     * only while it is true.
     */
    private var showing = false

    var windowMargin: WindowMargin? = null

    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        format = PixelFormat.TRANSLUCENT
        // Not focusable keeps key and input-method focus with the window underneath; not touch
        // modal lets touches outside this window reach windows behind it.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // With top-start gravity, x and y are offsets from the screen's top-left corner.
        gravity = Gravity.TOP or Gravity.START
    }

    var width: Int
        get() = layoutParams.width
        set(value) {
            // Setting before show only stores the value, which addView applies later.
            layoutParams.width = value
            update()
        }

    var height: Int
        get() = layoutParams.height
        set(value) {
            layoutParams.height = value
            update()
        }

    var x: Int
        get() = layoutParams.x
        set(value) {
            layoutParams.x = value
            update()
        }

    var y: Int
        get() = layoutParams.y
        set(value) {
            layoutParams.y = value
            update()
        }

    fun setGravity(gravity: Int): T {
        layoutParams.gravity = gravity
        update()
        return this as T
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setContentView(view: View?): T? {
        // A null view keeps any earlier content view and its listener.
        view ?: return this as T
        contentView = view
        val slop = ViewConfiguration.get(application).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startX = 0
        var startY = 0
        var dragging = false
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX; downY = event.rawY
                    // The window position at touch down; each move adds the finger's raw screen
                    // offset to it, so the window's own movement does not feed back.
                    startX = layoutParams.x; startY = layoutParams.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        dragging = true
                        val margin = windowMargin?.margin ?: 0
                        val screenHeight = application.resources.displayMetrics.heightPixels
                        layoutParams.x = startX + dx.toInt()
                        // Only y is clamped: with screen height 2000, margin 100 and view height
                        // 300, y stays in 100..1600; a view taller than the space between margins
                        // pins y to the margin.
                        layoutParams.y = (startY + dy.toInt()).coerceIn(margin, (screenHeight - margin - v.height).coerceAtLeast(margin))
                        update()
                    }
                }
                // A touch that never passed the slop counts as a click; returning true consumes
                // every event.
                MotionEvent.ACTION_UP -> if (!dragging) v.performClick()
            }
            true
        }
        return this as T
    }

    fun isShowing(): Boolean = showing

    fun show(): T {
        val view = contentView ?: return this as T
        if (!showing) {
            // If addView throws, the failure is swallowed and showing stays false, so a later show
            // tries again.
            runCatching { windowManager.addView(view, layoutParams) }.onSuccess { showing = true }
        }
        return this as T
    }

    private fun update() {
        val view = contentView ?: return
        if (showing) runCatching { windowManager.updateViewLayout(view, layoutParams) }
    }

    fun dismiss() {
        val view = contentView ?: return
        if (showing) runCatching { windowManager.removeView(view) }
        showing = false
    }
}
