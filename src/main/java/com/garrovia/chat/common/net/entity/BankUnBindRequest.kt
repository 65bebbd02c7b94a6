/*
 * Request body carrying the id to unbind, which defaults to zero.
 */
package com.garrovia.chat.common.net.entity

data class BankUnBindRequest(val id: Int = 0)
