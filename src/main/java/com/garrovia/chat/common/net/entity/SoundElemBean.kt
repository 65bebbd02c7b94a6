/*
 * The voice part of an IM message: its duration (seconds) and id, and a download of the clip to a
 * local path. createSoundElemBean gives null for a message without a voice element.
 */
package com.garrovia.chat.common.net.entity

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMSoundElem

class SoundElemBean(private val elem: V2TIMSoundElem) {

    val duration: Int get() = elem.duration

    val uuid: String? get() = elem.uuid

    fun downloadSound(path: String, callback: SoundDownloadCallback) {
        elem.downloadSound(path, object : V2TIMDownloadCallback {
            override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
                callback.onProgress(progressInfo.currentSize, progressInfo.totalSize)
            }

            override fun onSuccess() = callback.onSuccess()

            override fun onError(code: Int, desc: String?) = callback.onError(code, desc)
        })
    }

    interface SoundDownloadCallback {
        fun onProgress(current: Long, total: Long)
        fun onSuccess()
        fun onError(code: Int, desc: String?)
    }

    companion object {
        fun createSoundElemBean(info: ImMessageInfo): SoundElemBean? =
            info.timMessage?.soundElem?.let { SoundElemBean(it) }
    }
}
