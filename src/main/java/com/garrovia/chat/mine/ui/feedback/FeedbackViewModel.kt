/*
 * Gates and runs feedback submission: images are uploaded through StsManager first, and the text
 * is sent with their paths through FeedbackRepo only after every upload has returned a path.
 */
package com.garrovia.chat.mine.ui.feedback

import app.mine.binding.ActivityFeedbackBinding
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.mine.R

class FeedbackViewModel : BaseViewModel() {
    val repository: FeedbackRepo by lazy {
        FeedbackRepo()
    }
    /**
     * Collects the uploaded paths for the current submit; it is cleared at the start of each
     * submit, so a repeated submit counts from zero.
     */
    val photos: MutableList<String> by lazy {
        mutableListOf()
    }

    fun updateSubmitState(activity: FeedbackActivity,binding: ActivityFeedbackBinding) {
        // Enabled only when the text is non-blank and the adapter holds more than one item, so
        // text with an item count of 1 stays disabled.
        binding.titleBar.setRightMoreEnable(
            !binding.contentEdit.text?.toString().isNullOrBlank() && activity.pickPhotoAdapter.itemCount > 1
        )
    }

    fun submit(activity: FeedbackActivity, content: String, imgs: List<String>) {
        photos.clear()
        if (imgs.isNotEmpty()) {
            StsManager.upload(
                activity,
                "feedback",
                imgs
            ) { path ->
                if (path.isNotEmpty()) {
                    photos.add(path)
                    // 校验是否所有图片都上传完毕了
                    if (photos.size == imgs.size) {
                        // On a response, the success toast is shown and the activity is finished.
                        launch(
                            {
                                repository.feedback(
                                    content = content,
                                    list = photos
                                )
                            },
                            {
                                AppToast.show(activity.getString(R.string.feedback_success))
                                activity.finish()
                            }
                        )
                    }
                }
            }
        }


    }
}
