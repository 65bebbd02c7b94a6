/*
 * Shows and edits the signed-in user's profile. Each tap is routed to a dialog, picker or other
 * page, and every confirmed value goes to EditorViewModel to be saved. The profile comes from
 * viewModel.detailLiveData, which loadMyDetail fills on every resume. A successful load binds the
 * profile into the layout; a failed one shows a retry panel. Click branches read the member from
 * that LiveData, so most of them do nothing until a load has succeeded. Avatar and video-cover
 * picks come back through onActivityResult into each manager's resultEvent, are uploaded by
 * StsManager, and the returned value is handed to the view model.
 */
package com.garrovia.chat.mine.ui.edit.detail.view

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.mine.binding.ActivityEditorBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.SingleSelectorDialog
import com.garrovia.chat.common.dialog.BirthdayDialog
import com.garrovia.chat.common.dialog.VideoPopup
import com.garrovia.chat.common.dialog.VoiceSignDialog
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setBoldColorText
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setOnClickListeners
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.PhotoPickerManager
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DebouncedClickListener
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.edit.detail.vm.EditorViewModel

/**
 * 编辑资料页面
 */
@Route(path = "/user/edit")
class EditorActivity : BaseActivity<ActivityEditorBinding>() {


    /**
     * Scoped to this activity. It holds the loaded profile, any playback countdown timer and the
     * photo grid adapter, all of which the listeners here read.
     */
    val viewModel: EditorViewModel by viewModels()

    /**
     * Avatar and video cover use separate manager instances. Each resultEvent observer in
     * initListener then only sees picks started for its own purpose, so an image never reaches the
     * video upload path or the reverse.
     */
    val photoPickerManager:PhotoPickerManager  by lazy { PhotoPickerManager() }
    val videoPickerManager:PhotoPickerManager by lazy { PhotoPickerManager() }

    /**
     * One debounced listener handles every view registered in initListener. It dispatches on which
     * view was tapped, so a view added here must also be passed to setOnClickListeners or its
     * branch never runs.
     */
    private val onClickListener = object : DebouncedClickListener() {
        override fun onNonDoubleClick(v: View?) {
            when (v) {
                // With no profile loaded yet, the user is still sent to real-person verification.
                // Once the profile says the portrait is already real, the tap does nothing.
                binding.clRealAuth -> {
                    val member = viewModel.detailLiveData.value?.data
                    if (member == null || !member.isRealPortrait()) {
                        RouterHelper.navigate("/user/realHeader")
                    }
                }

                binding.leftIv -> {
                    finish()
                }

                // A portrait under review cannot be replaced. Otherwise the single-image picker
                // opens with cropping, and its result arrives in the photoPickerManager observer.
                binding.portraitIv -> {
                    val data = viewModel.detailLiveData.value?.data
                    if (data != null && data.isWarningPortrait()) {
                        AppToast.show("头像正在审核中")
                    } else {
                        photoPickerManager.pickFromActivity(this@EditorActivity, enableCrop = true)
                    }
                }

                // The checked state has already flipped by the time this runs. Unchecked means the
                // user asked to stop, checked means play.
                binding.audioSignPlayIv -> {
                    val member = viewModel.detailLiveData.value?.data
                    if (member != null) {
                        if (member.audio.isNullOrBlank().not()) {
                            if (binding.audioSignPlayIv.isChecked.not()) {
                                AudioManager2.instance.stop()
                            } else {
                                // A flagged voice signature is not played. The tap is redirected
                                // to the re-record flow in the audioSignLayout branch.
                                if (member.isWarningAudioSign()) {
                                    binding.audioSignLayout.performClick()
                                } else {
                                    // The progress and countdown UI is set up before playback
                                    // starts. When playback ends, the callback cancels the timer
                                    // and resets the toggle, the bar and the duration label, e.g.
                                    // back to "12s" for a 12-second clip.
                                    viewModel.startCountDown(binding, member.audioLength)
                                    AudioManager2.instance.play(member.audio, object : AudioManager2.PlayCallback {
                                        override fun onPlayFinished(success: Boolean?) {
                                            viewModel.countDownTimer?.cancel()
                                            binding.audioSignPlayIv.isChecked = false
                                            binding.progressBar.progress = 0
                                            binding.audioTimeTv.text = "${member.audioLength}s"
                                        }
                                    })
                                }
                            }
                        } else {
                            // With no recording, the toggle change is undone so the button doesn't
                            // show as playing, and the recording dialog opens instead.
                            binding.audioSignPlayIv.isChecked = !binding.audioSignPlayIv.isChecked
                            binding.audioSignLayout.performClick()
                        }
                    }
                }

                binding.audioSignLayout -> {
                    // A frozen account gets a toast and returns before the profile is even read.
                    if (UserManager.instance.isFrozenFlag()) {
                        AppToast.show(BaseApplication.instance.getString(R.string.audio_call_ing_hint))
                        return
                    }
                    val member = viewModel.detailLiveData.value?.data
                    if (member != null) {
                        if (member.isAudioChecking()) {
                            AppToast.show(this@EditorActivity.getString(R.string.toast_checking))
                            return
                        }
                        // The current clip and its length are passed in so the dialog can replay
                        // them. On confirm, a null info becomes an empty string before saving.
                        VoiceSignDialog.show(
                            this@EditorActivity,
                            audioLength = member.audioLength,
                            audioPath = member.audio ?: ""
                        ) {
                            val audioInfo = it.info ?: ""
                            val audioLength = it.audioLength
                            viewModel.saveAudio(audioInfo, audioLength)
                        }
                    }
                }

                binding.wishLayout -> {
                    val member = viewModel.detailLiveData.value?.data
                    if (member != null) {
                        // Edits are blocked while the previous wish text is under review.
                        // Otherwise the current sign text, or empty, is passed to the intro
                        // editor.
                        if (member.isWishChecking()) {
                            AppToast.show(this@EditorActivity.getString(R.string.toast_checking))
                            return
                        }
                        RouterHelper.navigateWithString("/edit/introduce", member.sign ?: "")
                    }
                }


                binding.itemSelfGoodTag -> {
                    RouterHelper.navigateWithPostcard("/edit/tag") {
                        // Both tag branches open the same page. The int type tells it which list
                        // to edit, and the current selection goes in as a fresh ArrayList, empty
                        // when the profile has not loaded.
                        it.withInt("type", 1008)
                        val tags = viewModel.detailLiveData.value?.data?.bodyPartSatisfied ?: emptyList()
                        it.withStringArrayList("selectedList", ArrayList(tags))
                    }
                }

                binding.itemExpectTag -> {
                    RouterHelper.navigateWithPostcard("/edit/tag") {
                        it.withInt("type", 1009)
                        val tags = viewModel.detailLiveData.value?.data?.bodyPartExpected ?: emptyList()
                        it.withStringArrayList("selectedList", ArrayList(tags))
                    }
                }

                binding.videoCoverIv -> {
                    val member = viewModel.detailLiveData.value?.data
                    if (member != null) {
                        // Any voice playback is stopped first so it doesn't overlap the video
                        // preview.
                        AudioManager2.instance.stop()
                        val bgVideo = member.bgVideo
                        // Previewing needs a non-blank, unflagged video. A missing or flagged
                        // video sends the tap to the upload branch instead.
                        if (bgVideo.isNullOrBlank().not()) {
                            if(member.isWarningVideoCover()) {
                                binding.videoCoverLayout.performClick()
                            } else {
                                VideoPopup.show(this@EditorActivity, member.bgVideo, member.bgVideoImage, binding.videoCoverIv)
                            }
                        } else {
                            binding.videoCoverLayout.performClick()
                        }
                    }
                }

                binding.videoCoverLayout -> {
                    val member = viewModel.detailLiveData.value?.data
                    // Uploading needs canEditBgVideo. Without it the user gets a dialog leading to
                    // real-person verification. With no profile loaded, nothing happens.
                    if (member != null && member.canEditBgVideo) {
                        if (member.isVedioCoverChecking()) {
                            AppToast.show(this@EditorActivity.getString(R.string.toast_checking))
                            return
                        }
                        videoPickerManager.pickVideo(this@EditorActivity)
                    } else if (member != null) {
                        BaseDialog.show(
                            v.context,
                            contentTxt = "上传视频封面前，请先进行真人认证",
                            confirmTxt = "去认证",
                            onConfirm = {
                                RouterHelper.navigate("/user/realHeader")
                            }
                        )
                    }
                }

                binding.itemNickname -> {
                    val nickname = viewModel.detailLiveData.value?.data?.nickname
                    RouterHelper.navigateWithString("/edit/nickname", nickname ?: "")
                }

                binding.itemBirthday -> {
                    // The dialog starts from the date shown in the row. The confirmed parts are
                    // zero-padded, so year 1995, month 3, day 7 are saved as "1995-03-07".
                    val birthday = binding.itemBirthday.getContent()
                    BirthdayDialog.Companion.show(this@EditorActivity, birthday, onSelected = { year, month, day ->
                        val date = "$year-${String.format("%02d", month)}-${String.format("%02d", day)}"
                        viewModel.saveBirthday(date)
                    })
                }

                binding.itemHeight -> {
                    // Selector options come from the user config, so the dialog only opens once
                    // withUserConfig delivers it.
                    CommonConfigManager.withUserConfig(this@EditorActivity) {
                        var height = binding.itemHeight.getContent()
                        // An empty height row starts the selector at 170cm for male users and
                        // 160cm for everyone else.
                        if (height.isNullOrBlank()) {
                            height = if (UserManager.instance.isMale()) "170cm" else "160cm"
                        }
                        val title = getString(R.string.select_height)
                        SingleSelectorDialog.show(this@EditorActivity, title, defaultValue = height, list = it.heightOption, onSelected = {
                            viewModel.saveHeight(it)
                        })
                    }
                }

                binding.itemWeight -> {
                    // The row's current text is the selector's starting value.
                    val weight = binding.itemWeight.getContent()
                    CommonConfigManager.withUserConfig(this@EditorActivity) {
                        val title = getString(R.string.select_weight)
                        SingleSelectorDialog.show(this@EditorActivity, title, defaultValue = weight, list = it.weightOption, onSelected = {
                            viewModel.saveWeight(it)
                        })
                    }
                }


                binding.itemProfession -> {
                    RouterHelper.navigate("/edit/profession")
                }


                binding.itemIncome -> {
                    val income = binding.itemIncome.getContent()
                    CommonConfigManager.withUserConfig(this@EditorActivity) { bean ->
                        val title = getString(R.string.select_income)
                        // Options are display names. On confirm, the chosen name is mapped back to
                        // an id through the config before it goes to the view model.
                        SingleSelectorDialog.show(this@EditorActivity, title, defaultValue = income, list = bean.getIncomeNameList(), onSelected = {
                            val incomeId = bean.getIncomeId(it)
                            viewModel.saveIncome(incomeId)
                        })
                    }
                }

                // Both location pickers are built and saved in the view model, which also gets the
                // binding so it can update the rows.
                binding.itemHometown -> {
                    viewModel.showHometownPicker(this@EditorActivity, binding)
                }

                binding.itemAddress -> {
                    viewModel.showAdderssPicker(this@EditorActivity, binding)
                }

                binding.itemTarget -> {
                    val purpose = binding.itemTarget.getContent()
                    CommonConfigManager.withUserConfig(this@EditorActivity) {
                        val title = getString(R.string.select_target)
                        SingleSelectorDialog.show(this@EditorActivity, title, defaultValue = purpose, list = it.datingPurposeOption, onSelected = {
                            viewModel.savePurpose(it)
                        })
                    }
                }
            }
        }
    }

    override fun initView() {
        // The photo grid has four columns with 8dp spacing.
        binding.titleTv.setBoldColorText("编辑资料")

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this@EditorActivity, 4)
            addItemDecoration(GridSpacingItemDecoration(4, 8.numberDpToPx(), false))
            itemAnimator?.changeDuration = 0L
        }

        // The cover preview is made square. Its side is taken from getScreenWidth scaled
        // by a fixed factor, and the width copies that height.
        val layoutParams = binding.videoCoverIv.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = (getScreenWidth(this@EditorActivity) * 0.2133f).toInt()
        layoutParams.width = layoutParams.height
        binding.videoCoverIv.layoutParams = layoutParams
    }

    override fun initListener() {
        // The retry button on the failure panel repeats the same load that onResume runs.
        binding.reloadTv.setNonDoubleClickListener {
            viewModel.getMyDetail(binding)
        }

        setOnClickListeners(
            onClickListener,
            binding.leftIv,
            binding.portraitIv,
            binding.clRealAuth,
            binding.audioSignPlayIv,
            binding.audioSignLayout,
            binding.videoCoverLayout,
            binding.videoCoverIv,
            binding.itemNickname,
            binding.itemBirthday,
            binding.itemHeight,
            binding.itemWeight,
            binding.itemProfession,
            binding.itemIncome,
            binding.itemHometown,
            binding.itemTarget,
            binding.itemAddress,
            binding.itemSelfGoodTag,
            binding.itemExpectTag,
            binding.wishLayout
        )


        // Success hides the failure panel and the loading animation, shows the form and binds the
        // profile. Failure only hides the loader and shows the retry panel, so the form's
        // visibility stays as it was.
        viewModel.detailLiveData.observeState(this) {
            setSuccessListener {
                binding.noNetworkLayout.visibility = View.GONE
                binding.loadingLottie.visibility = View.GONE
                binding.container.visibility = View.VISIBLE
                viewModel.setData(this@EditorActivity, binding, it)
            }
            setErrorListener {
                binding.loadingLottie.visibility = View.GONE
                binding.noNetworkLayout.visibility = View.VISIBLE
            }
        }

        // Only the first picked item is used, and only its compressed file. A blank path skips the
        // upload, and saveAvatar gets whatever the "avatar" upload returns.
        photoPickerManager.resultEvent.observe(this) { bean ->
            if (!bean.mediaList.isNullOrEmpty()) {
                val compressPath = bean.mediaList[0].compressPath
                if (compressPath.isNullOrBlank().not()) {
                    StsManager.uploadAsync(this@EditorActivity, "avatar", bean.mediaList[0].compressPath) {
                        viewModel.saveAvatar(it)
                    }
                }
            }
        }
        // The video path uses the item's real path, not a compressed one, and uploads under
        // "user_video_cover" before saving the result.
        videoPickerManager.resultEvent.observe(this) { bean ->
            if (!bean.mediaList.isNullOrEmpty()) {
                val realPath = bean.mediaList[0].realPath
                if (realPath.isNullOrBlank().not()) {
                    val videoCover = bean.mediaList[0].realPath
                    StsManager.uploadAsync(this, "user_video_cover", videoCover, true) {
                        viewModel.saveVideoCover(it)
                    }
                }
            }
        }
    }

    override fun initData() {
        // Refreshing the shared config up front helps the selectors above find fresh options when
        // withUserConfig runs.
        CommonConfigManager.refreshConfig()
    }

    override fun createBinding(): ActivityEditorBinding {
        return ActivityEditorBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to all three picker managers: the photo grid's, when
        // the view model has an adapter, plus the video and avatar managers.
        viewModel.photoAdapter?.photoPickerManager?.handlePickResult(requestCode, resultCode, data)
        videoPickerManager.handlePickResult(requestCode, resultCode, data)
        photoPickerManager.handlePickResult(requestCode, resultCode, data)
    }
    override fun onResume() {
        super.onResume()
        // The profile reloads every time the screen resumes. Changes made on pages opened from
        // here show up on return, and the first load happens here rather than in initData.
        viewModel.getMyDetail(binding)
    }

    override fun onStop() {
        super.onStop()
        // Voice playback stops when the screen is no longer visible.
        AudioManager2.instance.stop()
    }
}
