/*
 * Holds app-wide constants: upload folder names, push and call channel ids, app ids and secrets,
 * and labels. It also holds a set of current values. The object's init fills these from either the
 * debug or the release constants, according to DomainConfig.isDebugMode(). The mode is read once,
 * when the object is first touched, and afterwards the current values change only through the
 * setters. Getters and setters are plain field reads and writes with no persistence, so overrides
 * last only for the life of the process.
 */
package com.garrovia.chat.common.util

import com.garrovia.chat.common.DomainConfig

object AppConfig {
    const val FOLDER_COMMON_WORDS = "commonwords" // 常用语
    const val FOLDER_AVATAR = "avatar" // 头像
    const val FOLDER_FEED = "feed" // 动态
    const val FOLDER_AUDIO = "audio" // 语音
    const val FOLDER_FEEDBACK = "feedback"//反馈
    const val FOLDER_REPORT = "report" //举报
    const val FOLDER_LIVE = "live" //直播
    const val FOLDER_USER_VIDEO_COVER = "user_video_cover" //视频封面上传文件夹
    const val FOLDER_IM_HISTORY = "im_history" //聊天记录信息

    /**
     * Filled by init from APP_ID_DEBUG or APP_ID_RELEASE. setCurrentAppId replaces it for the rest
     * of the process.
     */
    private var currentAppId: String = ""

    /**
     * Starts from the Int constant NUMERIC_APP_ID_DEBUG or NUMERIC_APP_ID_RELEASE, widened with
     * toLong in init.
     */
    private var currentNumericAppId: Long = 0

    private var currentAppSecret: String = ""

    const val MAX_WAIT_SECONDS = 15L

    const val RETRY_DELAY_SECONDS = 5L

    const val WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET"

    const val API_KEY = "YOUR_API_KEY"

    const val PUSH_SIGNING_HASH = "YOUR_PUSH_SIGNING_HASH"
    const val PUSH_APP_KEY_HEX = "YOUR_PUSH_APP_KEY_HEX"

    const val PUSH_APP_ID_PRIMARY = "YOUR_PUSH_APP_ID_PRIMARY"
    const val PUSH_APP_KEY_PRIMARY = "YOUR_PUSH_APP_KEY_PRIMARY"
    const val PUSH_APP_SECRET_PRIMARY = "YOUR_PUSH_APP_SECRET_PRIMARY"

    const val PUSH_APP_ID_ALT = "YOUR_PUSH_APP_ID_ALT"
    const val PUSH_APP_KEY_ALT = "YOUR_PUSH_APP_KEY_ALT"
    const val PUSH_APP_SECRET_ALT = "YOUR_PUSH_APP_SECRET_ALT"

    const val PUSH_APP_ID_BACKUP = "YOUR_PUSH_APP_ID_BACKUP"

    const val PUSH_APP_ID_EXTRA = "YOUR_PUSH_APP_ID_EXTRA"

    const val PRODUCT_ZAIAI = "zaiai"
    const val PRODUCT_GUANBAO = "guanbao"


    const val PUSH_TOKEN_ID_ALT = "YOUR_PUSH_TOKEN_ID_ALT"
    /**
     * Channel ids come in debug and release pairs. init copies one of each pair into the current
     * fields, and constants without a pair are not read by init.
     */
    const val CALL_CHANNEL_ID_RELEASE = "34661"
    const val VIDEO_CHANNEL_ID_RELEASE = "34662"
    const val VIDEO_CHANNEL_ID_DEBUG = "34666"
    const val CALL_CHANNEL_ID_DEBUG = "34667"
    const val ALERT_CHANNEL_ID_DEBUG = "34668"
    const val PUSH_CHANNEL_ID_ORDER_RELEASE = "34749"
    const val PUSH_CHANNEL_ID_ORDER = "34750"
    const val PUSH_CHANNEL_ID_MISC = "119135"
    const val SECONDARY_CHANNEL_ID_RELEASE = "29114"
    /**
     * Has the same value as the release constant, so the secondary channel id is the same in both
     * modes.
     */
    const val SECONDARY_CHANNEL_ID_DEBUG = "29114"
    const val ALERT_CHANNEL_ID_RELEASE = "34664"
    const val HUAWEI_PUSH_CHANNEL = "combhuaweipush"
    const val HUAWEI_PUSH_ALT_CHANNEL = "combmeizupush"
    const val PUSH_CHANNEL_ID_EXTRA = "151392"
    /**
     * Debug mode uses the INCOMING id as the message channel, and release mode uses OUTGOING. The
     * notify channel likewise takes PUSH_CHANNEL_ID_ORDER in debug and
     * PUSH_CHANNEL_ID_ORDER_RELEASE in release.
     */
    const val PUSH_CHANNEL_ID_INCOMING = "34665"
    const val PUSH_CHANNEL_ID_OUTGOING = "34663"
    const val APP_SECRET_RELEASE = "YOUR_APP_SECRET_RELEASE"
    const val APP_SECRET_DEBUG = "YOUR_APP_SECRET_DEBUG"
    const val APP_ID_DEBUG = "YOUR_APP_ID_DEBUG"
    const val API_SECRET_DEBUG = "YOUR_API_SECRET_DEBUG"
    const val APP_ID_RELEASE = "YOUR_APP_ID_RELEASE"
    const val API_SECRET_RELEASE = "YOUR_API_SECRET_RELEASE"
    const val NUMERIC_APP_ID_DEBUG = 0
    const val NUMERIC_APP_ID_RELEASE = 0
    const val FACEUNITY_LOG_PREFIX = "faceunity_log_"
    const val IM_PREFIX = "im"
    const val IM_LABEL = "IM"
    const val IM_TAG = "IM"
    const val UNICODE_LABEL = "私信"
    const val PUSH_APP_CODE = "521038"
    const val EMPTY_TEXT = ""
    const val NEW_MSG_CHANNEL_ID = "new_msg_channel"
    const val ENCRYPTED_PAYLOAD_KEY = "YOUR_ENCRYPTED_PAYLOAD_KEY"
    const val CERT_DATA = "MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjMwOTA1MDczMDA5WhcNNDMwODMxMDczMDA5WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC3gOnn36axvjwAcFBGkHPe6nwE6FYv+tUtKJfSIjyHIPiigc96HrMdPnJYEgudqCOUb0/geplZp27zs5n+RTPTg7Nq1pyUTmTIldXenDBotfamEHqBK8wtkgvaod6deyDf4t/XG6qaapc0qJ8OzEoOIQnaUgyyGGMkODDTUCOzmic8ho8r46lXcWN0GLD51mc40itiAWtFsc+Osl9bkkFAQNOYZjzRfV0Qs8jMCNdsLJTKvIL/x8cbL4AzHn5ni5Hzfzv8NgM0cyPnRDhvuh8SYd9EwTtBAyC/StkCx4wg4MlMA1xaPsz5aHng94tmpaCQA6RaL3h+hhSngK3eTbbZAgMBAAGjUDBOMB0GA1UdDgQWBBQvW3C3Cgbg9VesmLLSnKoVTj3U0zAfBgNVHSMEGDAWgBQvW3C3Cgbg9VesmLLSnKoVTj3U0zAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQCdsu1ZcKsi++3DacVDpqgkGJhlMHC4BATmMh7S9vR9WRR6zshkbPdPT2SZP9ZMf1kL4haIs7BpHtmXRVkSNaCrVcdDWSJTaYGxDWfqK23UbtvwNAitFgqVLlBePH5BYD3B6mTCBEJLlRBEsvenAqQLUf0npQzCf7RXXU/7W7nS9rwXYfoBRJn7EBlUlNeA8fPTD4FNOFct0uawRgLF0frBdeCfoxzcpMVxgNYwcJ7WzkZwNvepsROVLyZYQAOYQ3bsIDg01mcKVPZXEK481Ctfkokhi4tW4gmicJktgHKBzuuv4UG5wn1O83GCTOZYYs0XXCav04P/a9YqRaS+zmIC"
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    const val PUSH_SENDER_ID = "YOUR_PUSH_SENDER_ID"

    //消息渠道 Id
    private var currentMessageChannelId: String = ""
    /**
     * All six channel fields start empty, but init assigns every one of them before any getter can
     * run, because the object finishes initialising before it is used.
     */
    private var currentNotifyChannelId: String = ""
    private var currentAlertChannelId: String = ""
    private var currentSecondaryChannelId: String = ""
    private var currentCallChannelId: String = ""
    private var currentVideoChannelId: String = ""

    /**
     * Runs once per process, on first access to AppConfig. DomainConfig.isDebugMode() must already
     * give the right answer by then, because the choice is never made again.
     */
    init {
        // Debug example: getCallChannelId() returns 34667 and getVideoChannelId() returns 34666.
        // In release they return 34661 and 34662.
        if (DomainConfig.debugMode) {
            currentAppId = APP_ID_DEBUG
            currentNumericAppId = NUMERIC_APP_ID_DEBUG.toLong()
            currentAppSecret = APP_SECRET_DEBUG
            currentMessageChannelId = PUSH_CHANNEL_ID_INCOMING
            currentNotifyChannelId = PUSH_CHANNEL_ID_ORDER
            currentAlertChannelId = ALERT_CHANNEL_ID_DEBUG
            currentSecondaryChannelId = SECONDARY_CHANNEL_ID_DEBUG
            currentCallChannelId = CALL_CHANNEL_ID_DEBUG
            currentVideoChannelId = VIDEO_CHANNEL_ID_DEBUG
        } else {
            currentAppId = APP_ID_RELEASE
            currentNumericAppId = NUMERIC_APP_ID_RELEASE.toLong()
            currentAppSecret = APP_SECRET_RELEASE
            currentMessageChannelId = PUSH_CHANNEL_ID_OUTGOING
            currentNotifyChannelId = PUSH_CHANNEL_ID_ORDER_RELEASE
            currentAlertChannelId = ALERT_CHANNEL_ID_RELEASE
            currentSecondaryChannelId = SECONDARY_CHANNEL_ID_RELEASE
            currentCallChannelId = CALL_CHANNEL_ID_RELEASE
            currentVideoChannelId = VIDEO_CHANNEL_ID_RELEASE
        }
    }

    /**
     * Each setter's value replaces the init choice until the next set or a process restart.
     * Nothing here checks the value.
     */
    fun getAlertChannelId(): String {
        return currentAlertChannelId
    }

    fun setAlertChannelId(value: String) {
        currentAlertChannelId = value
    }

    fun getNotifyChannelId(): String {
        return currentNotifyChannelId
    }

    fun setNotifyChannelId(value: String) {
        currentNotifyChannelId = value
    }

    fun getCurrentAppId(): String {
        return currentAppId
    }

    fun setCurrentAppId(value: String) {
        currentAppId = value
    }

    fun getSecondaryChannelId(): String {
        return currentSecondaryChannelId
    }

    fun setSecondaryChannelId(value: String) {
        currentSecondaryChannelId = value
    }

    fun getCallChannelId(): String {
        return currentCallChannelId
    }

    fun setCallChannelId(value: String) {
        currentCallChannelId = value
    }

    fun getVideoChannelId(): String {
        return currentVideoChannelId
    }

    fun setVideoChannelId(value: String) {
        currentVideoChannelId = value
    }

    fun getMessageChannelId(): String {
        return currentMessageChannelId
    }

    fun setMessageChannelId(value: String) {
        currentMessageChannelId = value
    }

    /**
     * Returns the widened numeric id, or whatever setCurrentNumericAppId stored last.
     */
    fun getCurrentNumericAppId(): Long {
        return currentNumericAppId
    }

    fun setCurrentNumericAppId(value: Long) {
        currentNumericAppId = value
    }

    /**
     * Follows the same debug or release choice as the app id, unless setCurrentAppSecret overrides
     * it.
     */
    fun getCurrentAppSecret(): String {
        return currentAppSecret
    }

    fun setCurrentAppSecret(value: String) {
        currentAppSecret = value
    }

}
