/*
 * Turns an image view into a one-button voice recorder. Each tap moves an integer state through
 * asking for permission, recording, stopping, playing and stopping playback, and each step calls
 * the shared AudioManager2 instance. While recording, a CountDownTimer reports elapsed
 * milliseconds once per second. At the same time an ObjectAnimator drives progress from 0 to 1
 * over the same 60 seconds, and onDraw shows this as a growing ring. A tap, the timer's finish and
 * the recorder's callback all end a recording through doRecordStop, which keeps the recorded path
 * for playback, and owners follow each change through the on* lambdas.
 */
package com.garrovia.chat.mine.ui.edit.detail.view

import af.b_2
import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import com.garrovia.chat.common.R
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.extension.getColor as getColorRes
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.common.util.im.AudioManager2
import td.i0_2

class RecordButton(context: Context, attrs: android.util.AttributeSet?) :
    androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    /**
     * Holds the ring's bounds and stays null until the first onSizeChanged, so onDraw draws
     * nothing before layout.
     */
    var rectF: android.graphics.RectF? = null
    val paint: Paint


    /*1 未录制，2 录制中，3 已录制，4 正在播放，5 停止播放*/
    var state = 1

    val audioPlayer = AudioManager2.getInstance()

    //录制完毕后的地址
    var audioPath: String? = null

    init {
        // The 4dp stroke matches the 4dp inset in onSizeChanged, so the centred stroke spans 2dp
        // to 6dp from the edge and stays inside the view.
        paint = Paint().apply {
            isAntiAlias = true
            color = context.getColorRes(R.color.color_9228ff)
            style = Paint.Style.STROKE
            strokeWidth = context.dpToPx(4f).toFloat()
        }
        setNonDoubleClickListener {
            // States 3 and 5 both replay audioPath, state 4 stops playback, and any other value
            // ignores the tap.
            when (state) {
                1 -> {
                    checkAudioPermissions()
                }

                2 -> {
                    audioPlayer.stopRecord()
                    doRecordStop()
                }

                3, 5 -> {
                    audioPlayer.play(audioPath, playCallback)
                    showPlaying()
                }

                4 -> {
                    audioPlayer.stopPlay()
                    showRecordStopped()
                }
            }


        }
    }

    var onRecording: (Long) -> Unit = {}
    var onRecordStart: () -> Unit = {}
    var onRecordStop: () -> Unit = {}
    var onPlaying: () -> Unit = {}
    var onPlayStop: () -> Unit = {}

    fun checkAudioPermissions() {
        // The view's context must be a FragmentActivity or this cast throws. The tips passed to
        // also are shown as soon as the request is issued, not after its result arrives.
        i0_2.a0(context as FragmentActivity)
            .q(Manifest.permission.RECORD_AUDIO).requestPermissions { _, allGranted ->
                if (allGranted) {
                    startRecording()
                } else {
                    showPermissionDialog()
                }
            }.also { PermissionHelper.showPermissionTips(context, Manifest.permission.RECORD_AUDIO) }
    }

    private fun showPermissionDialog() {
        b_2.b_3(context)
            .r(
                BasePermissionRefusedDialog(
                    context,
                    context.getString(R.string.permission_voice_sign),
                    R.mipmap.ic_audio_permission
                )
            ).J()
    }

    val MAX_TIME = 60
    /**
     * This is 60 seconds in milliseconds, 60000, and both the timer and the animator use it so
     * that the elapsed time and the ring finish together.
     */
    val timeCount = MAX_TIME * 1000L

    var countDownTimer: android.os.CountDownTimer? = null
    var animator: android.animation.ObjectAnimator? = null

    val recordCallback = object : AudioManager2.PlayCallback {
        override fun onComplete(success: Boolean?) {
            doRecordStop()
        }
    }

    val playCallback = object : AudioManager2.PlayCallback {
        override fun onComplete(success: Boolean?) {
            showRecordStopped()
        }
    }

    var progress = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    fun showRecordStopped() {
        state = 5
        onPlayStop()
        scaleType = ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.shape_circle_common_66)
    }

    fun showPlaying() {
        state = 4
        onPlaying()
        scaleType = ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.shape_circle_common_66)
    }

    fun doRecordStop() {
        // The threshold is a fraction of the 60-second span: 0.0334 × 60000 ms ≈ 2004 ms. The
        // check applies only while recording, so a stop from any other state always saves.
        if (state == 2 && progress < 0.0334) {
            //小于2s的话不录制
            AppToast.show(context.getString(R.string.edit_voice_sign_tips)) {
                it.setGravity(Gravity.BOTTOM, 0, 203.numberDpToPx())
            }
            countDownTimer?.cancel()
            animator?.cancel()
            resetState()
        } else {
            state = 3
            onRecordStop()
            // The path is read from the recorder here, and later plays in states 3 and 5 use it.
            audioPath = audioPlayer.getRecordPath()
            scaleType = ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.shape_circle_common_66)
            countDownTimer?.cancel()
            progress = 0f
            postInvalidate()
            animator?.cancel()
        }

    }

    fun startRecording() {
        state = 2
        onRecordStart()
        setImageResource(R.mipmap.bg_voice_sign_recording)
        countDownTimer = object : android.os.CountDownTimer(timeCount, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Converts the remaining time to elapsed time, so 45000 ms left reports 15000 ms.
                val remainderTime = timeCount - millisUntilFinished
                onRecording(remainderTime)
            }

            override fun onFinish() {
                // Reports the full 60000 ms because the last tick can arrive before the end.
                onRecording(timeCount)
                doRecordStop()
            }
        }
        countDownTimer?.start()
        audioPlayer.startRecord(recordCallback)
        // A linear change from 0 to 1 over timeCount keeps the ring's sweep in step with the
        // timer.
        ObjectAnimator.ofFloat(this, "progress", 0f, 1f).apply {
            animator = this
            duration = timeCount
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun resetState() {
        state = 1
        // audioPath is not cleared, so the last recording's path remains set.
        setImageResource(R.mipmap.ic_voice_sign_normal)
        progress = 0f
        postInvalidate()
    }

    fun cancelRecording() {
        // Only recording and playing need stopping, and the other states are left unchanged.
        when (state) {
            2 -> {
                audioPlayer.stopRecord()
                doRecordStop()
                animator?.cancel()
            }

            4 -> {
                audioPlayer.stopPlay()
                showRecordStopped()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        rectF?.let {
            // Starts at the top, which is 270° in Android's clockwise angles, and sweeps 360 ×
            // progress, so a progress of 0.25 draws a 90° quarter ring.
            canvas?.drawArc(it, 270f, 360 * progress, false, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val size = context.dpToPx(4f)
        // Insets the rectangle by 4dp on every side; at 100×100 px with 4dp = 8 px, the rectangle
        // runs from 8,8 to 92,92.
        rectF = android.graphics.RectF(size.toFloat(), size.toFloat(), (w - size).toFloat(), (h - size).toFloat())
    }


}
