/*
 * Response that carries a single text field for the account cancellation notice.
 */
package com.garrovia.chat.common.net.entity

data class AccountCancelNoticeResponse(
    val text: String,
)
