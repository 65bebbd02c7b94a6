/*
 * Holds five non-null strings; a missing value cannot be stored as null.
 */
package com.garrovia.chat.common.net.entity

data class AppActivityBean(

    val title: String,
    val imageUrl: String,
    val subTitle: String,
    val router: String,
    val jumpTxt: String,
)
