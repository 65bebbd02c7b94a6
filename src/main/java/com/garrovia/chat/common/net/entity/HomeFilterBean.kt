/*
 * Carries nullable filter settings, with predicates that report which filter groups are filled in;
 * id-based groups need both ids positive, and text groups need nonblank text.
 */
package com.garrovia.chat.common.net.entity

data class HomeFilterBean(
    var ageEnd: Int? = null,
    var ageStart: Int? = null,
    var assets: String? = null,
    var heightEnd: String? = null,
    var heightStart: String? = null,
    var homeCity: String? = null,
    var homeCityId: Int? = null,
    var homeProvince: String? = null,
    var homeProvinceId: Int? = null,
    var isAvatarVerify: Int? = null,
    var nowCity: String? = null,
    var nowCityId: Int? = null,
    var nowProvince: String? = null,
    var nowProvinceId: Int? = null,
    var purpose: String? = null,
    val userId: String? = null
) {
    /**
     * A null id is read as 0, so a province without a city gives false.
     */
    fun isAddress(): Boolean {
        return (nowProvinceId ?: 0) > 0 && (nowCityId ?: 0) > 0
    }

    /**
     * Both bounds must be positive, so ageStart 18 with ageEnd null gives false; start is never
     * compared with end.
     */
    fun isAge(): Boolean {
        return (ageStart ?: 0) > 0 && (ageEnd ?: 0) > 0
    }

    fun isAssets(): Boolean {
        return !assets.isNullOrBlank()
    }

    fun isHeight(): Boolean {
        return !heightStart.isNullOrBlank() && !heightEnd.isNullOrBlank()
    }

    fun isHometown(): Boolean {
        return (homeProvinceId ?: 0) > 0 && (homeCityId ?: 0) > 0
    }

    fun isTarget(): Boolean {
        return !purpose.isNullOrBlank()
    }

    /**
     * Only the value 1 counts; null or any other number gives false.
     */
    fun isAvatarVerified(): Boolean {
        return isAvatarVerify == 1
    }
}
