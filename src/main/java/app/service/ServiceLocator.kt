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

    var userApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, LoginApi::class.java)
    var groupApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, UserApi::class.java)
    var fileApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, HomeApi::class.java)
    var mediaApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, ChatApi::class.java)
    var roomApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, RoomApi::class.java)
    var notifyApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, WalletApi::class.java)
    var contactApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, LikeApi::class.java)

    var chatApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, ApiService::class.java)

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
        chatApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, ApiService::class.java)
        roomApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, RoomApi::class.java)
        statsApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, StatsApi::class.java)
        fileApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, HomeApi::class.java)
        contactApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, LikeApi::class.java)
        mediaApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, ChatApi::class.java)
        notifyApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, WalletApi::class.java)
        sessionApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, PaperTapeApi::class.java)
        userApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, LoginApi::class.java)
        groupApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, UserApi::class.java)
        settingApi = ApiClient.getInstance().getService(DomainConfig.apiUrl, FeedApi::class.java)
    }
}
