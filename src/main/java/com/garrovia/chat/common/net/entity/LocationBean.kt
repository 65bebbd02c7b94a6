/*
 * Immutable province and city pair, each given by a numeric id and a name.
 */
package com.garrovia.chat.common.net.entity

data class LocationBean(
    val provinceId:Int,
    val provinceName:String,
    val cityId:Int,
    val cityName:String,
)
