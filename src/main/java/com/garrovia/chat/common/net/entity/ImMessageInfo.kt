/*
 * Wraps an IM SDK V2TIMMessage together with chat-list state such as selection, read flags, sender
 * names, media paths and custom beans. Several members read from or write through to the wrapped
 * timMessage when it is set, and fall back to defaults when it is not. Identity comes from the
 * random id rather than the SDK message ID.
 */
package com.garrovia.chat.common.net.entity

import android.net.Uri
import android.text.TextUtils
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.util.GsonUtil
import com.garrovia.chat.common.util.im.ChatMessageInfoUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.UUID

class ImMessageInfo {
    /**
     * The getter returns the SDK message's faceUrl whenever this field is empty and timMessage is
     * set.
     */
    var faceUrl: String? = null
        get() = if (TextUtils.isEmpty(field) && timMessage != null) {
            timMessage!!.faceUrl
        } else field

    var nameCard: String? = null
    var userId: String? = null
    var msgTime: Long = 0

    /**
     * 是否被选中
     */
    var checked = false
    var groupNameCard: String? = null

    /**
     * 是否读
     */
    var isRead = false
    var isSelf = false
    /**
     * A fresh random value per instance, and the only input to equals and hashCode.
     */
    var id = UUID.randomUUID().toString()
    var clientId: String? = ""
    var friendRemark: String? = null
    var isInnerChatDailyExpression = 0
    var cloudCustomBean: CloudCustomBean? = null
    var localCustomBean: LocalCustomBean? = null
        set(localCustomBean) {
            field = localCustomBean
            // The bean is written to the SDK message as JSON only if timMessage is already set, so
            // assign timMessage first.
            if (timMessage != null) {
                timMessage!!.setLocalCustomData(
                    GsonUtil.instance.toJson(
                        localCustomBean
                    )
                )
            }
        }

    var isGroup = false
    var uniqueId: Long = 0
    var dataUri: String? = null
    var dataPath: String? = null
    var imgWidth = 0
    var imgHeight = 0
    var extra:Any? = null
    var timMessage: V2TIMMessage? = null
    /**
     * Forces the JVM getter name to getIsIgnoreShow instead of the default isIgnoreShow.
     */
    @get:JvmName("getIsIgnoreShow")
    var isIgnoreShow = false
    var status = 0
    var msgType = 0
    var customBean: CustomBean? = null
    var fromUser: String? = null
    var nickName: String? = null
    var downloadStatus = 0
    var groupId: String? = null

    var isPeerRead = false

    constructor() {}


    /**
     * Two wrappers of the same SDK message are unequal unless their ids match.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }

        return if (obj is ImMessageInfo) {
            id == obj.id
        } else false
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = 69
        // For example, an id hashing to 1 gives 31 * 69 + 1 = 2140.
        result = prime * result + id.hashCode()
        return result
    }

    /**
     * Matches against the SDK msgID, and an empty msgID always gives false.
     */
    fun checkEquals(msgID: String): Boolean {
        return if (!TextUtils.isEmpty(msgID)) {
            timMessage?.msgID == msgID
        } else false
    }

    val customElemData: ByteArray?
        get() = if (timMessage != null) {
            timMessage!!.customElem.data
        } else ByteArray(0)

    fun getElemType(): Int {
        return if (timMessage != null) {
            timMessage!!.elemType
        } else 0
    }

    val customInt: Int
        get() = if (timMessage == null) {
            0
        } else timMessage!!.localCustomInt

    /**
     * Does nothing when no SDK message is attached.
     */
    fun setCustomInt(value: Int) {
        val timMessage = timMessage ?: return
        timMessage.setLocalCustomInt(value)
    }

    /**
     * Passes 0 to convertElemType when timMessage is null.
     */
    val messageInfoElemType: Int
        get() = ChatMessageInfoUtil.convertElemType(
            getElemType()
        )

    /**
     * A null Uri leaves the current dataUri unchanged.
     */
    fun setDataUri(dataUri: Uri?) {
        if (dataUri != null) {
            this.dataUri = dataUri.toString()
        }
    }

    val dataUriObj: Uri?
        get() = if (!TextUtils.isEmpty(dataUri)) Uri.parse(dataUri) else null

    fun remove(): Boolean {
        val timMessage = timMessage
        if (timMessage == null) {
            return false
        }
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(timMessage, object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                AppLogger.error(
                    "ImMessageInfo",
                    "deleteMessageFromLocalStorage error code = $code, desc = $desc"
                )
            }

            override fun onSuccess() {}
        })
        // This returns true once deletion is requested, before the callback runs, and failures are
        // only logged.
        return true
    }
}
