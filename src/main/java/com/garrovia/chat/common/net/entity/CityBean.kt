/*
 * One city of a province.
 */
package com.garrovia.chat.common.net.entity

data class CityBean(
    val id: Int,
    val name: String
)
