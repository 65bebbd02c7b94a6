/*
 * Turns IM SDK messages into the chat list's ImMessageInfo rows and back: builds text, picture and
 * voice messages through the message manager's create* methods, converts received or paged
 * messages (custom payload, cloud and local data, view type in msgType), and deletes or revokes
 * them. msgType is the list's view type: 0 text, 32 picture, 48 voice, 128 other custom, 144 voice
 * call record (custom type 3), 146 voice note, 147 red packet, 148/149/150 gifts, 151 life record,
 * 152 video call record (custom type 6), 512 tips (custom messages with showMessage set).
 */
package com.garrovia.chat.common.util.im

import com.garrovia.chat.common.net.entity.CloudCustomBean
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.LocalCustomBean
import com.garrovia.chat.common.util.GsonUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * Holds no state of its own: the builders read the logged-in user from V2TIMManager, and the
 * converters read only the message they are given.
 */
object ChatMessageInfoUtil {

    /* ---------- building ---------- */

    fun buildTextMessage(text: String): ImMessageInfo {
        // Nothing here sends the message; the returned row only carries it in timMessage.
        val msg = V2TIMManager.getMessageManager().createTextMessage(text)
        // The text is also the row's extra, and 0 is the text view type.
        return newOwnMessage(msg, 0, text)
    }

    /** isOrigin is kept for callers: the stand-in sends the file as it is either way. */
    fun buildImageMessage(path: String, isOrigin: Boolean): ImMessageInfo {
        val msg = V2TIMManager.getMessageManager().createImageMessage(path)
        return newOwnMessage(msg, 32, "[图片]").apply {
            dataPath = path
            // A bounds-only decode reads the picture's size without loading its pixels.
            val opts = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // An unreadable file must not throw here; opts then keeps the -1 sizes that
            // BitmapFactory reports on failure.
            runCatching { android.graphics.BitmapFactory.decodeFile(path, opts) }
            // coerceAtLeast turns a failed -1 into 0, so a broken file gives a 0 by 0 picture.
            imgWidth = opts.outWidth.coerceAtLeast(0)
            imgHeight = opts.outHeight.coerceAtLeast(0)
        }
    }

    fun buildAudioMessage(path: String, duration: Int): ImMessageInfo {
        // The duration goes to the SDK unchanged, with the same path kept as dataPath for local
        // playback.
        val msg = V2TIMManager.getMessageManager().createSoundMessage(path, duration)
        return newOwnMessage(msg, 48, "[语音]").apply { dataPath = path }
    }

    /**
     * Shared by the three builders: the row is marked as one's own, with the sending time in
     * seconds to match msg.timestamp in getMessage.
     */
    private fun newOwnMessage(msg: V2TIMMessage, type: Int, extra: String): ImMessageInfo =
        ImMessageInfo().apply {
            timMessage = msg
            // The SDK may not have an ID yet; the row then keeps the ID ImMessageInfo gave it.
            id = msg.msgID ?: id
            isSelf = true
            fromUser = V2TIMManager.getInstance().loginUser
            msgTime = System.currentTimeMillis() / 1000
            msgType = type
            this.extra = extra
        }

    /* ---------- converting ---------- */

    fun getMessage(message: V2TIMMessage?): ImMessageInfo? {
        // A null message gives null, which toImMessageInfoList skips.
        val msg = message ?: return null
        val info = ImMessageInfo()
        info.timMessage = msg
        info.id = msg.msgID ?: info.id
        info.userId = msg.userID
        info.fromUser = msg.sender
        info.isSelf = msg.isSelf
        info.msgTime = msg.timestamp
        info.status = msg.status
        info.isRead = msg.isRead
        info.isPeerRead = msg.isPeerRead
        info.nickName = msg.nickName
        // cloudCustomBean is always overwritten, even with null.
        info.cloudCustomBean = parse(msg.cloudCustomData, CloudCustomBean::class.java)
        // localCustomBean is replaced only when the JSON parses; otherwise it keeps
        // ImMessageInfo's default.
        parse(msg.localCustomData, LocalCustomBean::class.java)?.let { info.localCustomBean = it }
        // This is the base view type; the custom branch below may refine 128 into a narrower one.
        info.msgType = convertElemType(msg.elemType)
        when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> info.extra = msg.textElem?.text ?: ""
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                info.extra = "[图片]"
                val image = msg.imageElem
                info.dataPath = image?.path
                // The size comes from the first entry in imageList whose width and height are both
                // positive; if there is none, imgWidth and imgHeight keep their defaults.
                image?.imageList?.firstOrNull { it.width > 0 && it.height > 0 }?.let {
                    info.imgWidth = it.width
                    info.imgHeight = it.height
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                info.extra = "[语音]"
                val path = msg.soundElem?.path
                // A sound path whose file is missing leaves dataPath unset.
                if (!path.isNullOrEmpty() && java.io.File(path).exists()) info.dataPath = path
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                val data = msg.customElem?.data
                // The payload is read as UTF-8 JSON; missing or malformed data gives a null bean,
                // an empty extra and view type 128.
                val bean = if (data == null) null else parse(String(data, Charsets.UTF_8), CustomBean::class.java)
                info.customBean = bean
                info.extra = bean?.content ?: ""
                // For example, a bean with type 3 and showMessage 0 gives 144.
                if (bean != null) info.msgType = customViewType(bean)
            }
        }
        return info
    }

    fun toImMessageInfo(message: V2TIMMessage?): ImMessageInfo? = getMessage(message)

    fun convertToMessageInfo(message: V2TIMMessage?): ImMessageInfo? = getMessage(message)

    /** Always a fresh ArrayList, so callers may cast it to MutableList. */
    fun toImMessageInfoList(messages: List<V2TIMMessage?>?): List<ImMessageInfo> {
        val list = ArrayList<ImMessageInfo>()
        // A null list gives an empty one, and null messages are dropped, so the result can be
        // shorter than the input.
        messages?.forEach { m -> getMessage(m)?.let { list.add(it) } }
        return list
    }

    fun toMessageInfoList(messages: List<V2TIMMessage?>?): List<ImMessageInfo> = toImMessageInfoList(messages)

    fun convertToImMessages(messages: List<V2TIMMessage?>?): List<ImMessageInfo> = toImMessageInfoList(messages)

    /** SDK element type → list view type (0 text, 32 picture, 48 voice, 128 custom, -1 none). */
    fun convertElemType(elemType: Int): Int = when (elemType) {
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> 0
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> 32
        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> 48
        // This is the generic custom type; getMessage narrows it through customViewType.
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> 128
        else -> -1
    }

    /** The conversation lists keep the SDK's element type (1 text, 2 custom, 3 picture, 4 voice). */
    fun getShowType(elemType: Int): Int = elemType

    /**
     * Same as getShowType: the element type passes through unchanged.
     */
    fun getMsgType(elemType: Int): Int = elemType

    private fun customViewType(bean: CustomBean): Int = when {
        // showMessage is checked first, so type 3 with showMessage 2 gives 512, not 144.
        bean.showMessage in 1..3 -> 512
        bean.type == 3 -> 144
        bean.type == 6 -> 152
        bean.type == 4 -> 146
        // Types 7, 9 and 10 all share the red-packet row.
        bean.type == 7 || bean.type == 9 || bean.type == 10 -> 147
        bean.type == 5 -> 148
        bean.type == 8 -> 149
        bean.type == 11 -> 150
        bean.type == 14 -> 151
        // Type 2 is a tip even when showMessage is outside 1..3.
        bean.type == 2 -> 512
        else -> 128
    }

    /**
     * Null or empty text gives null without calling Gson, and JSON that fails to parse also gives
     * null.
     */
    private fun <T> parse(json: String?, cls: Class<T>): T? =
        if (json.isNullOrEmpty()) null else runCatching { GsonUtil.getGson().fromJson(json, cls) }.getOrNull()

    /* ---------- deleting and revoking ---------- */

    fun deleteMessages(messages: List<ImMessageInfo>, onDone: () -> Unit) {
        // Rows with no SDK message are left out; if none remain, onDone runs at once without an
        // SDK call.
        val tims = messages.mapNotNull { it.timMessage }
        if (tims.isEmpty()) {
            onDone()
            return
        }
        V2TIMManager.getMessageManager().deleteMessages(tims, object : V2TIMCallback {
            // onDone runs on success and on error alike, so the caller only learns that the call
            // has ended.
            override fun onSuccess() = onDone()
            override fun onError(code: Int, desc: String?) = onDone()
        })
    }

    fun revokeMessage(info: ImMessageInfo, onSuccess: () -> Unit, onError: (Int) -> Unit) {
        val msg = info.timMessage
        if (msg == null) {
            // -1 is the local code for a row with no SDK message to revoke.
            onError(-1)
            return
        }
        V2TIMManager.getMessageManager().revokeMessage(msg, object : V2TIMCallback {
            override fun onSuccess() = onSuccess.invoke()
            // The SDK's error code is passed on; its description is dropped.
            override fun onError(code: Int, desc: String?) = onError(code)
        })
    }
}
