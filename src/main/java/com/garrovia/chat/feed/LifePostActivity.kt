/*
 * Builds a post from text, up to nine photos or a single video, and an optional topic, then hands
 * them to LifePostVM for upload. Media paths live in adapter.paths and can come from a draft saved
 * in MMKV under "LifeFeed", from the "pic" intent extra, or from the picker's resultEvent stream.
 * The topic is kept in viewModel.currentTopic, and bindTopic keeps the tag views in step with it.
 * A successful upload clears the draft and closes the screen. Backing out with content asks
 * whether to save the draft.
 */
package com.garrovia.chat.feed

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupStatus
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.garrovia.chat.common.activity.PickPhotoAdapter
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.PickPhotoBean
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.feed.dialog.SelectTagDialog
import com.garrovia.chat.feed.vm.LifePostVM
import feed.binding.LifePostBinding

@Route(path = "/life/publish")
class LifePostActivity : BaseActivity<LifePostBinding>() {

    /**
     * Held so the insets callback can check whether the topic dialog is on screen; set each time
     * onTagPickClick opens it.
     */
    private var tagPopup: BasePopupView? = null
    private val viewModel: LifePostVM by viewModels()
    /**
     * Number of chosen media items. It alone decides whether publish is enabled and, together with
     * the text, whether leaving prompts to keep a draft.
     */
    private var selectedCount = 0
    /**
     * A topic passed in here is bound at the end of initView, so it replaces any topic restored
     * from the draft.
     */
    private val feedTopic: FeedTopic? by lazy {
        intent.getParcelableExtra("feedTopic")
    }
    private val picList: ArrayList<LocalMedia>? by lazy {
        intent.getParcelableArrayListExtra("pic")
    }
    private val isVideo: Boolean by lazy {
        intent.getBooleanExtra("isVideo", false)
    }
    /**
     * When the grid empties, video mode is dropped and the limit goes back to 9, so either media
     * type can be picked again.
     */
    private val adapter: PickPhotoAdapter by lazy {
        PickPhotoAdapter(this, supportVideo = true, sizeChang = { count ->
            selectedCount = count
            if (count == 0) {
                viewModel.singleImageMode = false
                updateSelectLimit(false)
            }
            binding.titleBar.setRightMoreEnable(hasSelectedMedia())
        })
    }

    override fun initObserve() {
        adapter.photoPickerManager.resultEvent.observe(this) {
            onPickResult(it)
        }

        // On success this shows "published, awaiting review", clears the draft so the next visit
        // starts empty, broadcasts post_feed_success, then finishes.
        viewModel.uploadResult.observeState(this) {
            onSuccess {
                AppToast.show("发布成功 等待审核")
                MmkvUtil.putObject("LifeFeed", null)
                LiveEventBus.get<Any>("post_feed_success").post(true)
                finish()
            }
            onResponse {
                popupView?.o()
            }
        }
        // The add-tag button appears only when at least one topic exists. An already bound topic
        // is swapped for the fresh item with the same id. If none matches, find returns null and
        // the tag group is hidden.
        viewModel.topics.observeState(this) {
            onSuccess {
                binding.btnAddTag.isVisible = it.isNotEmpty()
                viewModel.currentTopic?.let { topic ->
                    bindTopic(it.find { item -> item.id == topic.id })
                    binding.btnAddTag.isVisible = viewModel.currentTopic == null && it.isNotEmpty()
                }
            }
        }
    }

    override fun createBinding(): LifePostBinding {
        return LifePostBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewModel.fetchTopic()
    }

    override fun initView() {
        // Draft restore runs before the intent media, and any exception is only printed, so a bad
        // saved draft cannot stop the rest of the screen setup.
        try {
            // Restore the saved draft, if any
            val feedDraft = MmkvUtil.getObject("LifeFeed", Feed::class.java)
            if (feedDraft != null) {
                selectedCount = feedDraft.list.size
                adapter.paths.addAll(feedDraft.list)
                binding.etContent.setText(feedDraft.content)
                bindTopic(feedDraft.topic)
                // The draft's isVideo flag restores the single (video) mode and the 1-item or
                // 9-item limit.
                viewModel.singleImageMode = feedDraft.isVideo
                updateSelectLimit(feedDraft.isVideo)
            }
            picList?.let {
                selectedCount = it.size
                it.forEach {
                    // Same path rule as onPickResult: the compressed file when one exists,
                    // otherwise the real path.
                    val path = if (it.isCompressed) it.compressPath else it.realPath
                    adapter.paths.add(path)
                }
                viewModel.singleImageMode = this.isVideo
                updateSelectLimit(this.isVideo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.titleBar.setRightMoreClick {
            // A null text is sent as an empty string, and every path in the grid is uploaded.
            viewModel.uploadImages(this, binding.etContent.text?.toString()?: "", adapter.paths)
        }
        binding.rvPhoto.layoutManager = GridLayoutManager(this, 4)
        binding.rvPhoto.addItemDecoration(
            GridSpacingItemDecoration(4, 4.numberDpToPx(), false)
        )
        binding.rvPhoto.adapter = adapter
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Shows the current length over 500, e.g. "37/500". Publish enablement is refreshed
            // here but depends only on the media count.
            override fun afterTextChanged(p0: Editable?) {
                binding.tvCount.text = "${binding.etContent.text.length}/500"
                binding.titleBar.setRightMoreEnable(hasSelectedMedia())
            }
        })
        binding.titleBar.setRightMoreEnable(hasSelectedMedia())
        binding.titleBar.setIvBackClick {
            onBackPressed()
        }
        binding.root.setOnClickListener {
            hideKeyboard(it)
        }
        binding.btnAddTag.setNonDoubleClickListener(onClick = ::onTagPickClick)
        binding.ivDeleteTag.setOnClickListener { onTagRemoveClick(it) }
        // Keep the tag button above the soft keyboard
        ViewCompat.setWindowInsetsAnimationCallback(binding.root, object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                super.onEnd(animation)
                // While the topic dialog is showing or opening, the button's bottom margin is
                // reset to the base 16dp.
                when (tagPopup?.popupStatus) {
                    PopupStatus.Show,
                    PopupStatus.Showing -> {
                        val layoutParams = binding.btnAddTag.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.bottomMargin = 16.numberDpToPx()
                        binding.btnAddTag.layoutParams = layoutParams
                    }
                    else -> {}
                }
            }

            // Runs on each animation frame. If imeInsets.bottom is under 16dp the margin stays 16dp;
            // otherwise it is imeInsets.bottom plus 8dp. For example, 300px at density 3 gives 300 + 24
            // = 324px.
            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val layoutParams = binding.btnAddTag.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = if (imeInsets.bottom < 16.numberDpToPx()) {
                    16.numberDpToPx()
                } else {
                    imeInsets.bottom + 8.numberDpToPx()
                }
                binding.btnAddTag.layoutParams = layoutParams
                return insets
            }
        })
        feedTopic?.let {
            bindTopic(it)
        }
    }

    /**
     * The keyboard is hidden first, and the popup is kept in tagPopup for the insets callback.
     */
    private fun onTagPickClick(view: View) {
        KeyboardUtil.hideSoftInput(binding.etContent)
        tagPopup = SelectTagDialog.showSelectTagDialog(this) {
            bindTopic(it)
        }
    }

    /**
     * Clears the topic and shows the add-tag button again, whether or not any topics were loaded.
     */
    private fun onTagRemoveClick(view: View) {
        binding.groupTag.isVisible = false
        viewModel.currentTopic = null
        binding.btnAddTag.isVisible = true
    }

    /**
     * A null topic hides the tag group. The add-tag button is hidden in both cases, so any call
     * here hides it.
     */
    private fun bindTopic(topic: FeedTopic?) {
        viewModel.currentTopic = topic
        if (topic == null) {
            binding.groupTag.isVisible = false
        } else {
            binding.groupTag.isVisible = true
            binding.tvTagTitle.text = topic.title
        }
        binding.btnAddTag.isVisible = false
    }

    /**
     * A video pick switches to single mode with a limit of 1, then each item is added using the
     * compressed-or-real path rule.
     */
    private fun onPickResult(pick: PickPhotoBean) {
        viewModel.singleImageMode = pick.isVideo
        updateSelectLimit(pick.isVideo)
        pick.mediaList.map {
            adapter.addPhoto(if (it.isCompressed) it.compressPath else it.realPath)
        }
    }

    private fun updateSelectLimit(videoOnly: Boolean) {
        if (videoOnly) {
            adapter.photoCount = 1
        } else {
            adapter.photoCount = 9
        }
    }

    /**
     * Forwarded so the picker manager can handle its own results, which arrive back through
     * resultEvent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        adapter.photoPickerManager.handlePickResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The prompt asks whether to keep this edit. Declining clears the draft, while keeping it
        // stores text, paths, single mode and topic. With no media and blank text, the draft is
        // simply cleared.
        if (selectedCount > 0 || binding.etContent.text.isNotBlank()) {
            BaseDialog.show(this, contentTxt = "是否保留本次编辑？", cancelTxt = "不保留", confirmTxt = "保留", onCancel = {
                MmkvUtil.putObject("LifeFeed", null)
                super.onBackPressed()
            }, onConfirm = {
                MmkvUtil.putObject("LifeFeed", Feed(binding.etContent.text.toString(), adapter.paths, viewModel.singleImageMode, viewModel.currentTopic))
                super.onBackPressed()
            })
        } else {
            MmkvUtil.putObject("LifeFeed", null)
            super.onBackPressed()
        }
    }

    /**
     * Saved draft under "LifeFeed". isVideo holds viewModel.singleImageMode and is read back
     * on restore.
     */
    data class Feed(
        val content: String = "",
        val list: List<String> = listOf(),
        val isVideo: Boolean = false,
        val topic: FeedTopic? = null,
    )

    private fun hideKeyboard(view: View) {
        KeyboardUtil.hideSoftInput(view)
    }

    /**
     * Text alone never enables publishing. At least one media item is required.
     */
    private fun hasSelectedMedia(): Boolean {
        return selectedCount > 0
    }
}
