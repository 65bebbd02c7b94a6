/*
 * Pairs an amount and a diamond balance, both held as strings.
 */
package com.garrovia.chat.common.net.entity

data class BalanceBean(
	val amount: String,
	val diamond: String
)
