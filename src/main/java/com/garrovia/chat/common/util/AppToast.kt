/*
 * Shows centered, styled text toasts on the main thread, from any calling thread, and cancels the
 * previous toast through a soft reference before showing a new one. On API 25 only, reflection
 * wraps the toast's internal handler so exceptions thrown while it handles messages are swallowed.
 */
package com.garrovia.chat.common.util

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.getDimension2
import com.garrovia.chat.common.log.AppLogger
import java.lang.ref.SoftReference

object AppToast {

    /**
     * A soft reference lets the system reclaim the old toast, in which case there is simply
     * nothing left to cancel.
     */
    var softReference: SoftReference<Toast>? = null

    /**
     * Posting to the main looper is what lets show be called from background threads.
     */
    var handler = Handler(Looper.getMainLooper())

    @SuppressLint("PrivateApi")
    private fun hookToast(toast: Toast) {
        try {
            val mTN = toast::class.java.getDeclaredField("mTN")
            mTN.isAccessible = true
            val mTNObj = mTN.get(toast) as Any
            val mHandler = mTNObj.javaClass.getDeclaredField("mHandler")
            mHandler.isAccessible = true
            mHandler.set(mTNObj, ToastHandlerWrapper(mHandler.get(mTNObj) as Handler))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 用于替换Toast$TN类mHandler属性的自定义Handler，吞掉消息处理中的异常
     */
    class ToastHandlerWrapper(private val wrappedHandler: Handler) : Handler() {
        /**
         * runCatching discards any exception the wrapped handler throws, so the message is lost
         * instead of crashing the process.
         */
        @SuppressLint("NewApi")
        override fun handleMessage(msg: Message) {
            runCatching {
                wrappedHandler.handleMessage(msg)
            }
        }
    }

    fun show(@StringRes resId: Int) = show(BaseApplication.getInstance2().getString(resId))

    /**
     * @param duration Int = Toast.LENGTH_SHORT
     */
    fun show(text: String?, duration: Int = Toast.LENGTH_SHORT, callback: ((Toast) -> Unit)? = null) {
        // Null, empty or whitespace-only text shows nothing and posts nothing.
        if (text.isNullOrBlank()) return
        handler.post {
            softReference?.get()?.cancel()
            val toast = Toast(BaseApplication.getInstance2())
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = duration

            val textView = TextView(BaseApplication.getInstance2())
            textView.text = text
            textView.setPadding(
                DisplayUtil.dpToPx(16f),
                DisplayUtil.dpToPx(8f),
                DisplayUtil.dpToPx(16f),
                DisplayUtil.dpToPx(8f)
            )
            textView.setBackgroundResource(R.drawable.shape_000_8)
            textView.setTextColor(Color.WHITE)
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimension2(BaseApplication.getInstance2(), R.dimen.txt_14)
            )
            toast.view = textView
            // The callback runs before show, so any changes it makes to the toast take effect.
            callback?.invoke(toast)

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hookToast(toast)
            }
            toast.show()
            AppLogger.error("toast", text)
            // The reference is stored only after showing, so the next call cancels this toast.
            softReference = SoftReference(toast)
        }
    }

    /**
     * 支持在线程中调用
     */
    fun showLong(text: String?) = show(text, Toast.LENGTH_LONG)
}
