/*
 * Immutable record pairing a title with a list of picture strings.
 */
package com.garrovia.chat.common.net.entity

data class MyLiftExample(
        val pic: List<String>,
        val title: String
)
