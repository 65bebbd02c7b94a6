/*
 * Stamps every outgoing OkHttp request with a fixed set of client headers built fresh on each
 * call: login token, OS and app version, channel, device model, device identifiers, push token and
 * the build's manufacturer and brand. The intercept method copies the request and replaces its
 * header list with buildHeaders(), then passes it down the chain. bodyToString is a separate
 * helper that turns a request body into text.
 */
package com.garrovia.chat.common.http.interceptor

import android.os.Build
import android.webkit.WebSettings
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.util.AppUtils
import com.garrovia.chat.common.util.DeviceUtils
import com.garrovia.chat.common.util.MmkvUtil
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * 设备信息拦截器
 */
class DeviceInterceptor : Interceptor {

    // URL 编码后的 WebView 默认 User-Agent
    val userAgent: Lazy<String> = lazy {
        // Computed once, on the first request that reads it, and then reused; URL-encoding keeps
        // the value to plain ASCII so it can go into a header.
        URLEncoder.encode(WebSettings.getDefaultUserAgent(BaseApplication.instance), "utf-8")
    }

    val getUserAgent: String get() = userAgent.value

    override fun intercept(chain: Interceptor.Chain): Response { // 获取 request
        val request = chain.request()
        val builder = request.newBuilder()
        // headers() replaces the whole header list, so any header set on the request earlier in
        // the chain is dropped.
        builder.headers(buildHeaders())
        return chain.proceed(builder.build())
    }

    fun buildHeaders(): Headers {
        val token = MmkvUtil.getString2("LOGIN_TOKEN", "") ?: ""
        val os: String = "1" // 操作系统
        val osv: String = AppUtils.getVersionName()
        val channel = ChannelInfo.channel
        val realChannel = ChannelInfo.getCachedChannel() ?: ""
        val model = "${DeviceUtils.getModel()}/${DeviceUtils.getReleaseVersion()}" // 机型
        // These stay empty strings until the protocol is agreed, so the four headers are still
        // sent, only with empty values.
        var device2 = ""
        var device3 = ""
        var oaid = ""
        var imei = ""
        // 仅在同意协议后上报设备标识
        if (ChannelInfo.isAgreeProtocol()) {
            device2 = ChannelInfo.umengDeviceId ?: ""
            device3 = ChannelInfo.getDeviceId() ?: ""
            oaid = ChannelInfo.getOaid() ?: ""
            imei = ChannelInfo.getUmid() ?: ""
        }
        val ua = getUserAgent //浏览器的上报数据：User-Agent
        val deviceToken = CommonConfigManager.getPushDeviceToken()
        // With no stored token the Authorization value is just "Bearer " followed by nothing.
        val headers: Headers = Headers.Builder()
            .add("Authorization", "Bearer $token")
            .add("os", os)
            .add("osv", osv)
            .add("channel", channel)
            .add("realChannel", realChannel)
            .set("model", model)
            .add("device2", device2)
            .add("device3", device3)
            .add("ua", ua)
            .add("oaid", oaid)
            .add("imei", imei)
            .add("deviceToken", deviceToken)
            .add("package", "zaiai")
            .add("manufacturer", Build.MANUFACTURER)
            .add("brand", Build.BRAND)
            .build()
        return headers
    }

    //Request body转化成字符串
    @Throws(IOException::class)
    fun bodyToString(request: RequestBody?): String {
        // A null body writes nothing and returns an empty string; otherwise the text is decoded
        // with the content type's charset, falling back to UTF-8.
        val buffer = Buffer()
        request?.writeTo(buffer)
        val charset: Charset = request?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        return buffer.readString(charset)
    }
}
