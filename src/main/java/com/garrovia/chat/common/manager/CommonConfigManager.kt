/*
 * Keeps app configuration, user configuration and the province list in one shared singleton. Each
 * value is fetched from the chat API the first time it is needed and then served from memory.
 * Callers go through the load methods, which either answer from the cached field or hand the
 * request to the nested CommonConfigViewModel; its callbacks write the singleton's fields before
 * calling onLoaded. Both configs are also saved to MMKV as JSON, so a failed fetch can fall back
 * to the last saved copy. The same object builds and reports a device-information record, checks
 * that the service can be reached and, when that check fails, downloads a domain config that can
 * replace the socket, API and H5 base URLs.
 */
package com.garrovia.chat.common.manager

import android.os.Build
import android.webkit.WebSettings
import device.ImeiUtil.getIMEI
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.service.ServiceLocator
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.DomainConfig
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AppConfigBean
import com.garrovia.chat.common.net.entity.DeviceRequest
import com.garrovia.chat.common.net.entity.DeviceResponse
import com.garrovia.chat.common.net.entity.HttpDomainBean
import com.garrovia.chat.common.net.entity.ProvinceBean
import com.garrovia.chat.common.net.entity.RechargeType
import com.garrovia.chat.common.net.entity.UserConfigBean
import com.garrovia.chat.common.util.AntiFraudManager
import com.garrovia.chat.common.util.DeviceUtils
import com.garrovia.chat.common.util.FileUtil
import com.garrovia.chat.common.util.GsonUtil
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.ResultCallback
import com.garrovia.chat.common.util.SharedPrefsUtil
import com.garrovia.chat.common.util.StringHelper
import com.garrovia.chat.common.util.WatchManUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import network.ApiClient
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random

/**
 * Property initialisers and the init block run in source order on first access, so viewModel is
 * only a lazy holder at that point and is not built until a load method runs.
 */
object CommonConfigManager {
    /** 推送设备 token */
    @get:JvmName("pushDeviceTokenValue")
    var pushDeviceToken: String = ""
        get() {
            // A blank field triggers a PUSH_DEVICE_TOKEN lookup with a fresh token as the default;
            // the result is written back synchronously so later reads and later launches get the
            // same value. The default token is computed on every such lookup, even when a stored
            // value already exists.
            if (field.isNullOrBlank()) {
                field = SharedPrefsUtil.helper.getString6(
                    "PUSH_DEVICE_TOKEN", CommonConfigManager.generateDeviceToken()
                ).orEmpty()
                SharedPrefsUtil.helper.putStringSync("PUSH_DEVICE_TOKEN", field)
            }

            return field
        }
    /** The function form callers read the push device token by. */
    fun getPushDeviceToken(): String = pushDeviceToken

    /** 用户配置 */
    private var userConfig: UserConfigBean? = null
        set(value) {
            // Every assignment, including the one in init and the ones made by
            // CommonConfigViewModel, persists the value; assigning null leaves the stored JSON as
            // it was because saveUserConfig skips null.
            field = value
            saveUserConfig()
        }
    /** 省份信息 */
    private var provinceList: List<ProvinceBean>? = null
    /** app配置 */
    private var appConfig: AppConfigBean? = null
        set(value) {
            // Same write-through as userConfig: a non-null assignment rewrites
            // BASE_APP_CONFIG_BEAN-1.0, and null is not saved.
            field = value
            saveAppConfig()
        }
    /** 域名是否检测过  */
    var domainChecked = false
    /** URL 编码后的 WebView 默认 UA */
    val ua by lazy {
        // Computed once, on first read, and needs BaseApplication.instance to be set by then.
        // URLEncoder turns spaces into '+' and characters such as '/' and '(' into %XX escapes.
        URLEncoder.encode(
            WebSettings.getDefaultUserAgent(BaseApplication.instance), "utf-8"
        )
    }
    /**
     * Its viewModelScope is the default scope for every load method and for the refresh calls.
     */
    private val viewModel: CommonConfigViewModel by lazy { CommonConfigViewModel() }

    init {
        // 从本地加载用户配置
        MmkvUtil.getString2("BASE_USER_CONFIG_BEAN-1.1", "").let {
            // Only the user config is restored at start-up. appConfig stays null until a fetch or
            // the failure fallback fills it, so the first loadAppConfigWithCallback always goes to
            // the network.
            if (!it.isNullOrEmpty()) {
                userConfig = GsonUtil.gson.fromJson(it, UserConfigBean::class.java)
            }
        }
    }

    private fun saveAppConfig() {
        if (null != appConfig) {
            // Written under the same key that getCachedAppConfig and the failure fallback in
            // getAppConfig read.
            val appConfig = GsonUtil.gson.toJson(appConfig)
            MmkvUtil.putString2("BASE_APP_CONFIG_BEAN-1.0", appConfig)
        }
    }

    private fun saveUserConfig() {
        if (null != userConfig) {
            val userConfig = GsonUtil.gson.toJson(userConfig)
            MmkvUtil.putString2("BASE_USER_CONFIG_BEAN-1.1", userConfig)
        }
    }

    /**
     * Joins Build.FINGERPRINT, the current epoch milliseconds and six random digits as
     * "<fingerprint>-<millis>-<digits>" and returns StringHelper.md5 of that string. Because of
     * the timestamp and digits, two calls almost never return the same token.
     */
    fun generateDeviceToken(): String {
        // 生成 6 位随机数
        val randomNumber = buildString {
            repeat(6) {
                // nextInt(9) returns 0 through 8, so each digit falls in that range.
                append(Random.nextInt(9))
            }
        }

        val str = Build.FINGERPRINT + "-" + System.currentTimeMillis() + "-" + randomNumber
        val value = StringHelper.md5(str)
        return value
    }

    fun getCachedAppConfig(): AppConfigBean? {
        // Reads storage only and does not set appConfig, so getLoadedAppConfig can still return
        // null after this returns a value.
        val appConfigBeanStr = MmkvUtil.getString2("BASE_APP_CONFIG_BEAN-1.0", null)
        if (!appConfigBeanStr.isNullOrEmpty()) {
            return GsonUtil.gson.fromJson(appConfigBeanStr, AppConfigBean::class.java)
        }

        return null
    }

    suspend fun loadAppConfig(
        scope: CoroutineScope = viewModel.viewModelScope,
        isRefresh: Boolean = false
    ): AppConfigBean? {
        // Resumes with the config when onLoaded fires: on a successful fetch, on a saved fallback,
        // or when a cached value is found while the scope is active. A failed fetch with no saved
        // copy resumes with null.
        return suspendCoroutine { continuation ->
            loadAppConfigWithCallback(scope = scope, isRefresh = isRefresh, onFailed = { continuation.resume(null) }) {
                continuation.resume(it)
            }
        }
    }

    /**
     * 获取APP配置
     * @param isRefresh 是否重新获取
     * @param onLoaded 回调
     */
    fun loadAppConfigWithCallback(
        scope: CoroutineScope = viewModel.viewModelScope,
        isRefresh: Boolean = false,
        onFailed: () -> Unit = {},
        onLoaded: (AppConfigBean) -> Unit
    ) {
        // isRefresh forces a fetch even when a value is cached. The fetched value replaces
        // appConfig before onLoaded runs.
        if (isRefresh || appConfig == null) {
            viewModel.getAppConfig(scope, onFailed, onLoaded)
        } else {
            appConfig?.let { appConfig ->
                if (appConfig != null && scope.isActive) {
                    onLoaded(appConfig)
                }
            }
        }
    }

    /**
     * 获取省份信息
     */
    fun loadProvinceList(
        scope: CoroutineScope = viewModel.viewModelScope, onLoaded: (List<ProvinceBean>) -> Unit
    ) {
        // The province list lives in memory only and has no fallback. After a failed first fetch
        // onLoaded is not called, and the next call fetches again.
        if (provinceList == null) {
            viewModel.getProvinceList(scope, onLoaded)
        } else {
            provinceList?.let { onLoaded(it) }
        }
    }

    /**
     * 获取用户配置
     */
    fun loadUserConfig(lifecycleOwner: LifecycleOwner, onLoaded: (UserConfigBean) -> Unit) {
        // Because init restores the saved copy, this usually answers from memory without a
        // request; a fetch runs in the owner's lifecycleScope.
        if (userConfig == null) {
            viewModel.getUserConfig(lifecycleOwner.lifecycleScope, onLoaded)
        } else {
            userConfig?.let(onLoaded)
        }
    }

    /**
     * 刷新app配置和用户信息
     */
    fun refreshConfig() {
        // Both requests run independently with empty callbacks; they exist only to update the
        // fields and their saved JSON.
        viewModel.getAppConfig {}
        viewModel.getUserConfig {}
    }

    fun refreshUserConfig(onLoaded: (UserConfigBean) -> Unit = {}) {
        // Always fetches, whatever is cached.
        viewModel.getUserConfig(onLoaded = onLoaded)
    }

    fun getLoadedAppConfig(): AppConfigBean? {
        // In-memory value only; null until a fetch or the fallback has set it.
        return appConfig
    }

    /*
     * The other names callers load the configs and the recharge type by; each hands on to the
     * loader above it stands for.
     */
    val instance: CommonConfigManager
        get() = this

    @get:JvmName("cachedAppConfigValue")
    val cachedAppConfig: AppConfigBean?
        get() = getCachedAppConfig()

    @get:JvmName("loadedAppConfigValue")
    val loadedAppConfig: AppConfigBean?
        get() = getLoadedAppConfig()

    fun getAppConfig(
        scope: CoroutineScope = viewModel.viewModelScope,
        successCallback: (AppConfigBean) -> Unit
    ) = loadAppConfigWithCallback(scope, false, onLoaded = successCallback)

    fun fetchAppConfig(onLoaded: (AppConfigBean) -> Unit) = loadAppConfigWithCallback(onLoaded = onLoaded)

    fun observeAppConfig(
        scope: CoroutineScope = viewModel.viewModelScope,
        onLoaded: (AppConfigBean) -> Unit
    ) = loadAppConfigWithCallback(scope, false, onLoaded = onLoaded)

    fun loadAppConfig(
        scope: CoroutineScope = viewModel.viewModelScope,
        forceRefresh: Boolean = false,
        onSuccess: (AppConfigBean) -> Unit
    ) = loadAppConfigWithCallback(scope, forceRefresh, onLoaded = onSuccess)

    fun observeUserConfig(lifecycleOwner: LifecycleOwner, onLoaded: (UserConfigBean) -> Unit) =
        loadUserConfig(lifecycleOwner, onLoaded)

    fun withUserConfig(lifecycleOwner: LifecycleOwner, onLoaded: (UserConfigBean) -> Unit) =
        loadUserConfig(lifecycleOwner, onLoaded)

    fun fetchUserConfig(lifecycleOwner: LifecycleOwner, onLoaded: (UserConfigBean) -> Unit) =
        loadUserConfig(lifecycleOwner, onLoaded)

    fun getUserConfig(lifecycleOwner: LifecycleOwner, onLoaded: (UserConfigBean) -> Unit) =
        loadUserConfig(lifecycleOwner, onLoaded)

    fun withProvinceList(
        scope: CoroutineScope = viewModel.viewModelScope,
        onLoaded: (List<ProvinceBean>) -> Unit
    ) = loadProvinceList(scope, onLoaded)

    fun fetchRechargeType(result: (type: RechargeType) -> Unit) = getRechargeType(result)

    fun loadRechargeType(result: (type: RechargeType) -> Unit) = getRechargeType(result)

    fun checkRechargeType(result: (type: RechargeType) -> Unit) = getRechargeType(result)

    fun checkRecharge(result: (type: RechargeType) -> Unit) = getRechargeType(result)

    fun loadRechargeInfo(result: (type: RechargeType) -> Unit) = getRechargeType(result)

    fun observeRechargeSelected(result: (type: RechargeType) -> Unit) = getRechargeType(result)

    fun setRechargeListener(result: (type: RechargeType) -> Unit) = getRechargeType(result)

    class CommonConfigViewModel : BaseViewModel() {
        val repository: CommonConfigRepository by lazy { CommonConfigRepository() }

        /**
         * 获取APP配置
         * @param onLoaded 回调
         */
        fun getAppConfig(
            scope: CoroutineScope = viewModel.viewModelScope,
            onFailed: () -> Unit = {},
            onLoaded: (AppConfigBean) -> Unit,
        ) {
            // Names such as viewModel, appConfig and userConfig inside this nested class resolve
            // to the enclosing object's members. A success with null data sets appConfig to null,
            // which saves nothing and calls no callback. A failure reloads the saved JSON and
            // reassigns it, which rewrites the same string; onLoaded runs if a saved copy exists,
            // and onFailed otherwise.
            launchRequest(scope, {
                repository.getAppConfig()
            }, {
                if (it.isSuccess) {
                    appConfig = it.data
                    it.data?.let(onLoaded)
                } else {
                    //必须保证每一次都要给配置
                    val appConfigStr = MmkvUtil.getString2("BASE_APP_CONFIG_BEAN-1.0", null)
                    if (!appConfigStr.isNullOrBlank()) {
                        appConfig = GsonUtil.gson.fromJson(appConfigStr, AppConfigBean::class.java)
                        appConfig?.let(onLoaded)
                    } else {
                        onFailed()
                    }
                }
            })
        }

        /**
         * 获取省份信息
         */
        fun getProvinceList(
            scope: CoroutineScope = viewModel.viewModelScope,
            onLoaded: (List<ProvinceBean>) -> Unit,
        ) {
            launchRequest(scope, {
                repository.getProvinceList()
            }, {
                if (it.isSuccess) {
                    // Set only on success; a failure leaves the list null and calls nothing.
                    CommonConfigManager.provinceList = it.data
                    it.data?.let(onLoaded)
                }
            })
        }

        /**
         * 获取用户配置
         */
        fun getUserConfig(
            scope: CoroutineScope = viewModel.viewModelScope,
            onLoaded: (UserConfigBean) -> Unit,
        ) {
            launchRequest(scope, {
                repository.getUserConfig()
            }, {
                if (it.isSuccess) {
                    // Follows the same success and fallback rules as getAppConfig, using the
                    // BASE_USER_CONFIG_BEAN-1.1 key.
                    CommonConfigManager.userConfig = it.data
                    it.data?.let(onLoaded)
                } else {
                    //必须保证每一次都要给配置
                    val userConfigStr = MmkvUtil.getString2("BASE_USER_CONFIG_BEAN-1.1", null)
                    if (!userConfigStr.isNullOrBlank()) {
                        CommonConfigManager.userConfig =
                            GsonUtil.gson.fromJson(userConfigStr, UserConfigBean::class.java)
                        userConfig?.let(onLoaded)
                    }
                }
            })
        }

        fun pushDeviceInfo(type: Int) {
            // Runs in a new Main-dispatcher scope that nothing keeps a reference to, so the report
            // is not tied to viewModelScope. The Deferred result is not awaited.
            CoroutineScope(Dispatchers.Main).async {
                repository.pushDeviceInfo(type)
            }.start()
        }
    }

    class CommonConfigRepository : BaseRepository() {

        suspend fun checkService(): ApiResponse<Any> {
            // Passes deal1998 = false and showErrorMsg = false, while the other calls use
            // executeHttp's defaults.
            return executeHttp(deal1998 = false, showErrorMsg = false) {
                ServiceLocator.getAccountApi().checkService()
            }
        }

        /**
         * 获取APP配置
         */
        suspend fun getAppConfig(): ApiResponse<AppConfigBean> {
            return executeHttp {
                // Sends the IMEI and OAID as arguments with the request.
                ServiceLocator.getChatApi()
                    .getAppConfig(
                        getIMEI(BaseApplication.instance),
                        WatchManUtil.fetchOaid()
                    )
            }
        }


        /**
         * 获取充值类型
         */
        suspend fun getChargeType(): ApiResponse<RechargeType> {
            return executeHttp {
                ServiceLocator.getChatApi().getChargeType()
            }
        }

        /**
         * 获取省份信息
         */
        suspend fun getProvinceList(): ApiResponse<List<ProvinceBean>> {
            return executeHttp {
                ServiceLocator.getChatApi().getProvinceList()
            }
        }

        /**
         * 获取用户配置信息
         */
        suspend fun getUserConfig(): ApiResponse<UserConfigBean> {
            return executeHttp {
                ServiceLocator.getChatApi().getUserConfig()
            }
        }

        suspend fun pushDeviceInfo(type: Int): ApiResponse<DeviceResponse> {
            return executeHttp {
                // Waits 200 × 10 = 2000 ms inside the executeHttp block before reading any
                // identifier.
                delay(200.times(10L))
                DeviceRequest().let {
                    // Reading pushDeviceToken may create and persist the token the first time it
                    // is used.
                    it.deviceToken = pushDeviceToken
                    // Nullable identifiers are sent as empty strings. yidun_token, androidId and
                    // imei are sent exactly as their helpers return them.
                    it.oaid = WatchManUtil.fetchOaid() ?: ""
                    it.type = type
                    it.device3 = ChannelInfo.getDeviceId() ?: ""
                    it.model = Build.MODEL
                    it.fingerprint = Build.FINGERPRINT
                    // Reading ua here computes it on first use.
                    it.ua = CommonConfigManager.ua
                    it.device2 = ChannelInfo.umengDeviceId ?: ""
                    it.yidun_token = WatchManUtil.getWatchManToken()
                    it.androidId = DeviceUtils.getAndroidId(BaseApplication.instance)
                    it.imei = getIMEI(BaseApplication.instance)
                    it.shumeiDevice = AntiFraudManager.getDeviceId() ?: ""
                    ServiceLocator.getChatApi().pushDeviceInfo(it)
                }
            }
        }
    }

    fun checkS(result: () -> Unit) {
        // On success, result runs at once. On failure, domainChecked is set and result runs only
        // after the domain config download has been handled.
        launchRequest(CoroutineScope(Dispatchers.Main), {
            viewModel.repository.checkService()
        }, {
            if (it.isSuccess) {
                result.invoke()
            } else {
                domainChecked = true
                loadDomainConfig(DomainConfig.getDomainConfigUrl(), result)
            }
        })
    }

    fun loadDomainConfig(url: String, result: () -> Unit) {
        FileUtil.downloadJson(url, object : ResultCallback {
            override fun info(s: String) {
                // Empty text skips parsing and continues straight to result.
                if (s.isNotEmpty()) {
                    try {
                        GsonUtil.gson.fromJson(s, HttpDomainBean::class.java)?.let {
                            // A config is applied only when both apiUrl and socketUrl are
                            // non-empty; h5Url is not checked.
                            if (it.apiUrl.isNotEmpty() && it.socketUrl.isNotEmpty()) {
                                // A difference in any one of the three URLs rewrites all three.
                                // The old API URL is read before setApiUrl so ApiClient can clear
                                // the cache kept for the previous base.
                                if (it.socketUrl != DomainConfig.getSocketUrl() || it.apiUrl != DomainConfig.getApiUrl() || it.h5Url != DomainConfig.getH5Url()) {
                                    val oldApiUrl = DomainConfig.getApiUrl()
                                    DomainConfig.setSocketUrl(it.socketUrl)
                                    DomainConfig.setApiUrl(it.apiUrl)
                                    DomainConfig.setH5Url(it.h5Url)
                                    ApiClient.getInstance().clearCache(oldApiUrl)
                                }
                            }
                        }
                        // Runs whether or not the URLs changed.
                        result.invoke()
                    } catch (_: Exception) {
                        // A parse failure also continues to result, and the current URLs stay in
                        // place.
                        result.invoke()
                    }
                } else {
                    result.invoke()
                }
            }

            override fun error(s: String) {
                // A failed download also calls result, so checkS always continues on this path.
                result.invoke()
            }
        })
    }

    fun getRechargeType(result: (type: RechargeType) -> Unit) {
        launchRequest(CoroutineScope(Dispatchers.Main), {
            viewModel.repository.getChargeType()
        }, {
            // A success with null data calls nothing; a failure falls back to RechargeType(1).
            if (it.isSuccess) {
                it.data?.let { result.invoke(it) }
            } else {
                result.invoke(RechargeType(1))
            }
        })
    }

    fun reportDeviceType(type: PushDeviceType) {
        // Sends the enum's number as DeviceRequest.type.
        viewModel.pushDeviceInfo(type.type)
    }

    fun refreshAppConfig() {
        // Refreshes only the app config, for its side effect on the field and its saved JSON.
        viewModel.getAppConfig {}
    }

    /**
     * The number each constant holds is what reportDeviceType sends to the server.
     */
    enum class PushDeviceType(val type: Int) {
        IDFA(-1),
        START(1),
        AUTHORIZE(2),
        HOME(3)
    }
}
