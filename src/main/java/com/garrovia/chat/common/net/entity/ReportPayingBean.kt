/*
 * Reports one integer status for a set of target user ids, and the set drops duplicate ids.
 */
package com.garrovia.chat.common.net.entity

data class ReportPayingBean(
    val targetUids: Set<String>,
    val status: Int
)
