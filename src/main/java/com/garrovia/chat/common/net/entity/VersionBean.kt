/*
 * App version offer whose two helpers read updateType.
 */
package com.garrovia.chat.common.net.entity

data class VersionBean(
    val info: String, //  更新信息
    val updateType: Int,  //  更新类型：0不更新，1更新，2强制更新
    val url: String,
    val title: String,
    val version: String, //版本号
    val versionCode: Int // 版本编码
) {
    /**
     * Also true for forced updates (2), not just 1.
     */
    fun isUpdate(): Boolean {
        return updateType == 1 || updateType == 2
    }

    /**
     * Forced only when updateType is exactly 2.
     */
    fun isForce(): Boolean {
        return updateType == 2
    }
}
