/*
 * Process-wide holder of API service objects obtained from ApiClient for DomainConfig.apiUrl. Each
 * property is built once when the object is first used. reload swaps in fresh instances, so
 * callers that read a property or getter after reload see the new one, while references kept from
 * earlier stay on the old ones. The getter functions only forward to these properties.
 */
package app.service

import app.api.AccountApi
import app.api.ApiService
import app.api.ChatApi
import app.api.FeedApi
import app.api.HomeApi
import app.api.LikeApi
import app.api.LoginApi
import app.api.PaperTapeApi
import app.api.RoomApi
import app.api.StatsApi
import app.api.UserApi
import app.api.WalletApi
import com.garrovia.chat.common.DomainConfig
import network.ApiClient

object ServiceLocator {

    /**
     * The URL is read when the service is created, so a changed DomainConfig.apiUrl takes effect
     * only through reload.
     */
    var userApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, LoginApi::class.java)
    // groupApi is read as the home API and fileApi as the chat API by every caller; the user API
    // is read as groupApiAlt (and appService).
    var groupApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, HomeApi::class.java)
    var groupApiAlt = ApiClient.getInstance().getService(DomainConfig.apiUrl, UserApi::class.java)
    var fileApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, ChatApi::class.java)
    /**
     * fileApi and mediaApi are two separate requests for the same ChatApi type.
     */
    var mediaApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, ChatApi::class.java)
    var roomApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, RoomApi::class.java)
    var notifyApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, WalletApi::class.java)
    var contactApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, LikeApi::class.java)

    var chatApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, ApiService::class.java)

    /**
     * Built with createService rather than getService and left out of reload, so it keeps the URL
     * read at first initialization.
     */
    var accountApi = ApiClient.getInstance().createService(
        DomainConfig.apiUrl,
        AccountApi::class.java
    )
    var settingApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, FeedApi::class.java)
    var sessionApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, PaperTapeApi::class.java)

    var statsApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, StatsApi::class.java)


    /**
     * 重新获取除 accountApi 之外的所有服务
     */
    fun reload(){
        // Every property except accountApi is reassigned here; a service added above must also be
        // added here if it is to follow URL changes.
        chatApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, ApiService::class.java)
        roomApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, RoomApi::class.java)
        statsApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, StatsApi::class.java)
        fileApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, ChatApi::class.java)
        contactApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, LikeApi::class.java)
        mediaApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, ChatApi::class.java)
        notifyApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, WalletApi::class.java)
        sessionApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, PaperTapeApi::class.java)
        userApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, LoginApi::class.java)
        groupApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, HomeApi::class.java)
        groupApiAlt = ApiClient.getInstance().getService(DomainConfig.apiUrl, UserApi::class.java)
        settingApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, FeedApi::class.java)
    }

    /** The locator itself, for the callers that write ServiceLocator.instance. */
    val instance: ServiceLocator get() = this

    // The getter forms callers use; the JVM names differ from the properties' own getters.
    @JvmName("userApiOf") fun getUserApi() = userApi
    @JvmName("groupApiOf") fun getGroupApi() = groupApi
    @JvmName("groupApiAltOf") fun getGroupApiAlt() = groupApiAlt
    @JvmName("fileApiOf") fun getFileApi() = fileApi
    @JvmName("notifyApiOf") fun getNotifyApi() = notifyApi
    @JvmName("chatApiOf") fun getChatApi() = chatApi
    @JvmName("accountApiOf") fun getAccountApi() = accountApi
    @JvmName("settingApiOf") fun getSettingApi() = settingApi
    @JvmName("sessionApiOf") fun getSessionApi() = sessionApi
    @JvmName("statsApiOf") fun getStatsApi() = statsApi

    // Names callers use for services held above: the user API, the home API, the like API, and
    // the chat API's heart call.
    fun getAppService() = groupApiAlt
    /**
     * getAppService, getHomeApi and getMessageApi return the same objects as groupApiAlt, groupApi
     * and contactApi, reading the property on each call so that they follow reload.
     */
    fun getHomeApi() = groupApi
    fun getMessageApi() = contactApi
    fun getCountApi() = chatApi
}
