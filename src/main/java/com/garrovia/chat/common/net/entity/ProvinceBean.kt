/*
 * Groups a province's cities under its numeric id and name.
 */
package com.garrovia.chat.common.net.entity

data class ProvinceBean(
    val cites: List<CityBean>,
    val id: Int,
    val name: String
)
