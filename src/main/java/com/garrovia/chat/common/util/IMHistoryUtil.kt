/*
 * Turns IM SDK messages into flat ReportMsg records and writes a list of them to a report file in
 * the external cache, optionally zipped. mapMessage copies the common fields and then fills text,
 * sound URL, image URL or custom data according to the element type. Sound URLs come through a
 * suspending callback bridge. Custom payloads are parsed from JSON, and call-type payloads are
 * described by describeCustomMessage. exportReport wraps the records in ReportData, serializes
 * them and returns the path of the file it wrote, so mapMessage must run inside a coroutine before
 * export.
 */
package com.garrovia.chat.common.util

import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.CustomBean
import com.squareup.moshi.JsonClass
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSoundElem
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.suspendCoroutine
import okio.buffer
import okio.sink
import okio.source

object IMHistoryUtil {
    /**
     * Suspends until the SDK callback answers; an SDK error resumes with a RuntimeException, so
     * this throws rather than returning an empty value.
     */
    private suspend fun V2TIMSoundElem.getSoundUrl(): String {
        return suspendCoroutine { cont ->
            getUrl(ContinuationCallback(cont))
        }
    }

    /**
     * Maps a call-signalling subtype to display text. Subtype 4 changes the default text only when
     * the current user is the operator, and subtype 5 changes it only when this device sent the
     * message. Any subtype outside 1 to 5 yields an empty string.
     */
    fun describeCustomMessage(msg: V2TIMMessage, customBean: CustomBean): String {
        var description = "对方已取消"
        when (customBean.subtype) {
            1 -> {
                description = "通话"
            }
            2 -> {
                description = "通话时长 " + TimeUtils.formatDuration(customBean.duration.toInt())
                // A nonzero hangupType replaces the plain duration label with the interrupted form
                // but keeps the same duration, so subtype 2 with hangupType 1 never shows the
                // plain label.
                if (customBean.hangupType != 0) {
                    description = "异常中断 " + TimeUtils.formatDuration(
                        customBean.duration.toInt()
                    )
                }
            }
            3 -> {
                // The same subtype reads differently depending on whether the current user is the
                // one who rejected.
                description = if (customBean.operatorId == UserManager.getInstance().getUserInfo()?.uid) {
                    "已拒绝"
                } else {
                    "对方已拒绝"
                }
            }
            4 -> {
                if (customBean.operatorId == UserManager.getInstance().getUserInfo()?.uid) {
                    description = "已取消"
                }
            }
            5 -> {
                if (msg.isSelf) {
                    description = "对方无应答"
                }
            }
            else -> description = ""
        }

        return description
    }

    suspend fun mapMessage(msg: V2TIMMessage): ReportMsg {
        val reportMsg = ReportMsg().apply {
            elemType = msg.elemType
            msgId = msg.msgID
            timestamp = msg.timestamp
            sender = msg.sender
            nickName = msg.nickName
            seq = msg.seq
        }
        when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                reportMsg.text = msg.textElem.text
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                // A failed URL lookup leaves soundUrl null, so one bad voice message does not
                // abort the whole report.
                try {
                    val soundUrl = msg.soundElem.getSoundUrl()
                    reportMsg.soundUrl = soundUrl
                } catch (e: Throwable) {
                    // 获取语音地址失败时忽略
                }

            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                // Only the first entry of the image list is kept, and an empty list gives null.
                reportMsg.imageUrl =
                    msg.imageElem.imageList.firstOrNull()?.url
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // 优先使用推送描述文案
                var sessionShowText: String? = msg.offlinePushInfo.desc
                // 推送描述为空时使用自定义消息的描述
                if (sessionShowText.isNullOrBlank()) {
                    sessionShowText = msg.customElem.description
                }
                try {
                    val customElem = msg.customElem
                    if (customElem != null && customElem.data != null) {
                        // The element's raw bytes are decoded with the platform default charset
                        // and parsed by Gson; malformed JSON lands in the catch below and leaves
                        // typeCode and customBean null.
                        val customBean = GsonUtil.gson.fromJson<CustomBean>(
                            String(customElem.data),
                            CustomBean::class.java
                        )
                        reportMsg.typeCode = customBean.type
                        // For types 3 and 6 the text becomes the session text, a colon and the
                        // call description.
                        if (customBean.type == 3 || customBean.type == 6) {
                            val videoSubtype = describeCustomMessage(msg, customBean)
                            reportMsg.text = "${sessionShowText}: $videoSubtype"
                        } else if (customBean.type == 5) {
                            // 如果是礼物消息
                            reportMsg.giftId = customBean.giftId
                        }
                        // Kept only for local use; the field is transient, so it never appears in
                        // the exported report.
                        reportMsg.customBean = customBean
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs even when parsing failed, so a record falls back to the push or element
                // description whenever no text was set.
                if (reportMsg.text.isNullOrEmpty()) {
                    reportMsg.text = sessionShowText
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_NONE -> {
                //无效消息
                reportMsg.text = BaseApplication.getInstance().getString(R.string.msg_type_none)
            }
        }
        return reportMsg
    }

    /**
     * Writes the records as one log file named by the current time in milliseconds. With isZip it
     * also packs that file into a separate zip and returns the zip's path, and the log file stays
     * in place.
     */
    fun exportReport(list: List<ReportMsg>, isZip: Boolean): String {
        val dir = File(
            BaseApplication.getInstance().applicationContext.externalCacheDir,
            "report"
        )
        if (!dir.exists()) {
            dir.mkdirs()
        }
        var outPath = "${dir.path}/${System.currentTimeMillis()}.log"
        val jsonFile = outPath.run { File(this) }

        // The file is created only when absent; a file from the same millisecond would be reused
        // and overwritten by the sink.
        jsonFile.takeUnless { it.exists() }?.createNewFile()
        val jsonJson = ReportData(list).toJson()
        jsonFile.sink().use { fileSink ->
            ByteArrayInputStream(jsonJson.toByteArray()).source()
                .buffer()
                .readAll(fileSink)
        }

        if (isZip) {
            // The zip name takes a fresh timestamp, so it can differ from the log file's name.
            val path = "${dir.path}/${System.currentTimeMillis()}.zip"

            val zipFile = path.run { File(this) }

            // use closes the zip stream, which finishes the single entry and writes the archive's
            // directory.
            ZipOutputStream(FileOutputStream(zipFile)).use { zipOutputStream ->

                zipOutputStream.putNextEntry(ZipEntry(jsonFile.name))
                jsonFile.source().buffer().use { logSource ->
                    logSource.readAll(zipOutputStream.sink())
                }
            }

            outPath = zipFile.path
        } else {
            outPath = jsonFile.path
        }
        return outPath
    }

    @JsonClass(generateAdapter = true)
    class ReportData(val msgList: List<ReportMsg>)

    @JsonClass(generateAdapter = true)
    class ReportMsg {
        var elemType = V2TIMMessage.V2TIM_ELEM_TYPE_NONE
        var text: String? = null
        var soundUrl: String? = null
        var imageUrl: String? = null
        var typeCode: Int? = null
        var giftId: String? = null
        // 仅本地使用, 不参与序列化
        @Transient
        var customBean: CustomBean? = null
        /**
         * seq is transient as well, so local code can read it but it is absent from the exported
         * JSON.
         */
        @Transient
        var seq: Long = 0
        var msgId = ""
        var timestamp: Long = 0
        var sender = ""
        var nickName = ""
    }
}
