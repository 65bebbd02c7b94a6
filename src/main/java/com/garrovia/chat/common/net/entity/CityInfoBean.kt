/*
 * The user's current province and city.
 */
package com.garrovia.chat.common.net.entity

data class CityInfoBean(
    val provinceId: Int = 0,
    val provinceName: String? = null,
    val cityId: Int = 0,
    val cityName: String? = null,
)
