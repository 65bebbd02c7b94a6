/*
 * The sign-in state: whether the user signed in today (todaySignIn 1), the days of the cycle, the
 * total days as text, the rule text and whether the home page shows the sign-in dialog.
 */
package com.garrovia.chat.common.net.entity

data class TodaySignInRecord(
    val todaySignIn: Int,
    val signInList: List<SignIn> = emptyList(),
    val signDays: String? = null,
    val activityDesc: String = "",
    val homeDialog: Int = 0,
)
