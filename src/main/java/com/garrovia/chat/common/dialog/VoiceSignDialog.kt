/*
 * Shows a bottom popup for recording a voice clip. bindViews connects the record button's
 * callbacks to the timer text, the tip text and the delete, done and animation views.
 * loadTagOptions fills the tag flow from user config, and bindClickListeners handles cancel,
 * delete and done. While recording, the button updates recordingLength and sets isEditing, and its
 * stop callback saves the recorder's path in localAudioPath. uploadVoiceSign reads both values to
 * upload the file, then posts the resulting EditInfoBean on the event bus and passes it to
 * doAction.
 */
package com.garrovia.chat.common.dialog

import af.PopupBuilder
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.net.entity.EditInfoBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.mine.ui.edit.detail.view.RecordButton
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * @Description: 录制弹窗
 */
class VoiceSignDialog(
    val activity: FragmentActivity,
    val audioLength: Int = 0,
    val audioPath: String? = null,
    var isTopicEdit: Boolean = false,
    var isShowTips: Boolean = false,
    val doAction: (EditInfoBean) -> Unit
) :
    BottomPopupView(activity) {
    companion object {
        /**
         * Back press, outside touches and dragging are all turned off, so none of them can close
         * the popup. isShowTips defaults to true here but to false in the constructor.
         */
        fun show(
            activity: FragmentActivity,
            audioLength: Int = 0,
            audioPath: String? = null,
            isTopicEdit: Boolean = false,
            isShowTips: Boolean = true,
            doAction: (EditInfoBean) -> Unit = {},
        ) {
            PopupBuilder.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false)
                .asCustom(
                    VoiceSignDialog(
                        activity,
                        audioLength,
                        audioPath,
                        isTopicEdit,
                        isShowTips,
                        doAction
                    )
                ).show()
        }
    }

    lateinit var voiceTimeTv: TextView
    lateinit var tvTitle: TextView
    lateinit var llTopHint: LinearLayout

    lateinit var voiceTipsTv: TextView
    lateinit var cancelTv: TextView

    lateinit var recordButton: RecordButton
    lateinit var deleteIv: ImageView
    lateinit var doneIv: ImageView
    lateinit var voiceLottie: LottieAnimationView
    lateinit var tagTfl: TagFlowLayout
    /**
     * Set to true on the first recording progress callback and never reset, so any later cancel
     * asks whether to save.
     */
    var isEditing: Boolean = false
    var stsAudioPath: String? = null
    /**
     * Whole seconds recorded. It stays 0 when the dialog opens with an existing clip, because only
     * the recording callback sets it.
     */
    var recordingLength: Int = 0
    var localAudioPath: String? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_voice_sign
    }

    /**
     * Order matters: bindViews assigns the lateinit views that loadTagOptions and
     * bindClickListeners then use.
     */
    override fun D() {
        super.D()
        bindViews()
        loadTagOptions()
        bindClickListeners()
    }

    fun loadTagOptions() {
        // Each time the observed user config emits, the adapter is rebuilt from its
        // audioGuideTipOption list.
        CommonConfigManager.loadUserConfig(this, {
            val tags = it.audioGuideTipOption
            tagTfl.adapter = VoiceTagAdapter(this, tags)
        })
    }

    fun bindClickListeners() {
        cancelTv.setNonDoubleClickListener {
            // While the button's state is 2, cancel only shows a toast placed 203dp above the
            // bottom; nothing is stopped or closed.
            if (recordButton.state == 2) {
                //录制时tips
                AppToast.show(context.getString(R.string.voice_sign_recording_tips)) {
                    it.setGravity(Gravity.BOTTOM, 0, numberDpToPx(203))
                }
            } else {
                // Any recording is stopped before the choice. If isEditing is true, a confirm
                // dialog offers cancel, which calls o(), or save, which uploads.
                recordButton.cancelRecording()
                if (isEditing) {
                    BaseDialog.show(
                        context,
                        if (isTopicEdit) context.getString(R.string.voice_topic_not_save_hint) else context.getString(R.string.voice_sign_save_title),
                        context.getString(R.string.voice_sign_save_content),
                        context.getString(R.string.cancel),
                        context.getString(R.string.save),
                        onCancel = { o() },
                        onConfirm = { uploadVoiceSign() }
                    )
                } else {
                    o()
                }
            }
        }

        // Returns the controls to their opening look: delete, done and the animation are hidden,
        // the timer reads 0s and the normal tip comes back.
        deleteIv.setNonDoubleClickListener {
            recordButton.cancelRecording()
            recordingLength = 0
            localAudioPath = null
            deleteIv.visibility = View.GONE
            doneIv.visibility = View.GONE
            voiceLottie.visibility = View.GONE
            recordButton.resetState()
            voiceTimeTv.text = "0s"
            voiceTipsTv.text = getStringRes(context, R.string.voice_sign_normal)
        }

        doneIv.setNonDoubleClickListener {
            // Any recording is cancelled before uploadVoiceSign runs.
            recordButton.cancelRecording()
            uploadVoiceSign()
        }

    }

    fun bindViews() {
        voiceTimeTv = findViewById(R.id.voiceTimeTv)
        voiceTipsTv = findViewById(R.id.voiceTipsTv)
        cancelTv = findViewById(R.id.cancelTv)

        recordButton = findViewById(R.id.recordButton)
        deleteIv = findViewById(R.id.deleteIv)
        doneIv = findViewById(R.id.doneIv)
        voiceLottie = findViewById(R.id.voiceLottie)

        tagTfl = findViewById(R.id.tagTfl)
        tvTitle = findViewById(R.id.tvTitle)
        llTopHint = findViewById(R.id.llTopHint)

        recordButton.onRecording = {
            // The callback value is divided by 1000 and truncated; for example, 4500 gives 4 and
            // the label shows "4s".
            recordingLength = (it / 1000).toInt()
            voiceTimeTv.text = recordingLength.toString().plus("s")
            isEditing = true
        }
        recordButton.onRecordStart = {
            voiceTipsTv.text = context.getString(R.string.voice_sign_recording)
        }
        recordButton.onRecordStop = {
            // The path comes from the AudioManager2 singleton at stop time, and uploadVoiceSign
            // uploads from it.
            localAudioPath = AudioManager2.getInstance().getRecordPath()
            voiceTipsTv.text = context.getString(R.string.voice_sign_play)
            deleteIv.visibility = View.VISIBLE
            doneIv.visibility = View.VISIBLE
            voiceLottie.visibility = View.VISIBLE
        }

        recordButton.onPlaying = {
            voiceLottie.playAnimation()
        }
        recordButton.onPlayStop = {
            voiceLottie.cancelAnimation()
        }
        // An existing recording is shown ready for playback
        if (audioLength > 0 && audioPath != null) {
            voiceTipsTv.text = context.getString(R.string.voice_sign_play)
            deleteIv.visibility = View.VISIBLE
            doneIv.visibility = View.VISIBLE
            voiceLottie.visibility = View.VISIBLE
            voiceTimeTv.text = audioLength.toString().plus("s")
            recordButton.audioPath = audioPath
            // The given path and state 3 are handed to the button, and delete, done and the
            // animation are shown as after a stopped recording.
            recordButton.state = 3
            recordButton.setImageResource(R.drawable.shape_circle_common_66)
        }

        // Topic editing shows the top hint and changes the title text. When isShowTips is false,
        // the title and tags are hidden either way.
        if (isTopicEdit) {
            llTopHint.visibility = View.VISIBLE
            tvTitle.text = context.getText(R.string.voice_record_hint)
        }
        if (!isShowTips) {
            tagTfl.visibility = View.GONE
            tvTitle.visibility = View.GONE
        }
    }

    fun uploadVoiceSign() {
        // If nothing was recorded in this dialog (recordingLength is 0), o() is called and nothing
        // is uploaded or posted, even when an existing clip was passed in.
        if (recordingLength == 0) {
            o()
        } else {
            StsManager.uploadAsync(
                activity,
                "audio",
                localAudioPath ?: ""
            ) {
                // A blank upload result keeps the dialog open and shows a retry toast. A non-blank
                // result becomes the info of a type 5 EditInfoBean, together with the length and
                // local path.
                if (it.isNotBlank()) {
                    stsAudioPath = it
                    val editInfoBean = EditInfoBean(type = 5)
                    editInfoBean.info = stsAudioPath
                    editInfoBean.audioLength = recordingLength
                    editInfoBean.audioLocalPath = localAudioPath
                    // The bean is posted on EDIT_INFO_KEY before doAction runs, so bus observers
                    // and the caller get the same bean.
                    LiveEventBus.get<EditInfoBean>("EDIT_INFO_KEY").post(editInfoBean)
                    doAction.invoke(editInfoBean)
                    o()
                } else {
                    AppToast.show("因网络中断，请重新点击上传")
                }
            }
        }
    }
}
