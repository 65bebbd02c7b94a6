/*
 * Holds one user's display data and a picked flag.
 */
package com.garrovia.chat.common.net.entity

/**
 * isPicked defaults to true, and only uid is immutable.
 */
data class UserBean(
  val uid: String = "",
  var nickname: String = "nickname",
  var avatar: String = "",
  var frame: String = "",
  var isPicked: Boolean = true
)
