/*
 * Holds a nullable integer type and a nullable url; either may be absent.
 */
package com.garrovia.chat.common.net.entity

data class WithdrawalWay(val type: Int?,val url:String?)
