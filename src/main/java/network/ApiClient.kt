/*
 * Builds Retrofit service proxies that all use the one Gson converter held in the companion
 * object. getService keeps one Retrofit per base URL in retrofitCache, built on the client from
 * createSlowHttpClient, so repeat calls for a URL reuse it. createService skips the cache and
 * builds a new Retrofit on the client from createHttpClient every time. clearCache empties the
 * cache and then calls ServiceLocator.reload(), and instance exposes a single shared ApiClient.
 */
package network

import com.google.gson.Gson
import com.garrovia.chat.common.http.interceptor.DeviceInterceptor
import com.garrovia.chat.common.http.interceptor.RetryInterceptor
import app.net.convert.GsonConverterFactory
import com.garrovia.chat.common.util.GsonUtil
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import app.service.ServiceLocator
import java.util.concurrent.TimeUnit

class ApiClient {
    private val retrofitCache = mutableMapOf<String, Retrofit?>()

    var baseUrl: String = ""

    /**
     * Every entry is dropped, not only lastURL, so each base URL gets a new Retrofit on its next
     * getService call.
     */
    fun clearCache(lastURL: String) {
        retrofitCache[lastURL] = null
        retrofitCache.clear()
        ServiceLocator.reload()
    }

    fun <ApiService> createService(baseUrl: String, apiService: Class<ApiService>): ApiService {
        val client = Retrofit.Builder()
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .build()
        return client.create(apiService)
    }

    fun <ApiService> getService(baseUrl: String, apiService: Class<ApiService>): ApiService {
        // A URL counts as cached once it is a key. Two calls with different URLs build two
        // Retrofit instances, and a third call with the first URL reuses the first instance.
        val client = if (retrofitCache.isNotEmpty() && retrofitCache.containsKey(baseUrl)) {
            retrofitCache[baseUrl]!!
        } else {
            Retrofit.Builder()
                .client(createSlowHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .build().also { retrofitCache[baseUrl] = it }
        }
        return client.create(apiService)
    }

    /**
     * Both factories add the same three interceptors in the same order with the same arguments;
     * only the three duration calls differ, taking 5 seconds here and 15 in createSlowHttpClient.
     */
    fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(createLoggingInterceptor())
            .addInterceptor(DeviceInterceptor())
            .addInterceptor(RetryInterceptor(1000L, 3))
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    fun createSlowHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(createLoggingInterceptor())
            .addInterceptor(DeviceInterceptor())
            .addInterceptor(RetryInterceptor(1000L, 3))
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * Level NONE makes the interceptor record nothing, though it still sits in each client's
     * chain.
     */
    fun  createLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    /**
     * The holder creates the ApiClient that instance returns; constructing ApiClient directly
     * gives a separate cache.
     */
    private object InstanceHolder {
        val client = ApiClient()
    }
    companion object {
        val instance: ApiClient = InstanceHolder.client

        /** The form most callers use; the same client as instance. */
        @JvmName("instanceOf") fun getInstance(): ApiClient = instance

        private val gson: Gson = GsonUtil.getGson()
    }
}
