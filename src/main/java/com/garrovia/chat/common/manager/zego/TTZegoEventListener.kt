/*
 * Callback contract for Zego room and publish events: implementers must handle stream updates,
 * disconnection and login success, while publish failure, connecting and login failure default to
 * doing nothing.
 */
package com.garrovia.chat.common.manager.zego

import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import org.json.JSONObject

interface TTZegoEventListener {
    fun onRoomStreamUpdate(roomID: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?)

    fun onPublishFailed(errorCode: Int) {}

    fun onRoomConnecting(state: Int) {}

    fun onRoomDisconnected(state: Int)

    fun onRoomLoginSuccess()

    fun onLoginRoomFailed(errorCode: Int) {}
}
