/*
 * Pairs an integer id with a name, both required and immutable.
 */
package com.garrovia.chat.common.net.entity

data class OptionBean(
    val id:Int,
    val name:String
)
