/*
 * Holds the app-wide API, socket, H5 and domain-config addresses in one mutable singleton. It
 * starts on the production constants and keeps the development constants and a development config
 * URL alongside, so the vars can be switched.
 */
package com.garrovia.chat.common

/**
 * 域名配置管理类
 */
object DomainConfig {
    // 是否为调试模式
    var debugMode = true

    // 当前使用的API基础地址
    var apiUrl: String = ""

    // 当前使用的Socket地址
    var socketUrl: String = ""

    // 当前使用的H5界面地址
    var h5Url = ""

    var fallbackUrl = ""

    // 当前使用的域名配置文件地址
    var domainConfigUrl = ""

    // 线上环境域名配置URL
    var productionDomainJsonUrl = "https://storage.example/domain/production_domain.json";
    // 开发环境域名配置URL
    var devDomainJsonUrl = "https://storage.example/domain/dev_domain.json";

    /**
     * Const values are compile-time constants, so this block can read them even though they are
     * declared below it. It always starts on the production set and does not read debugMode.
     */
    init {
        // 默认使用生产环境的域名和域名配置文件
        apiUrl = API_URL
        socketUrl = SOCKET_URL
        h5Url = H5_URL
        domainConfigUrl = productionDomainJsonUrl
    }

    // 生产环境域名配置
    const val API_URL = "https://api.example/"
    const val SOCKET_URL = "https://socket.example"
    const val H5_URL = "https://h5.example/"

    // 开发/测试环境域名配置
    const val DEV_API_URL = "http://devapi.example/"
    const val DEV_SOCKET_URL = "http://devsocket.example"
    const val DEV_H5_URL = "http://devh5.example/"

    // The function forms callers read and set the addresses by.
    @JvmName("apiUrlOf")
    fun getApiUrl(): String = apiUrl

    @JvmName("socketUrlOf")
    fun getSocketUrl(): String = socketUrl

    @JvmName("h5UrlOf")
    fun getH5Url(): String = h5Url

    @JvmName("domainConfigUrlOf")
    fun getDomainConfigUrl(): String = domainConfigUrl

    @JvmName("assignApiUrl")
    fun setApiUrl(url: String) {
        apiUrl = url
    }

    @JvmName("assignSocketUrl")
    fun setSocketUrl(url: String) {
        socketUrl = url
    }

    @JvmName("assignH5Url")
    fun setH5Url(url: String) {
        h5Url = url
    }

    fun isDebugMode(): Boolean = debugMode
}
