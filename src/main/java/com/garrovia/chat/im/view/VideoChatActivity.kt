/*
 * Runs the one-to-one video call screen on top of the shared VideoManager singleton. That
 * singleton holds the call info, room response, stream flags and player state, so they survive
 * when this screen closes into a floating window and is opened again. initView either starts a
 * fresh call (ring plus caller or called controls) or, when VideoManager reports a call in
 * progress, rebuilds the connected or waiting layout and replays pending notices; initData then
 * creates a room only for a fresh call. After that, LiveEventBus events drive the screen: room
 * creation, stream push and arrival, remote exit or timeout, gifts, warnings, payment state and
 * backgrounding. One onClick routes every control, and hang-ups end in finishCall while
 * enterFloatingWindow hands the call to a service and closes only this screen.
 */
package com.garrovia.chat.im.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.findBeautySwitch
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setTextIfNotEmpty
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.GiftManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.manager.vga.VideoManager
import com.garrovia.chat.common.model.VideoChatRepository
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.ClickThrottle
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.PermissionJumper
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.common.view.GiftView
import com.garrovia.chat.im.R
import com.garrovia.chat.im.adapter.CustomMessageAdapter
import com.garrovia.chat.im.service.FloatingVideoWindowService
import com.garrovia.chat.im.vm.EditTextGuard
import com.garrovia.chat.im.widget.DragSmallVideoLayout
import compat.ServiceLauncher
import databinding.ActivityVideoChatBinding
import app.binding2.ItemCallTipBinding
import image.ImageLoader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import menupopup.AnchorPopup
import popup.PopupFactory

@Route(path = "/video/chat")
class VideoChatActivity : BaseActivity<ActivityVideoChatBinding>(), View.OnClickListener {
	/**
	 * Set once the local user refuses or hangs up; the cancel/timeout handler then skips
	 * finishing, and the exit-room handler skips its toast.
	 */
	private var handedUp = false
	private var connected = false

	private var giftView: GiftView? = null
	/**
	 * Mirrors the payment state reported by GiftManager's callback in onClick; while it is true,
	 * gift taps are ignored.
	 */
	private var giftPaying = false
	private var giftManager: GiftManager? = null
	/**
	 * Kept so that a new warning or onDestroy can cancel the running countdown.
	 */
	private var countDownTimer: CountDownTimer? = null
	/**
	 * Serializes every change the big-gift handler makes to the shared top gift list.
	 */
	private val messageLock = Any()
	private val repository by lazy { VideoChatRepository() }
	/**
	 * The first big gift in this screen attaches the adapter and resets the shared list to that
	 * single message; later gifts only append.
	 */
	private var firstGiftMessage = true

	/**
	 * Built over VideoManager.topGiftData; this screen edits that list directly and then calls
	 * notifyDataSetChanged to redraw it.
	 */
	private val chatAdapter by lazy {
		CustomMessageAdapter(
			this, VideoManager.instance.topGiftData
		)
	}


	override fun createBinding(): ActivityVideoChatBinding = ActivityVideoChatBinding.inflate(layoutInflater)

	override fun initStatusBar() {
		ImmersionBar.with(this).init()
	}

	override fun initView() {
		// A failed package check shows a toast and closes the screen after one second; the early
		// return also skips listener wiring and tip list setup.
		if (!EditTextGuard.isAllowedPackage(packageName)) {
			AppToast.show("权限不足")
			MainScope().launch {
				delay(1000)
				finish()
			}
			return
		} else {
			// Starts with the mic on (publishing, both mic buttons unchecked, offering "Mic off"),
			// and stops the floating service because the call is shown here again.
			updateMicrophone(true)
			stopFloatingService()
			window.setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
			)
			VideoManager.instance.run {
				// Call info comes from the "INFO_KEY" extra; missing info or an empty user id ends
				// the screen.
				callInfo = intent.getParcelableExtra("INFO_KEY")
				if (callInfo == null || callInfo?.userId.isNullOrEmpty()) {
					finish()
				}
				giftPlaying = false
				UserManager.getInstance().let {
					it.mutedFlag = true
					it.payingIdSecond = callInfo?.userId
				}
				// Camera flag derivation: it starts from the saved preference (default true). A
				// non-null, non-zero fastMatchLogId replaces it with callInfo.isCamera, and a
				// non-male user always gets true. Example: a male user with saved false,
				// fastMatchLogId 7 and isCamera true gets true; the same user with fastMatchLogId
				// 0 keeps false.
				simpleRelease = MmkvUtil.getBoolean("VIDEO_CAMERA_CLOSE", true)
				if (callInfo?.fastMatchLogId != null) {
					if (callInfo?.fastMatchLogId != 0) {
						simpleRelease = callInfo?.isCamera == true
					}
				}
				when (UserManager.getInstance().isMale) {
					false -> simpleRelease = true
					else -> {}
				}
				// A call still held by VideoManager means the screen is being reopened. Notices
				// saved while it was away are shown once here, and their flags are cleared so the
				// next reopen does not repeat them.
				if (connected) {
					if (videoEnabled) showChargeNotice(roomNotice)
					if (cameraOn) {
						pendingGiftId?.let {
							BaseDialog.show(
								this@VideoChatActivity,
								titleTxt = "温馨提示",
								contentTxt = it,
								confirmTxt = "我知道了",
								dismissOutside = false, showCancel = false
							)
						}
						cameraOn = false
						pendingGiftId = ""
					}
					if (speakerOn) {
						currentMessage?.let { showMessage(it) }

						speakerOn = false
						currentMessage = null
					}
					// With a remote stream, the connected controls and players are rebuilt.
					// Otherwise the waiting controls return without replaying the ring, and the
					// players follow giftEnabled.
					if (hasStream) {
						bindCallInfo()
						setupConnectedUi()
						refreshPlayers()
					} else {
						updateCallUi(false)
						bindCallInfo()
						refreshLayout()
					}
				} else {
					ImageLoader.load(binding.ivBg, callInfo?.faceUrl)
					updateCallUi(true)
				}
				binding.ivLeftAvatar.loadImage(
					callInfo?.faceUrl,
					numberDpToPx(17)
				)
				bindFaceUnity(binding.faceUnityView)
			}

		}


		// Every control shares the single onClick below, which tells them apart by view identity.
		binding.run {

			smallImage.setOnClickListener(this@VideoChatActivity)
			ivReport.setOnClickListener(this@VideoChatActivity)
			ivSwitchCamera.setOnClickListener(this@VideoChatActivity)
			ivTopClose.setOnClickListener(this@VideoChatActivity)
			layoutCharge.tvCharge.setOnClickListener(this@VideoChatActivity)
			chargeText.setOnClickListener(this@VideoChatActivity)

			ctvFemaleCalledHandup.setOnClickListener(this@VideoChatActivity)
			ctvFemaleCalledAnswer.setOnClickListener(this@VideoChatActivity)

			ctvFemaleCallingClose.setOnClickListener(this@VideoChatActivity)
			ctvFemaleCallingBeauty.setOnClickListener(this@VideoChatActivity)

			ctvFemaleConnectBeauty.setOnClickListener(this@VideoChatActivity)
			ctvFemaleConnectClose.setOnClickListener(this@VideoChatActivity)
			ctvFemaleConnectGift.setOnClickListener(this@VideoChatActivity)
			ctvFemaleConnectMic.setOnClickListener(this@VideoChatActivity)

			ctvMaleCalledAnswer.setOnClickListener(this@VideoChatActivity)
			ctvMaleCalledCamera.setOnClickListener(this@VideoChatActivity)
			ctvMaleCalledHandup.setOnClickListener(this@VideoChatActivity)

			ctvMaleCallingCamera.setOnClickListener(this@VideoChatActivity)
			ctvMaleCallingBeauty.setOnClickListener(this@VideoChatActivity)
			ctvMaleCallingClose.setOnClickListener(this@VideoChatActivity)
			ctvMaleConnectBeauty.setOnClickListener(this@VideoChatActivity)
			ctvMaleConnectCamera.setOnClickListener(this@VideoChatActivity)
			ctvMaleConnectClose.setOnClickListener(this@VideoChatActivity)

			faceUnityLayout.setOnClickListener(this@VideoChatActivity)

			ctvMaleConnectGift.setOnClickListener(this@VideoChatActivity)
			ctvMaleConnectMic.setOnClickListener(this@VideoChatActivity)

		}

		initTipList()
	}


	override fun initData() {
		VideoManager.instance.run {
			// Room creation runs only for a fresh call: type 1 takes createCallingRoom, and any
			// other type takes createCalledRoom.
			if (!connected) if (callInfo?.type == 1) {
				createCallingRoom("2")
			} else {
				createCalledRoom("2")
			}
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun initListener() {

		LiveEventBus.get<Boolean>("VIDEO_CARD_VISIBLE").observe(this) {
			binding.tvExperiencePrice.visibility = if (it) View.VISIBLE else View.GONE
		}

		// When a refresh arrives with an empty shared gift list, the list is hidden instead of
		// redrawn.
		LiveEventBus.get<Boolean>("TOP_GIF_UPDATE").observe(this) {
			if (VideoManager.instance.topGiftData.isNotEmpty()) {
				chatAdapter.notifyDataSetChanged()
			} else {
				binding.rvTopGift.isVisible = false
			}
		}

		// A true payment result hides the charge notification; false shows it again.
		LiveEventBus.get<Boolean>("DIALOG_PAY_RESULT").observe(this) {
			binding.layoutCharge.root.run {
				this.visibility = if (it) View.GONE else View.VISIBLE
			}
		}

		// Going to the background hands the call to the floating window, but only when overlay
		// permission is already granted; this path never asks for the permission.
		LiveEventBus.get<Boolean>("APP_BACKGROUND").observe(this) {
			TTMonitor.report(TTMonitorLogType.room, "APP_BACKGROUND:$it")
			if (it && Settings.canDrawOverlays(this)) enterFloatingWindow()
		}

		// Unlike the background event, this event ignores the posted value.
		LiveEventBus.get<Boolean>("VGA_TO_OTHER_PAGE_EVENT").observe(this) {
			if (Settings.canDrawOverlays(this)) enterFloatingWindow()
		}

		LiveEventBus.get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").observe(this) {
			showChargeNotice(it)
		}

		LiveEventBus.get<String>("VIDEO_VIOLATIONS_WARN").observe(this) {
			BaseDialog.show(
				this@VideoChatActivity,
				titleTxt = "温馨提示",
				contentTxt = it,
				confirmTxt = "我知道了",
				dismissOutside = false, showCancel = false
			)
		}

		LiveEventBus.get<ImMessageInfo>("VIDEO_WARNING_NEW").observe(this) { showMessage(it) }

		// The event carries a room id; a match against either the room response or the call info
		// ends the call, unless it was already ended locally.
		LiveEventBus.get<String>("IM_CALL_CANCEL_OR_TIMEOUT").observe(this) {
			VideoManager.instance.run {
				if (!handedUp && (it == roomResponse?.roomId || it == callInfo?.roomId)) {
					TTMonitor.report(TTMonitorLogType.room, "IM_CALL_CANCEL_OR_TIMEOUT")
					finishCall()
				}
			}

		}

		// Sticky observation also delivers the last posted map on subscribe, so a payment state
		// posted before this screen opened still applies. Only the current peer's entry counts,
		// and micMuted stops bindCallInfo from overwriting the notice with the nickname.
		LiveEventBus.get<Map<String?, Boolean?>>("USER_IS_PAY").observeSticky(this) {
			VideoManager.instance.run {
				val b = it[callInfo?.userId]
				if (b == true) {
					micMuted = true
					binding.leftName.text = "对方正在充值中..."
				} else {
					micMuted = false
					binding.leftName.text = roomResponse?.targetNickname
				}
			}
		}

		LiveEventBus.get<ImMessageInfo>("IM_RECEIVE_BIG_GIFT").observe(this) { message ->
			if (message.userId == VideoManager.instance.callInfo?.userId && VideoManager.instance.hasStream) {
				try {
					synchronized(messageLock) {
						message.msgTime = System.currentTimeMillis()
						if (firstGiftMessage) {
							firstGiftMessage = false
							binding.rvTopGift.run {
								layoutManager = LinearLayoutManager(this@VideoChatActivity)
								adapter = chatAdapter
							}
							VideoManager.instance.topGiftData.run {
								clear()
								add(message)
							}
							// Any pending refresh is removed before one is scheduled for one
							// second later, so at most one stays queued.
							VideoManager.instance.handler.removeMessages(VideoManager.instance.MSG_REFRESH_GIFTS)
							VideoManager.instance.handler.sendEmptyMessageDelayed(VideoManager.instance.MSG_REFRESH_GIFTS, 1000)
						} else {
							// Once the list holds two or more entries, the oldest is dropped
							// before appending. Example: [A, B] plus C gives [B, C].
							if (VideoManager.instance.topGiftData.isNotEmpty()) {
								if (VideoManager.instance.topGiftData.size >= 2) VideoManager.instance.topGiftData.removeAt(0)
								VideoManager.instance.topGiftData.add(message)
							} else {
								VideoManager.instance.topGiftData.add(message)
							}
						}
						binding.rvTopGift.isVisible = true
						chatAdapter.notifyDataSetChanged()
						// Gifts that carry a custom payload also play their animation at the given
						// level.
						message.customBean?.let {
							showGift(it.svga, it.svgaLevel)
						}
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
		}

		// On success, the local preview goes into the small player only when the camera flag is
		// on. Code 1995 keeps the screen open and shows the charge notice with the server message;
		// any other failure closes the screen.
		LiveEventBus.get<ApiResponse<*>>("CREATE_ROOM_DATA").observe(this) {
			if (it.isSuccess) {
				if (VideoManager.instance.simpleRelease) VideoManager.instance.startLocalPreview(binding.tvSmallPlayer)
				bindCallInfo()
			} else if (it.code == 1995) {
				showChargeNotice(it.msg)
			} else {
				finish()
			}
		}

		LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").observe(this) {
			// A true value gets a toast unless the local user already hung up; the room is exited
			// either way.
			if (it && !handedUp) AppToast.show(getString(R.string.call_other_handup))
			finishCall()
		}

		// When the own stream is pushed, the small player shows video if the camera flag is on,
		// and the own avatar otherwise.
		LiveEventBus.get<Boolean>("PUSH_STREAM_DATA").observe(this) {
			if (VideoManager.instance.simpleRelease) {
				binding.tvSmallPlayer.isVisible = true
			} else {
				binding.tvSmallPlayer.isVisible = false
				ImageLoader.load(binding.ivSmallAvatar, UserManager.getInstance().userInfo?.avatar)
			}
		}

		LiveEventBus.get<String>("ADD_STREAM_DATA").observe(this) {
			setupConnectedUi()
			// setupConnectedUi shows the connect controls again, so they are hidden once more
			// while the beauty panel is open.
			if (binding.faceUnityLayout.isVisible) refreshCallLayout(true)
			refreshPlayers()
		}

		LiveEventBus.get<Any>("CALL_TIMEOUT_DATA").observe(this) {
			finishCall()
		}

		binding.smallVideoLayout.callback = object : DragSmallVideoLayout.OnTapListener {
			// Each tap swaps the big and small views, and giftEnabled records which side now holds
			// what. Taps are refused while a warning countdown runs. With a stream, remote and
			// local video trade places; without one, the local preview moves between big and
			// small.
			override fun onTap() {
				VideoManager.instance.run {
					if (giftPlaying) {
						AppToast.show("违规惩罚中，暂不允许切换...")
						return
					}
					if (hasStream) {
						if (giftEnabled) {
							showRemoteBigPlayer()
							giftEnabled = false
						} else {
							showLocalBigPlayer()
							giftEnabled = true
						}
					} else {
						if (giftEnabled) {
							showCallingLayout()
							giftEnabled = false
						} else {
							showSmallFaceLayout()
							giftEnabled = true
						}
					}
				}
			}
		}
	}

	override fun onDestroy() {
		// The timer is cancelled first so its onFinish cannot touch views of a destroyed screen.
		// The beauty switch state is stored in VideoManager before onActivityDestroy runs.
		countDownTimer?.cancel()
		giftManager?.dismiss(this, giftView)
		VideoManager.instance.run {
			faceUnityChecked = binding.faceUnityView.findBeautySwitch().isChecked
			onActivityDestroy()
		}
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		VideoManager.instance.run {
			// Clears the floating flag that enterFloatingWindow set, because the screen is in
			// front again; cash is refreshed only if a gift manager was already created.
			started = false
		}
		giftManager?.refreshCash()
	}

	/**
	 * For a male user the whole calling group toggles; otherwise only the beauty button and its
	 * row toggle.
	 */
	private fun updateCallingButtons(loop: Boolean) {
		if (UserManager.getInstance().isMale) {
			binding.clMaleCalling.isVisible = loop
		} else {
			binding.ctvFemaleCallingBeauty.isVisible = loop
			binding.llFemaleCallingBeauty.isVisible = loop
		}
	}

	private fun updateConnectButtons(startLoop: Boolean) {
		if (UserManager.getInstance().isMale) {
			binding.clMaleConnect.isVisible = startLoop
		} else {
			binding.clFemaleConnect.isVisible = startLoop
		}
	}

	private fun startCall(roomId: String) {
		// On success, the close button and tip are hidden and the call is marked type 3 before the
		// answer and connected UI steps. Code 1995 shows a fixed charge notice; other failures
		// leave the screen unchanged.
		lifecycleScope.launchRequest({ repository.createRoom(roomId) }, {
			if (it.isSuccess) {
				binding.ivTopClose.isVisible = false
				binding.calledTip.isVisible = false
				VideoManager.instance.run {
					callInfo?.type = 3
					// The callee logs in to the room once it answers (onRoomCreated skips it for type 2).
					loginInProgress = true
					answerOrHangup(1)
					setupConnectedUi()
					updateRoomUserInfo()
				}
			} else if (it.code == 1995) {
				showChargeNotice("余额不足，充值后可以与TA通话哦～")
			}
		})
	}

	private fun bindCallInfo() {
		VideoManager.instance.run {
			// Nothing is bound until roomResponse exists. The nickname is written only when
			// micMuted is false, the experience price only when non-empty, and the tip marquee is
			// skipped for type 2.
			roomResponse?.run {
				if (!micMuted) {
					binding.leftName.text = roomResponse?.targetNickname
				}
				binding.price.text = callContent
				binding.tvExperiencePrice.setTextIfNotEmpty(videoCardPrice)
				if (!giftVisible) binding.tvExperiencePrice.isVisible = false
				if (!tipList.isNullOrEmpty() && callInfo?.type != 2) binding.marqueeView.startWithList(tipList)
			}
		}
	}

	private fun initTipList() {
		binding.rvTipList.linear().setup {
			addType<String>(R.layout.item_call_tip)
			onBind {
				getBinding<ItemCallTipBinding>().tvCallTip.text = getModel<String>()
			}
			onClick(R.id.tvCallTip) {}
		}
	}

	private fun showMessage(message: ImMessageInfo) {
		val clWarning = binding.clWarning
		// Only a type 13 message shows the warning banner; any other type hides it. Setting
		// giftPlaying makes the switch controls refuse until the countdown ends. A warning aimed
		// at the local user also disables the camera and swaps their video for the avatar, and %s
		// in the content is replaced by a word naming either the local user or the other party.
		if (message.customBean?.type == 13) {
			clWarning.visibility = View.VISIBLE
			val data = message.customBean!!
			VideoManager.instance.giftPlaying = true
			startCountdown(data.duration.toLong())
			val userId = data.userId
			var result = data.content

			if (userId == UserManager.getInstance().uid) {
				result = result.replace("%s", "你")
				VideoManager.instance.setCameraEnabled(false)
				updatePlayerVisibility(false)
			} else {
				result = result.replace("%s", "对方")
			}

			binding.warningContent.text = result
		} else {
			clWarning.visibility = View.GONE
		}
	}

	private fun startCountdown(durationInSeconds: Long) {
		// 取消现有的定时器
		countDownTimer?.cancel()

		// 创建新的定时器
		countDownTimer = object : CountDownTimer(durationInSeconds * 1000, 1000) {
			// Integer division truncates. Example: a duration of 30 gives 30,000 ms with
			// one-second ticks, and 12,400 ms left shows 12s.
			override fun onTick(millisUntilFinished: Long) {
				binding.warningTime.text = "（${millisUntilFinished / 1000}s）"
			}

			// Reverses what showMessage did: the flag is cleared, the banner hidden and, when the
			// camera flag is on, the video shown again and the camera re-enabled.
			override fun onFinish() {
				VideoManager.instance.run {
					giftPlaying = false
					binding.clWarning.visibility = View.GONE
					if (simpleRelease) {
						updatePlayerVisibility(true)
						setCameraEnabled(true)
					}
					countDownTimer?.cancel()
				}
			}
		}.start()
	}


	/**
	 * isGiftEnabled decides where each avatar goes: true puts the own avatar small and the peer's
	 * face as the background, false swaps them. Example: updateVideoViews(false, true, true) hides
	 * the small player, shows the own avatar small, shows the big player, and uses the peer's face
	 * as the background.
	 */
	private fun updateVideoViews(showSmallPlayer: Boolean, showBigPlayer: Boolean, isGiftEnabled: Boolean) {
		val localAvatarUrl: String?
		val remoteAvatarUrl: String?

		if (isGiftEnabled) {
			localAvatarUrl = UserManager.getInstance().userInfo?.avatar
			remoteAvatarUrl = VideoManager.instance.callInfo?.faceUrl
		} else {
			localAvatarUrl = VideoManager.instance.callInfo?.faceUrl
			remoteAvatarUrl = UserManager.getInstance().userInfo?.avatar
		}

		binding.tvSmallPlayer.isVisible = showSmallPlayer
		ImageLoader.load(binding.ivSmallAvatar, localAvatarUrl)
		binding.tvBigPlayer.isVisible = showBigPlayer
		ImageLoader.load(binding.ivBg, remoteAvatarUrl)

	}


	/**
	 * Waiting-state layout chosen from giftEnabled, the same flag the drag tap toggles.
	 */
	private fun refreshLayout() {
		if (VideoManager.instance.giftEnabled) {
			showSmallFaceLayout()
		} else {
			showCallingLayout()
		}
	}

	/**
	 * true shows video and hides the own avatar; false does the reverse. Whether the small or the
	 * big side changes depends on giftEnabled.
	 */
	private fun updatePlayerVisibility(isSwitch: Boolean) {
		VideoManager.instance.run {
			if (giftEnabled) {
				ImageLoader.load(binding.ivSmallAvatar, UserManager.getInstance().userInfo?.avatar)
				binding.tvSmallPlayer.isVisible = isSwitch
				binding.ivSmallAvatar.isVisible = !isSwitch
			} else {
				binding.tvBigPlayer.isVisible = isSwitch
				binding.ivBg.isVisible = !isSwitch
				ImageLoader.load(binding.ivBg, UserManager.getInstance().userInfo?.avatar)
			}

		}
	}

	/**
	 * Local preview goes big and the peer's face small; with the camera flag off, the big player
	 * is hidden behind the own avatar.
	 */
	private fun showCallingLayout() {
		binding.tvSmallPlayer.isVisible = false
		ImageLoader.load(binding.ivSmallAvatar, VideoManager.instance.callInfo?.faceUrl)

		VideoManager.instance.run {
			startLocalPreview(binding.tvBigPlayer)
			if (simpleRelease) binding.tvBigPlayer.isVisible = true else {
				binding.tvBigPlayer.isVisible = false
				ImageLoader.load(binding.ivBg, UserManager.getInstance().userInfo?.avatar)
			}
		}

	}

	/**
	 * Local preview goes small over the peer's face as the background; with the camera flag off,
	 * the own avatar replaces the small player.
	 */
	private fun showSmallFaceLayout() {
		binding.tvSmallPlayer.isVisible = true
		VideoManager.instance.run {
			startLocalPreview(binding.tvSmallPlayer)
			binding.tvBigPlayer.isVisible = false
			ImageLoader.load(binding.ivBg, callInfo?.faceUrl)
			if (simpleRelease) binding.tvSmallPlayer.isVisible = true else {
				binding.tvSmallPlayer.isVisible = false
				ImageLoader.load(binding.ivSmallAvatar, UserManager.getInstance().userInfo?.avatar)
			}
		}

	}

	/**
	 * Counterpart of showLocalBigPlayer with the two players passed to startPreview in the
	 * opposite order. The small player always shows, and the big one depends on the camera flag.
	 */
	private fun showRemoteBigPlayer() {
		VideoManager.instance.run {
			startPreview(binding.tvBigPlayer, binding.tvSmallPlayer)
			binding.tvSmallPlayer.isVisible = true

			if (simpleRelease) binding.tvBigPlayer.isVisible = true else {
				binding.tvBigPlayer.isVisible = false
				ImageLoader.load(binding.ivBg, UserManager.getInstance().userInfo?.avatar)
			}
		}
	}

	private fun showLocalBigPlayer() {
		VideoManager.instance.run {
			startPreview(binding.tvSmallPlayer, binding.tvBigPlayer)
			binding.tvBigPlayer.isVisible = true
			if (simpleRelease) binding.tvSmallPlayer.isVisible = true else {
				binding.tvSmallPlayer.isVisible = false
				ImageLoader.load(binding.ivSmallAvatar, UserManager.getInstance().userInfo?.avatar)
			}
		}
	}

	private fun toggleCamera() {
		VideoManager.instance.run {
			// The old flag is captured and flipped only at the end, so every branch decides by the
			// state before the toggle. The saved preference always ends up equal to the new camera
			// state.
			val cameraWasOn = simpleRelease
			if (cameraWasOn) {
				setCameraEnabled(false)
				MmkvUtil.putBoolean("VIDEO_CAMERA_CLOSE", false)
				if (hasStream) {
					if (giftEnabled) {
						updateVideoViews(false, true, true)
					} else {
						updateVideoViews(true, false, false)
					}
				} else {
					if (giftEnabled) {
						updateVideoViews(false, false, true)
					} else {
						updateVideoViews(false, false, false)
					}
				}
			} else {
				setCameraEnabled(true)
				MmkvUtil.putBoolean("VIDEO_CAMERA_CLOSE", true)
				if (hasStream) {
					if (giftEnabled) {
						updateVideoViews(true, true, true)
					} else {
						updateVideoViews(true, true, false)
					}
				} else {
					if (giftEnabled) {
						// With no stream and the local view small, the preview is restarted in the
						// small player before it is shown.
						startLocalPreview(binding.tvSmallPlayer)
						updateVideoViews(true, false, true)
					} else {
						updateVideoViews(false, true, false)
					}
				}
			}
			simpleRelease = !cameraWasOn
		}
	}

	/**
	 * A checked button means the camera is on and is labelled with the close text; unchecked is
	 * labelled with the open text.
	 */
	private fun updateCameraCheck(ctvMaleCalledCamera: CheckedTextView) {
		VideoManager.instance.run {
			if (simpleRelease) {
				ctvMaleCalledCamera.isChecked = true
				ctvMaleCalledCamera.text = getString(R.string.close_camera)
			} else {
				ctvMaleCalledCamera.isChecked = false
				ctvMaleCalledCamera.text = getString(R.string.open_camera)
			}
		}
	}

	private fun updateCallUi(playRing: Boolean) {
		// Type 1 plays the ring only when asked, and shows calling controls for a male user or an
		// invite tip with beauty controls otherwise. Type 2 shows the answer and refuse controls
		// and hides the close button. Type 3 shows the connected controls. Any other type changes
		// nothing.
		when (VideoManager.instance.callInfo?.type) {
			1 -> {
				if (playRing) {
					AudioManager2.instance.play(R.raw.audio_video_ring)
				}
				if (UserManager.getInstance().isMale) {
					binding.clMaleCalling.isVisible = true
					updateCameraCheck(binding.ctvMaleCallingCamera)
				} else {
					binding.calledTip.isVisible = true
					binding.calledTip.text = getString(R.string.invite_other_video_call)
					binding.ctvFemaleCallingBeauty.isVisible = true
					binding.llFemaleCallingBeauty.isVisible = true

					binding.marqueeView.isVisible = false
				}
			}

			2 -> {
				ImageLoader.load(binding.ivSmallAvatar, UserManager.getInstance().userInfo?.avatar)
				binding.calledTip.isVisible = true

				binding.marqueeView.isVisible = false
				binding.ivTopClose.isVisible = false

				if (UserManager.getInstance().isMale) {
					binding.clMaleCalled.isVisible = true
					updateCameraCheck(binding.ctvMaleCalledCamera)
				} else {
					binding.clFemaleCalled.isVisible = true
				}
			}

			3 -> {
				connected = true
				binding.marqueeView.isVisible = false

				if (UserManager.getInstance().isMale) {
					binding.clMaleConnect.isVisible = true
					updateCameraCheck(binding.ctvMaleConnectCamera)
				} else {
					binding.clFemaleConnect.isVisible = true
				}
			}
		}
	}

	private fun setupConnectedUi() {
		window.setFlags(
			WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE //防止截屏
		)
		binding.marqueeView.stopFlipping()
		binding.marqueeView.isVisible = false
		binding.ivTopClose.isVisible = false
		binding.ivReport.isVisible = true
		binding.timeView.isVisible = true
		// The timer counts from VideoManager.streamStartTime, so a reopened screen continues from
		// the stream start instead of from zero.
		binding.timeView.base = VideoManager.instance.streamStartTime
		binding.timeView.start()
		if (UserManager.getInstance().isMale) {
			binding.clMaleConnect.isVisible = true
			binding.clMaleCalled.isVisible = false
			binding.clMaleCalling.isVisible = false
			updateCameraCheck(binding.ctvMaleConnectCamera)
		} else {
			binding.clFemaleConnect.isVisible = true
			binding.clFemaleCalled.isVisible = false
			binding.llFemaleCallingBeauty.isVisible = false
		}
	}

	private fun updateMicrophone(isMicOn: Boolean) {
		// Example: a click on a checked mic button passes true, which enables publishing and
		// unchecks both buttons; a second click passes false and reverses it.
		if (isMicOn) {
			binding.ctvFemaleConnectMic.text = getString(R.string.microphone_close)
			binding.ctvFemaleConnectMic.isChecked = false
			binding.ctvMaleConnectMic.text = getString(R.string.microphone_close)
			binding.ctvMaleConnectMic.isChecked = false
			VideoManager.instance.setPublishEnabled(true)
		} else {
			binding.ctvFemaleConnectMic.text = getString(R.string.microphone_open)
			binding.ctvFemaleConnectMic.isChecked = true
			binding.ctvMaleConnectMic.text = getString(R.string.microphone_open)
			binding.ctvMaleConnectMic.isChecked = true
			VideoManager.instance.setPublishEnabled(false)
		}
	}

	// hide == true hides the call buttons while the beauty panel is shown
	private fun refreshCallLayout(hide: Boolean) {

		// Type 2 has no buttons here, so it is left unchanged in both directions.
		if (hide) {
			when (VideoManager.instance.callInfo?.type) {
				1 -> updateCallingButtons(false)
				3 -> updateConnectButtons(false)
			}
		} else {
			when (VideoManager.instance.callInfo?.type) {
				1 -> updateCallingButtons(true)
				3 -> updateConnectButtons(true)
			}
		}
	}

	/**
	 * Connected-state counterpart of refreshLayout, choosing the big player from giftEnabled.
	 */
	private fun refreshPlayers() {
		if (VideoManager.instance.giftEnabled) {
			showLocalBigPlayer()
		} else {
			showRemoteBigPlayer()
		}
	}

	@SuppressLint("ObsoleteSdkInt")
	private fun checkOverlayPermission(isHomeTrigger: Boolean) {
		// With permission, the call moves to the floating window at once. Without it, a dialog
		// leading to the overlay settings appears only when isHomeTrigger is true.
		if (Settings.canDrawOverlays(this)) {
			enterFloatingWindow()
			return
		}
		if (isHomeTrigger) PopupFactory.Builder(this).asCustom(
			BasePermissionRefusedDialog(
				this, getString(R.string.open_overlay_window_hint), R.mipmap.ic_floating_permission, getString(R.string.open),
				onSetting = {
					PermissionJumper.openOverlaySettings(this)
				})
		).show()
	}

	private fun enterFloatingWindow() {
		try {
			// On API 28 and later, a window whose cutout mode is NEVER returns early without
			// starting the service, after UserManager has already been marked floating.
			UserManager.getInstance().mutedFlag = true
			if (Build.VERSION.SDK_INT >= 28 && window.attributes.layoutInDisplayCutoutMode ==
				WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
			) {
				return
			}

			VideoManager.instance.started = true

			val intent = Intent(this, FloatingVideoWindowService::class.java).apply {
				// Stream status: 2 when a stream exists and giftEnabled is true, 1 when a stream
				// exists and it is false, and 3 with no stream. The service receives it with the
				// avatar to show and the camera-closed flag, and the screen then finishes.
				val streamStatus = if (VideoManager.instance.hasStream) {
					if (VideoManager.instance.giftEnabled) {
						2
					} else 1
				} else 3
				val isCloseCamera = !VideoManager.instance.giftEnabled && !VideoManager.instance.simpleRelease
				val avatar = if (VideoManager.instance.giftEnabled) {
					VideoManager.instance.callInfo?.faceUrl
				} else {
					UserManager.getInstance().userInfo?.avatar
				}
				putExtra("EXTRA_STREAM_STATUS", streamStatus)
				putExtra("EXTRA_SHOW_AVATAR", avatar)
				putExtra("EXTRA_IS_CLOSE_CAMERA", isCloseCamera)
			}
			ServiceLauncher.startService(this, intent)
			finish()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun stopFloatingService() {
		val intent = Intent(this, FloatingVideoWindowService::class.java)
		stopService(intent)
	}

	private fun showMorePopup() {
		var morePopup: AnchorPopup? = null
		val view = LayoutInflater.from(this).inflate(R.layout.item_video_more_pop, null)
		val tvReport = view.findViewById<TextView>(R.id.tv_report)
		val tvSwitchCamera = view.findViewById<TextView>(R.id.tv_switch_camera)
		val line2 = view.findViewById<View>(R.id.lin2)
		tvReport.isVisible = VideoManager.instance.hasStream
		if (!UserManager.getInstance().isMale) {
			tvSwitchCamera.isVisible = false
			line2.isVisible = false
		} else if (!tvReport.isVisible) {
			line2.isVisible = false
		}
		tvReport.setNonDoubleClickListener {
			BaseDialog.show(
				this,
				titleTxt = getString(R.string.one_key_report_title),
				contentTxt = getString(R.string.video_call_report),
				onConfirm = {
					VideoManager.instance.reportVideo()
				})
			morePopup?.dismiss()
		}
		tvSwitchCamera.setNonDoubleClickListener {
			toggleBeautyEffect()
			morePopup?.dismiss()
		}
		morePopup = AnchorPopup.create().setContentView(view).setOutsideDismiss(true).build()
		morePopup?.showAtAnchorView(binding.ivReport, 2, 4)
	}

	/**
	 * Back presses are ignored, so the call is left only through the controls or the events above.
	 */
	override fun onBackPressed() {
	}

	override fun onClick(v: View?) {
		// Rapid repeated clicks are dropped before any branch runs.
		if (ClickThrottle.isRapidClick()) return
		// The checked state means publishing is off, as set by updateMicrophone, so passing it
		// flips the mic.
		if (v == binding.ctvFemaleConnectMic) {
			updateMicrophone(binding.ctvFemaleConnectMic.isChecked)
		} else if (v == binding.ctvMaleConnectMic) {
			updateMicrophone(binding.ctvMaleConnectMic.isChecked)
		} else if (v == binding.ctvFemaleConnectClose || v == binding.ctvMaleCallingClose || v == binding.ctvMaleConnectClose || v == binding.ctvFemaleCallingClose) {
			// With a live stream, hanging up needs confirmation through the dialog's negative
			// button, and the positive button only dismisses it; without a stream, the call ends
			// immediately.
			VideoManager.instance.run {
				if (hasStream) {
					BaseDialog.show(
						this@VideoChatActivity,
						titleTxt = "",
						contentTxt = getString(R.string.hand_up_video_call_hint, callInfo?.nickname),
						cancelTxt = getString(R.string.hand_up),
						confirmTxt = getString(R.string.continue_audio_call),
						showCancel = true,
						onCancel = { hangUpVideo() },
					)
				} else {
					hangUpVideo()
				}

			}
		} else if (v == binding.faceUnityLayout) {
			// Closing the beauty panel brings the hidden call buttons back.
			binding.faceUnityLayout.isVisible = false
			refreshCallLayout(false)
		} else if (v == binding.smallImage) {
			// Moving to the floating window is refused during a warning countdown.
			if (VideoManager.instance.giftPlaying) {
				AppToast.show("违规惩罚中，暂不允许切换...")
			} else {
				checkOverlayPermission(true)
			}
		} else if (v == binding.ivReport) {
			BaseDialog.show(
				this, titleTxt = getString(R.string.one_key_report_title), contentTxt = getString(R.string.video_call_report), onConfirm = {
					VideoManager.instance.reportVideo()
				})
		} else if (v == binding.ivSwitchCamera) {
			toggleBeautyEffect()
		} else if (v == binding.ivTopClose) {
			VideoManager.instance.run {
				if (hasStream) {
					BaseDialog.show(
						this@VideoChatActivity,
						titleTxt = "",
						contentTxt = getString(R.string.hand_up_video_call_hint, callInfo?.nickname),
						cancelTxt = getString(R.string.hand_up),
						confirmTxt = getString(R.string.continue_audio_call),
						showCancel = true,
						onCancel = { hangUpVideo() },
					)
				} else {
					hangUpVideo()
				}

			}
		} else if (v == binding.ctvFemaleCalledAnswer || v == binding.ctvMaleCalledAnswer) {
			// A missing room response falls back to an empty room id.
			val roomId = VideoManager.instance.roomResponse?.roomId ?: ""
			startCall(roomId)
		} else if (v == binding.ctvFemaleCalledHandup || v == binding.ctvMaleCalledHandup) {//拒绝接听
			AppToast.show(getString(R.string.end_of_call))
			// handedUp is set before the refusal goes out, so the cancel or exit events that
			// follow do not finish the call again.
			handedUp = true
			TTMonitor.report(TTMonitorLogType.room, "zego refuseAnswer")
			VideoManager.instance.run {
				refuseAnswer()
				answerOrHangup(2)
			}
			finish()
		} else if (v == binding.ctvFemaleConnectGift || v == binding.ctvMaleConnectGift) {
			// Taps are ignored while a payment is in progress and when the call has no user id;
			// the gift manager is created on first use.
			if (!giftPaying) {
				VideoManager.instance.run {
					callInfo?.let {
						it.userId?.let { userId ->
							if (giftManager == null) {
								giftManager = GiftManager.instance
							}
							giftManager?.run {
								showGiftDialog(
									this@VideoChatActivity,
									lifecycleScope,
									userId,
									BuyDiamondDialogFrontPage.VIDEO_CHAT_GO.frontPage,
									BuyDiamondDialogType.GIFT.type,
									this@VideoChatActivity,
								) { isGiftPaying, _ ->
									giftPaying = isGiftPaying
								}
							}
						}
					}
				}
			}
		} else if (v == binding.ctvFemaleCallingBeauty || v == binding.ctvFemaleConnectBeauty || v == binding.ctvMaleConnectBeauty || v == binding.ctvMaleCallingBeauty) {
			// Every beauty button hides the call buttons, while the panel itself toggles.
			refreshCallLayout(true)
			binding.faceUnityLayout.isVisible = !binding.faceUnityLayout.isVisible
		} else if (v == binding.chargeText || v == binding.layoutCharge.tvCharge) {
			// Recharge info decides between the native diamond dialog (nativePay 1) and the web
			// recharge page.
			CommonConfigManager.instance.loadRechargeInfo {
				if (it.nativePay == 1) {
					BuyDiamondListDialog.show(
						2,
						BuyDiamondDialogFrontPage.VIDEO_CHAT_GO.frontPage,
						BuyDiamondDialogType.VIDEO.type
					)
				} else {
					WebManager.openWebPage(H5Url.rechargeUrl)
				}
			}
		} else if (v == binding.ctvMaleCalledCamera || v == binding.ctvMaleCallingCamera || v == binding.ctvMaleConnectCamera) {
			// Camera changes are blocked during a warning countdown. All three male camera buttons
			// are then synced because they must agree across stages.
			if (VideoManager.instance.giftPlaying) return
			toggleCamera()

			with(VideoManager.instance) {
				if (simpleRelease) {
					binding.ctvMaleCalledCamera.isChecked = true
					binding.ctvMaleCallingCamera.isChecked = true
					binding.ctvMaleConnectCamera.isChecked = true
					binding.ctvMaleCalledCamera.text = getString(R.string.close_camera)
					binding.ctvMaleCallingCamera.text = getString(R.string.close_camera)
					binding.ctvMaleConnectCamera.text = getString(R.string.close_camera)
				} else {
					binding.ctvMaleCalledCamera.isChecked = false
					binding.ctvMaleCallingCamera.isChecked = false
					binding.ctvMaleConnectCamera.isChecked = false
					binding.ctvMaleCalledCamera.text = getString(R.string.open_camera)
					binding.ctvMaleCallingCamera.text = getString(R.string.open_camera)
					binding.ctvMaleConnectCamera.text = getString(R.string.open_camera)
				}
			}
		}
	}

	private fun finishCall() {
		// The room is exited before the screen closes, so every call to this leaves the room.
		VideoManager.instance.stopPullPushExitRoom()
		finish()
	}

	private fun hangUpVideo() {
		VideoManager.instance.run {
			// The hang-up is sent and handedUp set before finishCall, so a later exit event shows
			// no toast.
			answerOrHangup(2)//挂断
			TTMonitor.report(TTMonitorLogType.room, "zego handUpVideo")
			AppToast.show(getString(R.string.end_of_call))
			handedUp = true
			finishCall()
		}
	}

	private fun toggleBeautyEffect() {
		// The flag flips, and the front camera is turned to its new value.
		VideoManager.instance.run {
			if (this.topGiftIdle) {
				zegoRoomManager?.setFrontCameraEnabled(false)
				topGiftIdle = false
			} else {
				zegoRoomManager?.setFrontCameraEnabled(true)
				topGiftIdle = true
			}
		}
	}

	//展示礼物动画
	private fun showGift(url: String?, level: Int?) {
		// Reuses the gift view that addGiftView returns; any Throwable is printed and the
		// animation skipped.
		try {
			if (giftManager == null) {
				giftManager = GiftManager.instance
			}
			giftView = giftManager?.addGiftView(this, giftView, this)
			giftManager?.updateGift(giftView, url, level)
		} catch (e: Throwable) {
			e.printStackTrace()
		}
	}

	private fun showChargeNotice(message: String?) {
		// An empty message keeps the previous notice text, but the notification is still shown.
		// Clearing videoEnabled and roomNotice afterwards stops initView from replaying this
		// notice on reopen.
		if (!message.isNullOrEmpty()) binding.layoutCharge.tvHint.text = message
		binding.layoutCharge.root.isVisible = true
		CommonConfigManager.instance.loadRechargeInfo {
			if (it.nativePay == 1) {
				BuyDiamondListDialog.show(2, BuyDiamondDialogFrontPage.VIDEO_CHAT_GO.frontPage, BuyDiamondDialogType.VIDEO.type)
			} else {
				AppToast.show("钻石不足，请充值")
				WebManager.openWebPage(H5Url.rechargeUrl)
			}
		}

		VideoManager.instance.run {
			videoEnabled = false
			roomNotice = ""
		}
	}
}
