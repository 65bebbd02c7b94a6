/*
 * Result record with a code, message, request code, token and vendor name.
 */
package com.garrovia.chat.common.net.entity

data class AliResponse(
  val code: String,
  val msg: String,
  val requestCode: Int,
  val token: String,
  val vendorName: String,
)
