/* A video page of the media viewer: the video's address and its first-frame picture. */
package com.garrovia.chat.common.util

data class FeedVideoBean(val video: String?, val videoFirstUrl: String?)
