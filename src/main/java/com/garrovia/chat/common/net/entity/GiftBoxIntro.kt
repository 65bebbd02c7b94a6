/*
 * Describes a gift box: a title, intro text and the gifts it lists.
 */
package com.garrovia.chat.common.net.entity

data class GiftBoxIntro(val gifts: List<GiftIntro>, val intro: String, val title: String)
