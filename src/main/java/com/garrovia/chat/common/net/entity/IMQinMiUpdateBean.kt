/*
 * Pairs a targetId with an intimacyIcon string. Both are required and mutable.
 */
package com.garrovia.chat.common.net.entity

data class IMQinMiUpdateBean(
        var targetId: String,
        var intimacyIcon: String,
)
