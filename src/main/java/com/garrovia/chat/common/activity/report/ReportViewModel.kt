/*
 * Files a user report. A coroutine fetches chat messages, uploads them as a history log off the
 * main thread, then uploads each attached image through StsManager and collects the returned URLs
 * in the shared photos list. Once every image has a URL, it calls ReportRepo.reportUser with the
 * URLs and the log. A successful response posts REPORT_SUCCESS, finishes the activity and shows a
 * toast.
 */
package com.garrovia.chat.common.activity.report

import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.manager.ReportIMManager
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.util.AppToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportViewModel : BaseViewModel() {
    val repository by lazy { ReportRepo() }
    /**
     * Collects uploaded image URLs in the order their upload callbacks arrive, not in the order of
     * imgs.
     */
    private val photos: MutableList<String> by lazy { mutableListOf() }
    fun doUploadImg(
        activity: ReportActivity,
        targetUid: String,
        originId: String?,
        type: Int,
        reason: String,
        content: String,
        phone: String,
        imgs: List<String>,
        uploadDialog: BasePopupView?
    ) {
        // Passed to both launchWithResult calls. On a failed response only uploadDialog's o is
        // called, so the activity stays open.
        val onDataSuccess: (ApiResponse<Any>) -> Unit = {
            if (it.isSuccess) {
                LiveEventBus.get<Any>("REPORT_SUCCESS").post(true)
                activity.finish()
                AppToast.show(R.string.report_success)
            } else {
                uploadDialog?.o()
            }
        }

        // getMessages must finish first because uploadHistory needs its msgList.
        viewModelScope.launch {
            val msgList = withContext(Dispatchers.IO) {
                ReportIMManager.instance.getMessages()
            }

            val chatLog = withContext(Dispatchers.IO) {
                ReportIMManager.instance.uploadHistory(activity, msgList)
            }
            // Cleared so URLs from an earlier call don't count toward this call's size check.
            photos.clear()
            if (imgs.isNotEmpty()) {
                imgs.map {
                    // Submission happens only inside this callback. With 3 images, the callback
                    // that brings photos.size to 3 sends the report.
                    StsManager.uploadAsync(activity, "report", it) { url ->
                        photos.add(url)
                        // submit the report once every image has been uploaded
                        if (photos.size == imgs.size)
                            launchWithResult({
                                repository.reportUser(
                                    targetUid,
                                    type,
                                    originId,
                                    reason,
                                    content,
                                    phone,
                                    photos,
                                    chatLog
                                )
                            }, onDataSuccess)
                    }
                }
            } else {
                // With no images, the report is sent at once with an empty photos list.
                launchWithResult({
                    repository.reportUser(
                        targetUid,
                        type,
                        originId,
                        reason,
                        content,
                        phone,
                        photos,
                        chatLog
                    )
                }, onDataSuccess)
            }
        }

    }
}
