/*
 * Full-screen hold-to-record overlay for voice messages. onCreate starts a 60-second countdown and
 * the recorder together. The host forwards its touch stream through dispatchTouch, where moves
 * toggle between keep and cancel states, and lifting or cancelling the gesture stops the timer and
 * recorder and closes the overlay. completeRecording, reached from the recorder callback or the
 * countdown's end, passes a long enough recording to onRecordCompleted unless the finger is in the
 * cancel state. The timer is cancelled on dismiss so it cannot fire after the overlay is gone.
 */
package com.garrovia.chat.im.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.im.R
import popup.PopupBuilder
import popupdialog.CommonDialogBuilder

class RecordAudioDialog(context: Context, val onRecordCompleted: () -> Unit) :
    FullScreenPopupView(context) {

    var ivLottie: LottieAnimationView? = null
    var ivLottieBg: ImageView? = null

    var tvRecordCountDown: TextView? = null

    var tvRecordHint: TextView? = null

    // 上滑到范围
    var ivRecordSlideRange: Button? = null

    // 关闭
    var ivCloseRecord: ImageView? = null

    init {
        // Supplies its own dialog when none exists yet, and gives its window the panel type, which
        // places it over an application window.
        if (dialog == null) {
            dialog = CommonDialogBuilder(context).setContent(this)
            dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        }
    }

    var countDownTimer: CountDownTimer? = null

    companion object {
        fun showDialog(context: Context, onRecordCompleted: () -> Unit): RecordAudioDialog {
            return RecordAudioDialog(context, onRecordCompleted).also {
                val popBuilder = PopupBuilder.Builder(context)
                    .animationDuration(0)

                popBuilder.asCustom(it).show()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_record_audio
    }

    /**
     * True after a move leaves the slide range; while it is true, completeRecording ignores every
     * call.
     */
    private var isCancelRange: Boolean = false

    /**
     * false 取消
     * true 继续录音
     */
    private fun setRangeOfView(inRange: Boolean) {
        if (!inRange) {
            isCancelRange = true
            tvRecordHint?.text = context.getString(R.string.record_audio_cancel_hint)
            ivCloseRecord?.visibility = View.VISIBLE
            ivLottieBg?.setBackgroundResource(R.mipmap.ic_record_audio_cancel)
        } else {
            isCancelRange = false
            tvRecordHint?.text = context.getString(R.string.record_audio_in_range_hint)
            ivCloseRecord?.visibility = View.GONE
            ivLottieBg?.setBackgroundResource(R.mipmap.ic_record_audio_ing)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()

        tvRecordCountDown = findViewById(R.id.tv_record_count_down)
        ivLottie = findViewById(R.id.iv_lottie)
        ivLottieBg = findViewById(R.id.iv_lottie_bg)
        ivCloseRecord = findViewById(R.id.iv_close_record)
        tvRecordHint = findViewById(R.id.tv_record_hint)
        ivRecordSlideRange = findViewById(R.id.iv_record_slide_range)

        startCountDown()
        ivLottie?.visibility = View.VISIBLE
        ivLottie?.playAnimation()
        AudioManager2.instance.startRecord(object : AudioManager2.PlayCallback {
            override fun onResult(success: Boolean?) {
                completeRecording()
            }
        })

        setRangeOfView(true)
    }

    private var hasRecorded = false
    fun completeRecording() {
        if (isCancelRange) return

        // hasRecorded is set before the duration check, so only the first call gets past here: a
        // second trigger, such as the recorder callback after the timer finishes, returns at once,
        // and a first attempt that was too short is never retried.
        if (hasRecorded) return
        hasRecorded = true

        // A recorded duration of 1 or less shows a toast and returns without calling
        // onRecordCompleted or dismiss.
        if (AudioManager2.instance.getRecordDuration() <= 1) {
            AppToast.show(context.getString(R.string.speak_not_long))
            return
        }
        onRecordCompleted()
        dismiss()
    }

    @SuppressLint("Range")
    fun isTouchInsideView(view: View?, event: MotionEvent): Boolean {
        val viewRect = Rect()
        // With a null view the rect stays empty, and an empty Rect contains no point, so the
        // result is false.
        view?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            viewRect.set(location[0], location[1], location[0] + it.width, location[1] + it.height)
        }
        return viewRect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    override fun onDismiss() {
        countDownTimer?.cancel()
        super.onDismiss()
    }

    fun startCountDown() {
        // Ticks every second for 60 seconds; countDown is whole seconds left by integer division,
        // so 10999 ms gives 10 and 999 ms gives 0.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val countDown = millisUntilFinished / 1000
                // Only the last ten whole seconds swap the animation for a visible numeric
                // countdown; these view updates repeat on every such tick.
                if (countDown in 1..10) {
                    ivLottie?.visibility = View.GONE
                    ivLottie?.cancelAnimation()
                    tvRecordCountDown?.visibility = View.VISIBLE
                    tvRecordCountDown?.text = context.getString(
                        R.string.record_audio_count_down_hint, countDown.toString()
                    )
                }
            }

            override fun onFinish() {
                completeRecording()
            }
        }.start()
    }

    override fun show(): BasePopupView {
        // For a finishing Activity, show returns this without showing, and dismiss below likewise
        // does nothing.
        if (context == null) {
            return this
        } else if (context is Activity && (context as Activity).isFinishing) {
            return this
        }
        return super.show()
    }

    override fun dismiss() {
        if (context == null) {
            return
        } else if (context is Activity && (context as Activity).isFinishing) {
            return
        }
        super.dismiss()
    }

    fun dispatchTouch(motionEvent: MotionEvent) {
        // Handling is posted to the slide-range button's message queue, so it runs later on the UI
        // thread; if that button is null, nothing is posted and the event is dropped.
        ivRecordSlideRange?.post {
            when (motionEvent.action) {
                // Lifting the finger only stops the timer and recorder and closes the overlay;
                // completeRecording is not called from here.
                MotionEvent.ACTION_UP -> {
                    ivLottie?.cancelAnimation()
                    countDownTimer?.cancel()
                    AudioManager2.instance.stopRecord()
                    dismiss()
                }

                MotionEvent.ACTION_CANCEL -> {
                    ivLottie?.cancelAnimation()
                    countDownTimer?.cancel()
                    AudioManager2.instance.stopRecord()
                    dismiss()
                }

                MotionEvent.ACTION_MOVE -> {
                    // True means the finger is inside the slide-range button's rect, which keeps
                    // recording; false switches to the cancel state.
                    val touchedOutsideRecordBtn = isTouchInsideView(ivRecordSlideRange, motionEvent)
                    setRangeOfView(touchedOutsideRecordBtn)
                }

                MotionEvent.ACTION_DOWN -> {
                    setRangeOfView(true)
                }

            }

        }
    }
}
