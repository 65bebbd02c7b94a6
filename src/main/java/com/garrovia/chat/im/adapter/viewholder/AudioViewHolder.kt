/*
 * Binds voice messages and plays them on click. Each bind positions the play icon and alignment by
 * sender and shows the unread dot for unplayed incoming messages. It also sizes the bubble by
 * duration. The local file is resolved by prepareSound: an existing cached file sets dataPath at
 * once, otherwise a download sets it later through AudioDownloadCallback. Until dataPath is set, a
 * click only shows a toast. Playback goes through the shared AudioManager2 and animates the icon
 * until onComplete. Playing marks the item read and posts its id on LiveEventBus.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.setBubbleTextColor
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.SoundElemBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.common.util.im.AudioPathManager
import com.garrovia.chat.im.R
import java.io.File

class AudioViewHolder(view: View) : MessageViewHolder(view) {

    private var durationText: TextView? = null
    private var playIcon: ImageView? = null
    private var contentLayout2: LinearLayout? = null
    private val readFlag = 1
    /**
     * Widths are converted to pixels once per holder and feed the duration-based bubble width.
     */
    private val minWidth = DisplayUtil.dpToPx(68f)
    private val maxWidth = DisplayUtil.dpToPx(180f)
    private val bubblePadding = DisplayUtil.dpToPx(10f)
    /**
     * 0 means an incoming voice message has not been played; the click handler writes readFlag to
     * leave this state.
     */
    private var customIntValue: Int = 0

    @SuppressLint("SetTextI18n")
    public override fun bindMessageContent(item: ImMessageInfo?, position: Int) {
        if (item == null) return

        durationText?.setBubbleTextColor(item)

        // Fresh params on each bind stop alignment rules from an earlier message from carrying
        // over to a recycled holder.
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        if (item.isSelf) {
            val iconId =
                if (hasNoRightBubble(item))
                    R.mipmap.ic_right_audio_white_3 else
                    R.mipmap.ic_right_audio_3
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            playIcon?.setImageResource(iconId)
            // Android's addView refuses a child that already has a parent, so the icon is removed
            // first. It is then appended after the duration text for own messages, or inserted at
            // index 0 for incoming ones.
            contentLayout2?.removeView(playIcon)
            contentLayout2?.addView(playIcon)
            audioUnreadView?.visibility = View.GONE
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            playIcon?.setImageResource(R.mipmap.ic_left_audio_3)
            contentLayout2?.removeView(playIcon)
            contentLayout2?.addView(playIcon, 0)
            if (item.customInt == customIntValue) {
                val layoutParams = audioUnreadView?.layoutParams as LinearLayout.LayoutParams
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                audioUnreadView?.visibility = View.VISIBLE
                audioUnreadView?.layoutParams = layoutParams
            } else {
                audioUnreadView?.visibility = View.GONE
            }

        }
        contentLayout2?.layoutParams = params

        // Without a sound element the bind stops here, leaving width, duration text and click
        // listener as they were.
        val bean = SoundElemBean.createSoundElemBean(item) ?: return

        var duration = bean.duration
        // A zero duration is shown and sized as 1.
        if (duration == 0) {
            duration = 1
        }

        // Once dataPath is set, later binds skip both the file check and the download.
        if (TextUtils.isEmpty(item.dataPath)) {
            prepareSound(item, bean)
        }

        val bubble = if (item.isSelf) {
            // Extra padding is added only when the sender has a decoration bubble for that side.
            if (item.cloudCustomBean?.senderDecoration?.rightBubble.isNullOrEmpty()) 0 else bubblePadding
        } else {
            if (item.cloudCustomBean?.senderDecoration?.leftBubble.isNullOrEmpty()) 0 else bubblePadding
        }
        val fl = contentFrame?.layoutParams
        // Width grows linearly up to 60 seconds; e.g. 30 seconds gives 68 + 112 × 30 / 60 = 124 dp
        // plus the bubble padding, and anything over 60 gets 180 dp.
        fl?.width = minWidth + ((maxWidth - minWidth) * minOf(duration, 60) / 60.0).toInt() + bubble
        contentFrame?.layoutParams = fl
        durationText?.text = "$duration''"
        contentFrame?.setNonDoubleClickListener {
            // The click handler checks in order: while busy, clicks are ignored; while playing, a
            // click only stops playback; with no file yet, a toast is shown.
            if (AudioManager2.manager.isBusy()) {
                return@setNonDoubleClickListener
            } else if (AudioManager2.manager.isPlaying()) {
                AudioManager2.manager.stop()
                return@setNonDoubleClickListener
            } else if (TextUtils.isEmpty(item.dataPath)) {
                val text = BaseApplication.instance.getString(R.string.voice_play_tip)
                AppToast.show(text)
                return@setNonDoubleClickListener
            }

            val iconId =
                if (hasNoRightBubble(item))
                    R.drawable.anim_play_voice_white_right else
                    R.drawable.anim_play_voice_right
            playIcon?.setImageResource(if (item.isSelf) iconId else R.drawable.anim_play_voice_left)

            // The cast requires the animated drawables to be AnimationDrawable resources.
            val animationDrawable = playIcon?.drawable as AnimationDrawable
            animationDrawable.start()

            item.setCustomInt(readFlag)
            LiveEventBus.get<Any>("IM_NOTIFY_CONVERSATION_VOICE").post(item.id)
            audioUnreadView?.visibility = View.GONE

            AudioManager2.manager.play(item.dataPath, object : AudioManager2.PlayCallback {
                override fun onComplete(success: Boolean?) {
                    // post runs the icon reset on the view's UI thread; the success flag is
                    // ignored, so the static icon is restored either way.
                    playIcon?.post {
                        animationDrawable.stop()

                        if (item.isSelf) {
                            val finishedIconId =
                                if (hasNoRightBubble(item))
                                    R.mipmap.ic_right_audio_white_3 else
                                    R.mipmap.ic_right_audio_3
                            playIcon?.setImageResource(finishedIconId)
                        } else {
                            playIcon?.setImageResource(R.mipmap.ic_left_audio_3)
                        }
                    }
                }
            })
        }
    }

    private fun prepareSound(item: ImMessageInfo, bean: SoundElemBean) {
        // The cache file name is the sound's uuid, so each sound is downloaded at most once into
        // audioDir.
        val audioPath = AudioPathManager.audioDir() + bean.uuid
        if (!File(audioPath).exists()) {
            bean.downloadSound(audioPath, AudioDownloadCallback(item, audioPath))
        } else {
            item.dataPath = audioPath
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_p2p_content_audio
    }

    override fun findViews() {
        durationText = contentView?.findViewById(R.id.tv_audio_time)
        playIcon = contentView?.findViewById(R.id.iv_audio_play)
        contentLayout2 = contentView?.findViewById(R.id.ll_audio_content)
    }

    /**
     * Only onSuccess acts. A failed download leaves dataPath empty, so the next bind calls
     * prepareSound again.
     */
    class AudioDownloadCallback(private val info: ImMessageInfo, private val path: String) :
        SoundElemBean.SoundDownloadCallback {
        override fun onProgress(current: Long, total: Long) {}
        override fun onSuccess() {
            info.dataPath = path
        }

        override fun onError(code: Int, desc: String?) {}
    }
}
