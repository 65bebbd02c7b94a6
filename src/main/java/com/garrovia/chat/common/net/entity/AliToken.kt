/*
 * Wraps a single token string, with backticks quoting the field name.
 */
package com.garrovia.chat.common.net.entity

data class AliToken(
  val `token`:String
)
