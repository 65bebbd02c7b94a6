/*
 * Route paths and a user-home uri for the home, splash, message list and tips pages.
 */
package com.garrovia.chat.common.page

object HomePagesKey {
    const val homePagePath = "/home/homePage"
    const val userDetailPath = "/home/userDetail"
    const val filterPath = "/home/filter"
    const val splashPath = "/app/splash"
    const val messageListPath = "/messgae/list"
    /**
     * Callers append the uid to this string.
     */
    const val userHomeUri = "tata://user/home?uid="
    const val tipsPath = "/tips/tips"
    const val tipsEditPath = "/tips/edit"
}
