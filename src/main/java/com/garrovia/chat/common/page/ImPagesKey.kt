package com.garrovia.chat.common.page

object ImPagesKey {
    const val p2pPath = "/im/p2p"
    /**
     * Uris ending in "=" expect the id or uid value to be appended.
     */
    const val messageDetailUri = "tata://message/detail?uid="
    const val imReportPath = "/im/report"
    const val sysNotificationPath = "/sys/notification"
    /**
     * HighestPriorityInterceptor treats this path and videoChatPath as call pages and posts no
     * event for them.
     */
    const val audioChatPath = "/audio/chat"
    const val videoChatPath = "/video/chat"
    const val contactRelationPath = "/contact/relation"
    /**
     * FreezeInterceptor blocks this path for frozen accounts.
     */
    const val addCommonWordsPath = "/add/commonWords"
    const val redactTopicPath = "/redact/topic"
    const val inviteRealVerifyUri = "tata://user/inviteRealVerify"
    const val contactReplyPath = "/contact/reply"
    const val contactMatchPath = "/contact/match"
    const val scripListPath = "/scrip/list"
    const val easyReportUri = "tata://app/easyReport?id="

    const val revokeMessageUri = "tata://msg/revokeMessage?id="
    const val storeSharePath = "/store/share"
    const val degreeUpgradeUri = "tata://show/degreeUpgrade"
}
