/*
 * Builds the OSS upload client from the temporary (STS) credentials the server hands out. A
 * client is made only when the endpoint and all three credentials are present; otherwise null.
 */
package oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.garrovia.chat.common.base.BaseApplication

class OssClientFactory private constructor() {

    companion object {
        val instance: OssClientFactory by lazy { OssClientFactory() }
    }

    fun getClientFactory(): OssClientFactory = this

    fun createClient(endpoint: String?, accessKeyId: String?, accessKeySecret: String?, securityToken: String?): OSS? {
        if (endpoint.isNullOrEmpty() || accessKeyId.isNullOrEmpty() || accessKeySecret.isNullOrEmpty() ||
            securityToken.isNullOrEmpty()
        ) return null
        val provider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        val config = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
        }
        return runCatching { OSSClient(BaseApplication.instance, endpoint, provider, config) }.getOrNull()
    }
}
