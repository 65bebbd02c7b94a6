/*
 * Shows a bottom sheet where the user records or replays a voice signature; callers open it
 * through the companion show method, passing any saved clip length and path. On creation it binds
 * views and wires RecordButton callbacks, then loads tag suggestions from the user config, then
 * attaches click handlers. The recording callbacks fill recordingLength and localAudioPath, and
 * the done action reads both fields when it uploads. When the upload reports back, an EditInfoBean
 * is sent on the event bus and to doAction, and then the sheet closes.
 */
package com.garrovia.chat.home.ui.tips

import popup.PopupBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.net.entity.EditInfoBean
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.mine.ui.edit.detail.view.RecordButton
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * audioLength and audioPath describe a clip that was already saved; when both are set, the sheet
 * opens ready to play it. isShowTips defaults to false here but to true in show.
 */
class ReplySignDialog(
    val activity: FragmentActivity,
    val audioLength: Int = 0, val audioPath: String? = null,
    var isTopicEdit: Boolean = false, var isShowTips: Boolean = false,
    val doAction: (EditInfoBean) -> Unit
) : BottomPopupView(activity) {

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

    var isEditing = false // 是否编辑过语音签名

    /**
     * Holds the remote path, which is set only inside the upload callback.
     */
    var stsAudioPath: String? = null
    /**
     * Holds whole seconds from the latest recording tick and stays 0 when nothing was recorded in
     * this session.
     */
    var recordingLength : Int = 0
    var localAudioPath: String? = null


    companion object {
        fun show(
            activity: FragmentActivity,
            audioLength: Int = 0, audioPath: String? = null,
            isTopicEdit: Boolean = false, isShowTips: Boolean = true,
            doAction: (EditInfoBean) -> Unit = {}
        ) {

            // Back press, outside touch and drag are all disabled, so the sheet's own close paths
            // are the cancel and done buttons.
            PopupBuilder.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(
                    ReplySignDialog(
                        activity,
                        audioLength,
                        audioPath,
                        isTopicEdit,
                        isShowTips,
                        doAction
                    )
                )
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Order matters because initData and bindClickListeners touch lateinit views that
        // bindViews assigns. Calling them first would throw UninitializedPropertyAccessException.
        bindViews()
        initData()
        bindClickListeners()
    }

    fun uploadVoiceSign() {
        // With no recording in this session (recordingLength is 0), nothing is uploaded and the
        // sheet just closes.
        if(recordingLength == 0) {
            dismiss()
        } else {
            // Uploads the local clip under the "audio" type. Everything in the lambda runs only
            // once the upload hands back the remote path.
            StsManager.uploadAsync(activity,"audio",localAudioPath?:""){ response ->
                stsAudioPath = response
                val editInfoBean = EditInfoBean(type = 5)
                editInfoBean.info = stsAudioPath
                editInfoBean.audioLength = recordingLength
                editInfoBean.audioLocalPath = localAudioPath

                // The same bean goes to EDIT_INFO_KEY listeners first and then to doAction.
                LiveEventBus.get<EditInfoBean>("EDIT_INFO_KEY").post(editInfoBean)
                doAction(editInfoBean)
                dismiss()
            }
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
            // Progress comes in milliseconds and is cut to whole seconds, so 2999 shows 2s and
            // 3000 shows 3s.
            val duration = (it / 1000).toInt()
            recordingLength = duration
            voiceTimeTv.text = duration.toString() + "s"
            isEditing = true
        }

        recordButton.onRecordStart = {
            voiceTipsTv.text = context.getString(R.string.voice_sign_recording)
        }

        recordButton.onRecordStop = {
            // The path is read from the shared AudioManager2 instance at stop time.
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

        // A saved clip opens directly in playback mode. It shows the same controls as a finished
        // recording, and the button receives the saved path and length.
        if(audioLength > 0 && audioPath != null) {
            voiceTipsTv.text = context.getString(R.string.voice_sign_play)
            deleteIv.visibility = View.VISIBLE
            doneIv.visibility = View.VISIBLE
            voiceLottie.visibility = View.VISIBLE
            voiceTimeTv.text = audioLength.toString() + "s"
            recordButton.audioPath = audioPath
            recordButton.state = 3
            recordButton.setImageResource(R.mipmap.bg_voice_sign_done)
        }

        // Topic editing shows the top hint and replaces the title text.
        if(isTopicEdit) {
            llTopHint.visibility = View.VISIBLE
            tvTitle.text = context.getText(R.string.voice_record_hint)
        }

        // This runs after the topic branch, so when both flags apply, hiding the title wins over
        // the topic title.
        if(!isShowTips) {
            tagTfl.visibility = View.GONE
            tvTitle.visibility = View.GONE
        }
    }

    fun initData() {
        // The adapter is set inside the config callback, so the tag list stays empty until the
        // user config arrives; the tags come from audioGuideTipOption.
        CommonConfigManager.getUserConfig(this@ReplySignDialog){ userConfig->
            tagTfl.adapter = TagListAdapter(this, userConfig.audioGuideTipOption) // init adapter for tag list
        }
    }

    fun bindClickListeners() {
        cancelTv.setNonDoubleClickListener { onCancelClick(it) }
        deleteIv.setNonDoubleClickListener { onDeleteClick(it) }
        doneIv.setNonDoubleClickListener { onDoneClick(it) }
    }

    /*
     * 点击事件
     * */
    private fun onCancelClick(view: View) {
        recordButton.cancelRecording()
        dismiss()
    }

    private fun onDeleteClick(view: View) {
        // Stops any recording first, then hides the playback controls and returns the button,
        // timer and tip text to their empty state.
        recordButton.cancelRecording()
        recordingLength = 0
        localAudioPath = null
        deleteIv.visibility = View.GONE
        doneIv.visibility = View.GONE
        voiceLottie.visibility = View.GONE
        recordButton.resetState()
        voiceTimeTv.text = "0s"
        voiceTipsTv.text = getStringRes(context,R.string.voice_sign_normal)
    }

    private fun onDoneClick(view: View) {
        // Recording is stopped through cancelRecording before uploadVoiceSign reads
        // recordingLength and localAudioPath.
        recordButton.cancelRecording()
        uploadVoiceSign()
    }

    /**
     * BottomPopupView inflates this layout, so it must contain every id that bindViews looks up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_voice_sign
    }
}
