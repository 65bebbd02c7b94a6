/*
 * Repeats a request while its response is unsuccessful, up to maxRetryTimes extra attempts,
 * pausing retryInterval milliseconds between them.
 */
package com.garrovia.chat.common.http.interceptor

import android.os.Looper
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 重试拦截器
 */
class RetryInterceptor(
    /**
     * 重试间隔
     */
    val retryInterval: Long = 1000L,
    /**
     * 最大重试次数
     */
    val maxRetryTimes: Int = 3
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The first attempt is not counted, so the defaults allow up to four calls; exceptions
        // here propagate unchanged.
        var response = chain.proceed(request)
        var retryCount = 0
        try {
            while (!response.isSuccessful && retryCount < maxRetryTimes) {
                // The pause is skipped on the main thread.
                if (Looper.getMainLooper().thread != Thread.currentThread()) {
                    Thread.sleep(retryInterval)
                }
                retryCount++
                response.close()
                response = chain.proceed(request)
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from a retry, including an interrupted sleep, is rethrown as a new
            // IOException.
            throw IOException()
        }
    }
}
