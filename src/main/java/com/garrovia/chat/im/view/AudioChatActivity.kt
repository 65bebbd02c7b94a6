/*
 * Runs the screen for a one-to-one audio call, in both the outgoing and the incoming role. Call
 * state lives on the shared AudioManager object, so this activity, the event handlers and the
 * floating window all read the same call info, room response and stream flags. initView reads the
 * call info from the intent and picks the layout. initData creates the room, and initListener
 * subscribes to LiveEventBus events that drive the UI. Room-created, stream-added, exit, cancel
 * and timeout events start the timer or end the call. Any path that ends the call goes through
 * stopCall, and onDestroy resets AudioManager.
 */
package com.garrovia.chat.im.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.manager.vga.AudioManager
import com.garrovia.chat.common.model.VideoChatRepository
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.ClickThrottle
import com.garrovia.chat.common.util.PermissionJumper
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.common.view.ColorFilterBlurTransformation
import com.garrovia.chat.im.R
import com.garrovia.chat.im.service.FloatingAudioWindowService
import com.garrovia.chat.im.vm.EditTextGuard
import popup.PopupBuilder
import app.binding2.AudioChatBinding
import image.ImageOptions
import image.ImageLoader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 语音聊天页面
 */
@Route(path = "/audio/chat")
class AudioChatActivity : BaseActivity<AudioChatBinding>(), View.OnClickListener {

    /**
     * Built on first use; only closeRoom uses it.
     */
    private val repository by lazy { VideoChatRepository() }

    /**
     * Once set, onCallCancelOrTimeout ignores the event and onExitRoom leaves the status text
     * alone, so a call ended here keeps its own message.
     */
    private var callEnded = false // true表示已经挂断或拒接了

    /**
     * Set when the call moves to the floating window, so onDestroy keeps the shared call state.
     */
    private var movedToFloating = false

    /**
     * 停止通话
     * @param needFinish true表示需要finish activity
     */
    private fun stopCall(needFinish: Boolean = true) {
        // Every call control is disabled first, so no tap can reach AudioManager while the room is
        // being left.
        binding.ivSmall.isEnabled = false
        binding.tvAnswerHangup.isEnabled = false
        binding.tvMicrophone.isEnabled = false
        binding.tvLoudspeaker.isEnabled = false
        binding.tvMicrophone.isEnabled = false
        binding.tvCalledHangup.isEnabled = false
        binding.tvCalledAnswer.isEnabled = false
        // Stopping the chronometer freezes the shown duration at the moment the call ends.
        binding.tvStatus.stop()
        AudioManager.stopPullPushExitRoom()
        if (needFinish) {
            // The two-second delay keeps the final status text visible before closing; onDestroy
            // removes this pending callback through the root's handler if the activity goes away
            // sooner.
            binding.root.postDelayed({
                finish()
            }, 2000)
        }
    }

    override fun createBinding(): AudioChatBinding = AudioChatBinding.inflate(layoutInflater)

    override fun initStatusBar() {
        ImmersionBar.with(this).init()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // 页面调用安全校验
        val callerPkg = this.packageName
        // On failure a toast is shown and the activity finishes one second later; the early return
        // skips the rest of the view setup.
        if (!EditTextGuard.isAllowedPackage(callerPkg)) {
            AppToast.show("权限不足")
            MainScope().launch {
                delay(1000)
                finish()
            }
            return
        }
        // Stops the floating call window so the call is shown only on this screen.
        stopFloatingService()
        // The call info is stored on AudioManager, where event handlers and the floating window
        // read it; a missing extra or an empty userId calls finish, but the lines below still run
        // with those values.
        AudioManager.callInfo = intent.getParcelableExtra("INFO_KEY")
        AudioManager.callInfo?.userId?.let {
            if (it.isEmpty()) {
                finish()
            }
        } ?: finish()
        UserManager.instance.frozenFlag = true

        UserManager.instance.payingIdSecond = AudioManager.callInfo?.userId

        // 主被叫不一样
        if (AudioManager.callInfo?.type == 2) {
            binding.clCalling.visibility = View.GONE
            binding.clCalled.visibility = View.VISIBLE
            binding.tvStatus.text = AudioManager.callInfo?.callContent
        } else {
            binding.clCalling.visibility = View.VISIBLE
            binding.clCalled.visibility = View.GONE
            binding.tvStatus.text = getString(R.string.call_wait_other_answer)
        }
        binding.tvName.text = AudioManager.callInfo?.nickname
        // The same faceUrl feeds the blurred, color-filtered background and the portrait, which
        // loadImage draws with a 20dp corner radius.
        ImageLoader.instance.loadIntoWithOptions(
                binding.ivBg,
                AudioManager.callInfo?.faceUrl,
                ImageOptions.create().transform(ColorFilterBlurTransformation())
        )
        ImageLoader.instance.loadDrawableNoTransform(binding.ivPortrait, AudioManager.callInfo?.faceUrl)
        binding.ivPortrait.loadImage(
                url = AudioManager.callInfo?.faceUrl,
                bg = dpToPx(20f)
        )
        // When isSpeakerOn is set, the UI is restored from AudioManager state instead of ringing;
        // initData checks the same flag and skips room creation.
        if (AudioManager.isSpeakerOn) {
            showCallContent()
            startTimer()
            // The inverted flags become check states; e.g. isProximityEnabled false gives
            // updateMicrophoneState(true), so the text is microphone_close, publishEnabled is true
            // and the button is unchecked.
            updateMicrophoneState(!AudioManager.isProximityEnabled)
            updateSpeakerState(!AudioManager.isMicMuted)
            // The stored streamId is passed as the hint text; showChargeHint then clears both
            // streamId and recording, so the hint is not shown again on the next restore.
            if (AudioManager.isRecording) {
                showChargeHint(AudioManager.streamId)
            }
        } else if (AudioManager.callInfo?.type == 1) {
            // 播放提示音
            AudioManager2.instance.playRingtone(R.raw.audio_video_ring)
        }
        // 设置点击监听
        binding.ivSmall.setOnClickListener(this)
        binding.tvAnswerHangup.setOnClickListener(this)
        binding.tvCalledAnswer.setOnClickListener(this)
        binding.tvCalledHangup.setOnClickListener(this)
        binding.tvMicrophone.setOnClickListener(this)
        binding.tvLoudspeaker.setOnClickListener(this)
        binding.layoutCharge.tvCharge.setOnClickListener(this)
        binding.tvCharge.setOnClickListener(this)
    }

    override fun initData() {
        // Type 1 creates the calling room and any other type the called room; the result comes
        // back through CREATE_ROOM_DATA and onCreateRoomResult.
        if (!AudioManager.isSpeakerOn) {
            if (AudioManager.callInfo?.type == 1) {
                AudioManager.createCallingRoom("1")
            } else {
                AudioManager.createCalledRoom("1")
            }
        }
    }

    override fun initListener() {
        // 首先得初始化好相关
        AudioManager.initSensorsAndWakeLock()
        // 充值状态
        LiveEventBus.get<Any>("DIALOG_PAY_RESULT").observeSticky(this) {
            updateChargeNotice(it as Boolean)
        }
        // 通话中提示即将耗尽
        LiveEventBus.get<Any>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").observe(this) {
            showChargeHint(it as String?)
        }
        // 当前程序处于后台，进入悬浮窗
        LiveEventBus.get<Any>("APP_BACKGROUND").observe(this) {
            onAppBackground(it as Boolean)
        }
        // VGA 跳转到其他页面，开启悬浮窗
        LiveEventBus.get<Any>("VGA_TO_OTHER_PAGE_EVENT").observe(this) {
            onLeaveVgaPage(it as Boolean?)
        }
        // 收到取消或者过期消息
        LiveEventBus.get<Any>("IM_CALL_CANCEL_OR_TIMEOUT").observe(this) {
            onCallCancelOrTimeout(it as String?)
        }
        // 充值人是否正在购买
        LiveEventBus.get<Any>("USER_IS_PAY").observeSticky(this) {
            updateRechargeStatus(it as Map<String?, Boolean?>?)
        }
        // 创建房间结果
        LiveEventBus.get<Any>("CREATE_ROOM_DATA").observe(this) {
            onCreateRoomResult(it as ApiResponse<*>)
        }
        // 对方推流——开始通话
        LiveEventBus.get<Any>("ADD_STREAM_DATA").observe(this) {
            onAddStream(it as String?)
        }
        // 退出房间
        LiveEventBus.get<Any>("EXIT_ROOM_DATA").observe(this) {
            onExitRoom(it as Boolean)
        }
        // 超时事件
        LiveEventBus.get<Any>("CALL_TIMEOUT_DATA").observe(this) {
            onCallTimeout(it)
        }
        // 对方拒绝通话
        LiveEventBus.get<Any>("REFUSE_ANSWER_DATA").observe(this) {
            handleRefuseAnswer(it as ApiResponse<*>)
        }
    }

    private fun handleRefuseAnswer(response: ApiResponse<*>) {
        // A successful refusal closes after the same two-second pause as stopCall; a failed one
        // closes at once.
        if (response.isSuccess) {
            binding.root.postDelayed({ finish() }, 2000)
        } else {
            finish()
        }
    }

    private fun updateChargeNotice(recharged: Boolean) {
        binding.layoutCharge.root.visibility = if (recharged) View.GONE else View.VISIBLE
    }

    private fun updateRechargeStatus(payingMap: Map<String?, Boolean?>?) {
        // The map is keyed by the caller's userId; only an explicit true shows the recharging
        // text. A missing key, null or false restores targetNickname from the room response.
        if (payingMap?.get(AudioManager.callInfo?.userId) == true) {
            binding.tvName.text = "对方正在充值中..."
        } else {
            binding.tvName.text = AudioManager.roomResponse?.targetNickname
        }
    }

    private fun onCreateRoomResult(response: ApiResponse<*>) {
        // Code 1995 keeps the screen open and shows the response message in the charge hint; any
        // other failure finishes.
        if (response.isSuccess) {
            showCallContent()
            binding.tvName.text = AudioManager.roomResponse?.targetNickname
        } else if (response.code == 1995) {
            // 钻石余额不足
            showChargeHint(response.msg)
        } else {
            finish()
        }
    }

    private fun onAppBackground(background: Boolean) {
        // The floating window opens only if overlay permission is already granted; otherwise the
        // screen stays as it is.
        if (background && Settings.canDrawOverlays(this)) {
            moveToFloatingWindow()
        }
    }

    private fun onLeaveVgaPage(leave: Boolean?) {
        // The event value is ignored; any such event moves the call to the floating window when
        // permission is granted.
        if (Settings.canDrawOverlays(this)) {
            moveToFloatingWindow()
        }
    }

    private fun onCallCancelOrTimeout(roomId: String?) {
        // The room id is matched against both the room response and the call info. A caller whose
        // peer has not streamed yet sees the no-answer text, and everyone else sees that the other
        // side hung up.
        if (!callEnded && (roomId == AudioManager.roomResponse?.roomId || roomId == AudioManager.callInfo?.roomId)) {
            binding.tvCallingStatus.text = if (AudioManager.callInfo?.type == 1 && !AudioManager.hasStream) {
                getString(R.string.video_call_no_answer)
            } else {
                getString(R.string.call_other_handup)
            }
            stopCall()
        }
    }

    private fun onExitRoom(self: Boolean) {
        // stopCall runs on every exit event; the status text is written only for self exits that
        // were not ended here.
        if (self && !callEnded) {
            binding.tvCallingStatus.text = getString(R.string.call_other_handup)
        }
        stopCall()
    }

    /**
     * The stream id is unused; startTimer switches layout and starts counting only when
     * AudioManager.hasStream is set.
     */
    private fun onAddStream(streamId: String?) {
        startTimer()
    }

    private fun onCallTimeout(any: Any?) {
        stopCall()
    }

    override fun onClick(v: View?) {
        if (ClickThrottle.isRapidClick()) {
            return
        }
        when (v) {
            binding.ivSmall -> {
                // Passing true makes requestOverlayPermission show the permission dialog when
                // overlay permission is missing.
                requestOverlayPermission(true)
            }
            // 点击接听
            binding.tvCalledAnswer -> {
                // Answering goes through closeRoom with the room id, or an empty string when there
                // is no room response.
                closeRoom(AudioManager.roomResponse?.roomId ?: "")
            }
            // 点击拒绝
            binding.tvCalledHangup -> {
                // callEnded is set before the hang-up calls so that later cancel or exit events do
                // not overwrite the status; the screen closes once REFUSE_ANSWER_DATA reaches
                // handleRefuseAnswer.
                callEnded = true
                binding.ivSmall.isEnabled = false
                AudioManager.answerOrHangup(2)
                AudioManager.refuseAnswer()
            }
            binding.tvMicrophone -> {
                // isChecked is read before it is updated, so each tap toggles; e.g. checked true
                // gives setProximityEnabled(false) and updateMicrophoneState(true), which unchecks
                // the button.
                AudioManager.isProximityEnabled = !binding.tvMicrophone.isChecked
                updateMicrophoneState(binding.tvMicrophone.isChecked)
            }
            binding.tvLoudspeaker -> {
                AudioManager.isMicMuted = !binding.tvLoudspeaker.isChecked
                updateSpeakerState(binding.tvLoudspeaker.isChecked)
            }
            binding.tvAnswerHangup -> {
                // A confirmation is asked only once the remote stream exists; before that, the tap
                // hangs up at once.
                if (AudioManager.hasStream) {
                    BaseDialog.show(this,
                            titleTxt = "",
                            contentTxt = getString(R.string.hand_up_audio_call_hint, AudioManager.callInfo?.nickname),
                            confirmTxt = getString(R.string.hand_up),
                            cancelTxt = getString(R.string.continue_audio_call),
                            onConfirm = {
                                endCall()
                            }
                    )
                } else {
                    endCall()
                }
            }
            binding.tvCharge, binding.layoutCharge.tvCharge -> {
                // nativePay 1 opens the in-app diamond dialog; any other value opens the recharge
                // web page.
                CommonConfigManager.instance.observeRechargeSelected { type ->
                    if (type.nativePay == 1) {
                        BuyDiamondListDialog.show(2, BuyDiamondDialogFrontPage.AUDIO_CHAR_GO.frontPage,
                            BuyDiamondDialogType.AUDIO.type)
                    } else {
                        WebManager.openWebPage(H5Url.rechargeUrl)
                    }
                }
            }
        }
    }

    /**
     * 结束通话
     */
    fun endCall() {
        // The same answerOrHangup(2) call is used by the refuse branch in onClick.
        AudioManager.answerOrHangup(2) // 挂断
        callEnded = true
        binding.tvAnswerHangup.isEnabled = false
        binding.tvCallingStatus.text = getString(R.string.end_of_call)
        stopCall()
    }

    /**
     * 显示通话文案
     */
    fun showCallContent() {
        // Nothing changes when there is no room response yet.
        AudioManager.roomResponse?.run {
            binding.tvAudioPrice.text = callContent
        }
    }

    /**
     * 开始计时
     */
    fun startTimer() {
        // Using streamStartTime as the base makes the timer count from the start of the stream, so
        // a restored screen shows the full elapsed time.
        if (AudioManager.hasStream) {
            binding.clCalling.visibility = View.VISIBLE
            binding.clCalled.visibility = View.GONE
            binding.tvStatus.base = AudioManager.streamStartTime
            binding.tvStatus.start()
        }
    }

    /**
     * 进入到小窗口状态
     */
    fun moveToFloatingWindow() {
        try {
            UserManager.instance.frozenFlag = true
            // On Android P and later, a window whose cutout mode is NEVER returns without starting
            // the service; any exception while starting the service is printed and the activity
            // stays open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val displayCutout = window.attributes.layoutInDisplayCutoutMode
                if (displayCutout == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER)
                    return
            }
            // 开启悬浮窗服务
            val service = Intent(this, FloatingAudioWindowService::class.java)
            ContextCompat.startForegroundService(this, service)
            movedToFloating = true
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示充值提示
     * @param tip 提示文案
     */
    fun showChargeHint(tip: String?) {
        // A null or empty tip keeps the banner's existing text.
        if (!tip.isNullOrEmpty()) {
            binding.layoutCharge.tvHint.text = tip
        }
        binding.layoutCharge.root.visibility = View.VISIBLE
        // Each call registers a new recharge-selection observer, which opens either the native
        // dialog or the web page.
        CommonConfigManager.instance.observeRechargeSelected { type ->
            if (type.nativePay == 1) {
                BuyDiamondListDialog.show(2, BuyDiamondDialogFrontPage.AUDIO_CHAR_GO.frontPage,
                    BuyDiamondDialogType.AUDIO.type)
            } else {
                AppToast.show("钻石不足，请充值")
                WebManager.openWebPage(H5Url.rechargeUrl)
            }
        }
        // 需要提示充值了
        AudioManager.streamId = ""
        AudioManager.isRecording = false
    }

    @SuppressLint("ObsoleteSdkInt")
    fun requestOverlayPermission(closeCallingActivity: Boolean) {
        // When permission is missing and the argument is false, nothing happens.
        if (Settings.canDrawOverlays(this)) {
            // 有权限了，直接进入
            moveToFloatingWindow()
        } else {
            // 没权限了，请求开启
            if (closeCallingActivity) {
                PopupBuilder.Builder(this)
                        .asCustom(BasePermissionRefusedDialog(this,
                                getString(R.string.open_overlay_window_hint),
                                R.mipmap.ic_floating_permission,
                                getString(R.string.open),
                                onSetting = {
                                    PermissionJumper.openOverlaySettings(this)
                                }))
                        .show()
            }
        }
    }

    private fun updateMicrophoneState(check: Boolean) {
        // Check state and publishing are opposite: true means publishEnabled with an unchecked
        // button, false means no publishing with a checked button.
        if (check) {
            binding.tvMicrophone.text = getString(R.string.microphone_close)
            AudioManager.setPublishEnabled(true)
            binding.tvMicrophone.isChecked = false
        } else {
            AudioManager.setPublishEnabled(false)
            binding.tvMicrophone.text = getString(R.string.microphone_open)
            binding.tvMicrophone.isChecked = true
        }
    }

    private fun updateSpeakerState(check: Boolean) {
        // A checked speaker button goes with audioEnabled true, and an unchecked one with
        // audioEnabled false.
        if (check) {
            AudioManager.setAudioEnabled(false)
            binding.tvLoudspeaker.text = getString(R.string.loud_speak_close)
            binding.tvLoudspeaker.isChecked = false
        } else {
            AudioManager.setAudioEnabled(true)
            binding.tvLoudspeaker.text = getString(R.string.loud_speak_open)
            binding.tvLoudspeaker.isChecked = true
        }
    }

    /**
     * The empty override swallows the back key, so the screen is left only through the call
     * controls or the floating window.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Pending delayed finish callbacks are dropped first, then reset clears the shared call
        // state that other screens read, unless the call continues in the floating window.
        binding.root.handler?.removeCallbacksAndMessages(null)
        if (!movedToFloating) {
            AudioManager.reset()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        AudioManager.unregisterSensor()
    }

    override fun onResume() {
        super.onResume()

        // started is cleared on every resume, before the sensor is registered again.
        AudioManager.started = false
        AudioManager.registerSensor()
    }

    @SuppressLint("CheckResult")
    fun closeRoom(roomId: String) {
        // On success the type is set to 3, the in-call layout is shown, the answer is sent and the
        // room user info is refreshed; the timer waits for ADD_STREAM_DATA. Code 1995 shows the
        // charge hint, and any other result leaves the incoming-call layout in place.
        launchRequest(lifecycleScope,
                request = { repository.closeRoom(roomId) },
                success = {
                    if (it.isSuccess) {
                        AudioManager.callInfo?.type = 3//标记已接听
                        binding.clCalling.visibility = View.VISIBLE
                        binding.clCalled.visibility = View.GONE
                        AudioManager.answerOrHangup(1) // 接听
                        AudioManager.updateRoomUserInfo()
                    } else if (it.code == 1995) {
                        // 钻石余额不足
                        showChargeHint("余额不足，充值后可以与TA通话哦～")
                    }
                }
        )
    }

    private fun stopFloatingService() {
        // Stops the floating window service started by moveToFloatingWindow.
        stopService(Intent(this@AudioChatActivity, FloatingAudioWindowService::class.java))
    }
}
