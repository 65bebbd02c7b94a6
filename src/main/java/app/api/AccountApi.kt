package app.api

import retrofit2.http.GET

/**
 * 接口域名探活：失败时 CommonConfigManager 去下载域名配置。
 */
interface AccountApi {

    /** 检查接口服务是否可用。 */
    @GET("/app/check")
    suspend fun checkService(): Any
}
