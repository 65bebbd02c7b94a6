/*
 * A text view used as a resend button: startCountDown disables it and shows the remaining seconds,
 * and finishing or stop re-enables it showing idleText. The counting flag makes setButtonEnabled a
 * no-op while a countdown runs, so outside code can't re-enable it mid-count.
 */
package com.garrovia.chat.login.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.MessageFormat

class CountDownText : AppCompatTextView {
    var idleText = "获取验证码"
    private var timer: CountDownTimer? = null
    private var counting: Boolean = false

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )


    /**
     * onFinish is called by hand before cancel, since cancel alone would leave counting set and
     * the view disabled.
     */
    fun stop() {
        counting = false
        timer?.onFinish()
        timer?.cancel()
        timer = null
    }

    fun setButtonEnabled(enabled: Boolean) {
        if (counting) {
            return
        }
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
        if (enabled) {
            text = idleText
        }
    }

    /**
     * The timer is built once and reused, so a later call with different seconds keeps the first
     * duration until stop or detach clears it.
     */
    fun startCountDown(seconds: Int) {
        if (timer == null) {
            timer = object : CountDownTimer(seconds * 1000L, TICK_INTERVAL) {
                override fun onFinish() {
                    counting=false
                    setButtonEnabled(true)
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Adding one rounds the display up, e.g. 59400 ms left gives 59 + 1, shown as
                    // 60s.
                    text = MessageFormat.format("{0}s", millisUntilFinished / 1000 + 1)
                }
            }
        }
        timer!!.start()
        // Must come before counting is set, because setButtonEnabled returns early once counting
        // is true.
        setButtonEnabled(false)
        counting=true
    }


    /**
     * Cancels without onFinish and drops the timer, so the next startCountDown builds a fresh one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }

    companion object {
        const val TICK_INTERVAL = 1000L
    }
}
