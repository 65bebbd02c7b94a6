/*
 * Lets the user edit one saved phrase entry, made of up to three parts: text, a picture and a
 * voice clip. The entry arrives as a TopicP2PFemaleBean intent extra and is held in `topic`, which
 * is changed in place as the user edits. Text edits arrive through a TextWatcher, photos through
 * PhotoPickerManager followed by an STS upload, and voice clips through a LiveEventBus event. Each
 * change refreshes its preview and calls updateSubmitState. The title-bar action sends topic's
 * fields in an EditCommonWordsRequest and closes the screen when the request succeeds.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.VoiceSignDialog
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.PhotoPickerManager
import com.garrovia.chat.common.manager.PickPhotoBean
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.net.entity.EditCommonWordsRequest
import com.garrovia.chat.common.net.entity.EditInfoBean
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.SoftInputHelper
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.vm.AddTopicViewModel
import databinding.ActivityEditTopicBinding

@Route(path = "/redact/topic")
class EditTopicActivity : BaseActivity<ActivityEditTopicBinding>(), View.OnClickListener {
    // 音频本地路径
    private var audioLocalPath: String? = null

    private val addTopicViewModel: AddTopicViewModel by viewModels()

    val photoPickerManager by lazy { PhotoPickerManager() }

    /**
     * The entry being edited, and the only copy of its text, image and audio. It is null if the
     * intent carried no "INFO_KEY" extra, and then every field reads as empty.
     */
    private var topic: TopicP2PFemaleBean? = null

    override fun createBinding(): ActivityEditTopicBinding {
        return ActivityEditTopicBinding.inflate(layoutInflater)
    }

    override fun initView() {
        topic = intent.getParcelableExtra("INFO_KEY")
        bindViews()

        // The tvMust marker is shown only when the config's wordMustNeedPic equals 1. The submit
        // handler later reads this visibility to decide whether a photo is required.
        CommonConfigManager.observeAppConfig {
            binding.tvMust.isVisible = it.wordMustNeedPic == 1
        }
    }

    override fun initData() {
    }

    override fun initObserve() {
        // Recorded voice clips reach this screen through this bus key rather than through
        // onActivityResult.
        LiveEventBus.get<EditInfoBean>("EDIT_INFO_KEY").observe(this) { editInfoBean ->
            onEditInfoReceived(editInfoBean)
        }

        binding.titleBar.setRightMoreClick {
            // A photo is checked only when the config requires it. Otherwise submission depends on
            // updateSubmitState having enabled the button.
            if (binding.tvMust.isVisible) {
                if (topic?.image.isNullOrEmpty()) {
                    AppToast.show("照片为必填项哦，请添加照片。")
                    return@setRightMoreClick
                }
            }

            // Sends topic's current values as they stand, including the id that identifies the
            // entry being updated.
            val editCommonWordsRequest = EditCommonWordsRequest(
                topic?.text,
                topic?.image,
                topic?.audio,
                topic?.size,
                topic?.duration,
                topic?.id
            )
            addTopicViewModel.editCommonWords(editCommonWordsRequest)
        }

        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The stored text is trimmed, but the EditText keeps what the user typed. Input
                // made only of spaces therefore counts as empty text.
                val trimmedText = s.toString().trim()
                topic?.text = trimmedText
                updateSubmitState()
            }
        })

        // Emits once handlePickResult below has processed the picker's activity result.
        photoPickerManager.resultEvent.observe(this) { onImageSelected(it) }

        addTopicViewModel.editCommonWordsResult.observeState(this) {
            setSuccessListener {
                finish()
            }
        }
    }

    /**
     * Forwarding the result is required, because without it resultEvent never fires and a picked
     * photo is never shown or uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoPickerManager.handlePickResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when {
            // 删除图片
            v == binding.ivDeleteIcon -> {
                topic?.image = ""
                refreshImage()
                updateSubmitState()
            }

            // 删除语音
            v == binding.ivDeleteVoice -> {
                topic?.audio = ""
                // Clearing the local path makes voice preview fall back to topic.audio, which is
                // now empty as well.
                audioLocalPath = ""
                topic?.duration = 0
                refreshAudio()
                updateSubmitState()
            }

            // 选择图片
            v == binding.ivImage -> {
                photoPickerManager.pickFromActivity(
                    this, false
                )
            }

            v == binding.tvVoice -> {
                // Prefers the local recording, since it is newer than the stored audio URL. For
                // example, a local path "a.aac" wins over any topic.audio.
                val localFilePath = if (!audioLocalPath.isNullOrEmpty()) audioLocalPath.toString() else topic?.audio ?: ""
                VoiceSignDialog.show(
                    this, topic?.duration ?: 0,
                    localFilePath, isTopicEdit = true
                )
            }
        }
    }

    /**
     * 接收编辑常用语选择的图片
     */
    private fun onImageSelected(result: PickPhotoBean) {
        val selectList = result.mediaList
        if (selectList.isNullOrEmpty()) {
            return
        }
        // Only the compressed path of the first selected item is used. If it is missing, nothing
        // changes.
        val localFilePath = selectList[0].compressPath
        if (localFilePath.isNullOrEmpty()) {
            return
        }

        // The local file is previewed at once. topic.image gets the bucket path only when the
        // asynchronous upload calls back, so the submit state is re-evaluated at that point, not
        // here.
        binding.ivImage.loadImageDefaults(localFilePath, dpToPx(12f))
        StsManager.uploadAsync(this, "commonwords", localFilePath) { bucketFilePath ->
            topic?.image = bucketFilePath
            updateSubmitState()
        }
        binding.ivImage.setBackgroundResource(0)
        binding.ivDeleteIcon.visibility = View.VISIBLE
    }

    /**
     * 接收编辑常用语选择的语音
     */
    private fun onEditInfoReceived(editInfoBean: EditInfoBean) {
        audioLocalPath = editInfoBean.audioLocalPath
        topic?.audio = editInfoBean.info
        topic?.duration = editInfoBean.audioLength
        refreshAudio()
        updateSubmitState()
    }

    /**
     * 检查更新按钮状态
     */
    private fun updateSubmitState() {
        // A null topic makes all three flags true, so the button stays disabled.
        val isImageEmpty = topic?.image.isNullOrEmpty()
        val isAudioEmpty = topic?.audio.isNullOrEmpty()
        val isTextEmpty = topic?.text.isNullOrEmpty()

        // Enabled only when at least two of the three parts are present. Text alone (image and
        // audio empty) disables it and shows the hint, while text plus image enables it.
        if (((isImageEmpty && isAudioEmpty) || (isImageEmpty && isTextEmpty) || (isAudioEmpty && isTextEmpty))) {
            binding.titleBar.setRightMoreEnable(false)
            binding.tvHint.isVisible = true
        } else {
            binding.titleBar.setRightMoreEnable(true)
            binding.tvHint.isGone = true
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs on every touch before normal dispatch, so tapping anywhere on the screen can
        // dismiss the keyboard.
        SoftInputHelper.hideKeyboardOnTouch(this)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 更新图片
     */
    private fun refreshImage() {
        // An empty image restores the camera placeholder and rounded background and hides the
        // delete icon. A non-empty one loads the stored image with 12dp corners.
        if (topic?.image.isNullOrEmpty()) {
            binding.ivImage.setImageResource(R.mipmap.ic_edit_life_camera)
            binding.ivImage.setBackgroundResource(R.drawable.shape_f4f5f8_12)
            binding.ivDeleteIcon.visibility = View.GONE
        } else {
            binding.ivImage.loadImageDefaults(topic?.image, dpToPx(12f))
            binding.ivImage.setBackgroundResource(0)
            binding.ivDeleteIcon.visibility = View.VISIBLE
        }
    }

    /**
     * 绑定视图
     */
    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        // The title includes topic's position.
        binding.titleBar.setTitle("常用语${topic?.position}")
        refreshImage()
        refreshAudio()

        // Prefills only non-empty text and puts the cursor at its end.
        if (topic?.text.isNullOrEmpty().not()) {
            binding.etText.setText(topic?.text)
            topic?.text?.let { binding.etText.setSelection(it.length) }
        }

        // Sets the initial button and hint state from the incoming entry before any edit happens.
        updateSubmitState()
        binding.ivDeleteIcon.setOnClickListener(this)
        binding.ivDeleteVoice.setOnClickListener(this)
        binding.ivImage.setOnClickListener(this)
        binding.tvVoice.setOnClickListener(this)
    }

    /**
     * 更新音频显示
     */
    @SuppressLint("SetTextI18n")
    private fun refreshAudio() {
        // With no audio, the view shows a record prompt at 12sp with no icon. Otherwise it shows
        // the duration followed by '' (for example 8'') at 14sp with a wave icon.
        if (topic?.audio.isNullOrEmpty()) {
            binding.tvVoice.text = "点击录制语音"
            binding.tvVoice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.ivDeleteVoice.visibility = View.GONE
            binding.tvVoice.textSize = 12f
        } else {
            binding.tvVoice.text = "${topic?.duration}''"
            binding.tvVoice.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_voice_sign_wave, 0, 0, 0)
            binding.ivDeleteVoice.visibility = View.VISIBLE
            binding.tvVoice.textSize = 14f
        }
    }
}
