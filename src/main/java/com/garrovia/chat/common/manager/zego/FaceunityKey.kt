/*
 * Exposes one shared byte array through a singleton for Faceunity setup.
 */
package com.garrovia.chat.common.manager.zego

object FaceunityKey {

    // Faceunity 授权证书数据
    val auth = byteArrayOf(
        0
    )
}
