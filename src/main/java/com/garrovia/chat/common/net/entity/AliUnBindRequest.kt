/*
 * Unbind request whose type defaults to 5 when none is passed.
 */
package com.garrovia.chat.common.net.entity

data class AliUnBindRequest(
  val type: Int = 5,
)
