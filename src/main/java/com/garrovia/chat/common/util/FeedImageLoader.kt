/* The media viewer's page loader (MediaViewerAdapter) under the name the feed popups use. */
package com.garrovia.chat.common.util

typealias FeedImageLoader = MediaViewerAdapter
