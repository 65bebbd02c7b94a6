/*
 * Lays out voice messages in a chat bubble. The play icon sits on the sender's side, the bubble
 * width grows with the clip duration, and the duration is printed with a '' suffix. bindContent
 * also makes sure the audio is available locally. It either points msg.dataPath at an existing
 * file in the audio directory or starts a download whose callback sets the path once it succeeds.
 */
package app.chat.viewholder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.garrovia.chat.common.extension.setBubbleTextColor
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.SoundElemBean
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.im.AudioPathManager
import com.garrovia.chat.im.R
import java.io.File

class AudioMessageHolder(view: View) : BubbleMessageHolder(view) {
    private var durationView: TextView? = null
    private var playIconView: ImageView? = null
    private var contentLayout3: LinearLayout? = null
    /**
     * Width bounds and padding in pixels, converted once per holder and used by the width formula
     * in bindContent.
     */
    private val maxWidth: Int = DisplayUtil.dpToPx(180f)
    private val minWidth: Int = DisplayUtil.dpToPx(68f)
    private val extraPadding: Int = DisplayUtil.dpToPx(10f)

    override fun getLayoutRes(): Int {
        return R.layout.item_p2p_content_audio
    }

    override fun bindViews() {
        durationView = containerView?.findViewById(R.id.tv_audio_time)
        playIconView = containerView?.findViewById(R.id.iv_audio_play)
        contentLayout3 = containerView?.findViewById(R.id.ll_audio_content)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(msg: ImMessageInfo?, pos: Int) {
        if (msg == null) return
        durationView?.setBubbleTextColor(msg)

        // A new params object on each bind keeps alignment rules from an earlier bind with the
        // other side out of this recycled view.
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        if (msg.isSelf) {
            val audioRid = if (isRightBubbleEmpty(msg)) R.mipmap.ic_right_audio_white_3 else R.mipmap.ic_right_audio_3
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            playIconView?.setImageResource(audioRid)
            // Removing first lets the icon move to the end whatever an earlier bind did. Adding a
            // view that already has a parent would throw.
            contentLayout3?.removeView(playIconView)
            contentLayout3?.addView(playIconView)
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            playIconView?.setImageResource(R.mipmap.ic_left_audio_3)
            //先删除，再添加
            contentLayout3?.removeView(playIconView)
            // Index 0 puts the icon before the duration text, on the left edge of the content.
            contentLayout3?.addView(playIconView, 0)
        }
        contentLayout3?.layoutParams = layoutParams
        // Without a sound element the method stops here, after alignment but before the width and
        // text are updated.
        val audioElem: SoundElemBean = SoundElemBean.createSoundElemBean(msg) ?: return
        var duration = audioElem.duration
        // A zero duration is shown as 1 and counted as 1 in the width.
        if (duration == 0) {
            duration = 1
        }

        // The file check runs only while no local path is recorded, so it repeats on each bind
        // until dataPath is set.
        if (TextUtils.isEmpty(msg.dataPath)) {
            ensureSoundFile(msg, audioElem)
        }

        val cloudCustomBean = msg.cloudCustomBean
        var dp = 0
        if (msg.isSelf) {
            // A non-empty decorated bubble on the sender's side adds extraPadding to the width.
            if (cloudCustomBean?.senderDecoration?.rightBubble?.isNotEmpty() == true) {
                dp = extraPadding
            }
        } else { if (cloudCustomBean?.senderDecoration?.leftBubble?.isNotEmpty() == true) { dp = extraPadding } }

        var params = contentLayout?.layoutParams
        // Integer arithmetic, in dp terms: a clip of 30 gives 68 + (180 - 68) * 30 / 60 = 124,
        // plus any padding. The multiplication happens before the division, so nothing is lost
        // early.
        params?.width = minWidth + (maxWidth - minWidth) * minOf(duration, 60) / 60 + dp
        contentLayout?.layoutParams = params
        durationView?.text = "$duration''"
    }

    /**
     * 确保存在音频文件
     */
    fun ensureSoundFile(msg: ImMessageInfo, audio: SoundElemBean) {
        // The file name is the sound uuid appended to the audio directory, so each clip maps to
        // one fixed local file.
        val dataPath = AudioPathManager.getAudioDir() + audio.uuid
        val file = File(dataPath)
        if (!file.exists()) {
            // dataPath is set only from the callback's onSuccess. Progress and errors are ignored,
            // which leaves it empty so a later bind tries again.
            audio.downloadSound(dataPath, AudioDownloadCallback(msg, dataPath))
        } else {
            msg.dataPath = dataPath
        }
    }

    class AudioDownloadCallback(private val msg: ImMessageInfo, private val dataPath: String) :
        SoundElemBean.SoundDownloadCallback {
        override fun onSuccess() {
            msg.dataPath = dataPath
        }
        override fun onProgress(curSize: Long, totalSize: Long) { }
        override fun onError(i: Int, s: String?) { }
    }
}
