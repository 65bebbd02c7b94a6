/*
 * Resolves the distribution channel once, when the object is first touched, and caches device ids
 * and the privacy-agreement flag backed by SharedPreferences and MMKV. The channel comes from
 * r6.a_2.f if that gives a value, otherwise from a value stored on an earlier launch, otherwise
 * from the VasDolly channel read from the APK, defaulting to guanbao. The id getters share one
 * pattern: in-memory value first, then storage, and whatever is found is written back through a
 * setter.
 */
package com.garrovia.chat.common

import com.bytedance.hume.readapk.HumeSDK
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.util.DeviceUtils
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.SharedPrefsUtil
import com.garrovia.chat.common.util.StringHelper
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.umeng.commonsdk.UMConfigure

object ChannelInfo {
    fun readChannel(): String? {
        val shName = ChannelReaderUtil.getChannel(BaseApplication.instance)
        // A null or empty channel falls back to guanbao.
        return if (shName == null || shName.isEmpty()) "guanbao" else shName
    }
    var channel: String
        private set
    private var deviceId: String? = null
    private var umid: String? = null
    private var oaid: String? = null
    private var cachedChannel: String? = null
    /**
     * Starts as empty so the getter asks Umeng on first read; the private setter saves each value
     * synchronously under UM_DEVICE_KEY.
     */
    var umengDeviceId: String? = ""
        get() {
            if (!field.isNullOrEmpty()) return field
            // Goes through the setter, so the fetched value is also written to storage.
            val fetched = fetchUmid()
            if (!fetched.isNullOrEmpty()) umengDeviceId = fetched
            if (field.isNullOrEmpty()) {
                umengDeviceId = SharedPrefsUtil.getString6("UM_DEVICE_KEY", "")
            }
            return field
        }
        private set(value) {
            field = value
            SharedPrefsUtil.putStringSync("UM_DEVICE_KEY", value)
        }

    init {
        deviceId = ""
        oaid = ""
        umid = ""
        var saveChannel: String?
        val humeChannel = HumeSDK.getChannel(BaseApplication.instance)
        if (!humeChannel.isNullOrEmpty()) {
            // A value from HumeSDK.getChannel always wins and is not stored.
            channel = humeChannel
        }else{
            // A value stored on a past launch is reused.
            saveChannel = SharedPrefsUtil.getString6("CHANNEL_KEY_PP", null)
            if (saveChannel != null) {
                saveChannel = SharedPrefsUtil.getString6("CHANNEL_KEY_PP", "guanbao")
                channel = saveChannel ?: "guanbao"
            } else {
                saveChannel = readChannel()
                channel = saveChannel!!
                // guanbao is never stored, so a fallback channel is read again on the next launch;
                // for example, if VasDolly gives huawei, channel becomes huawei and is saved.
                if ("guanbao" != channel) {
                    SharedPrefsUtil.putStringSync("CHANNEL_KEY_PP", saveChannel)
                }
            }
        }
    }
    fun getDeviceId(): String? {
        if (!deviceId.isNullOrEmpty()) return deviceId
        var deviceId2: String? = SharedPrefsUtil.getString6("DEVICE_KEY", "")
        if (deviceId2.isNullOrEmpty()) {
            // With nothing stored, asks again with an MD5 of the device build info as the default,
            // then saves the result through setDeviceId.
            deviceId2 = SharedPrefsUtil.getString6(
                "DEVICE_KEY",
                StringHelper.md5(DeviceUtils.getBuildInfo(BaseApplication.instance))
            )
        }
        setDeviceId(deviceId2)
        return deviceId
    }
    fun getUmid(): String? {
        return umid
    }
    fun getOaid(): String? {
        if (!oaid.isNullOrEmpty()) return oaid
        // Empty default; whatever is read, even empty, is cached and written back to OAID_KEY.
        val oaid2 = MmkvUtil.getString2("OAID_KEY", "")
        setOaid(oaid2)
        return oaid
    }

    fun getCachedChannel(): String? {
        // Read once from the APK and kept apart from channel.
        if (cachedChannel == null) cachedChannel = readChannel()
        return cachedChannel
    }

    fun fetchUmid(): String? {
        return UMConfigure.getUMIDString(BaseApplication.instance)
    }

    fun isAgreeProtocol(): Boolean {
        // Defaults to false, so a fresh install counts as not agreed.
        return MmkvUtil.getBoolean2("IS_AGREE_PROTOCOL_KEY_230511", false)
    }

    fun isHuawei(): Boolean {
        return "huawei" == channel
    }

    fun isGuanbao(): Boolean {
        return channel == "guanbao"
    }


    fun setAgreeProtocol(isAgree: Boolean) {
        MmkvUtil.putBoolean2("IS_AGREE_PROTOCOL_KEY_230511", isAgree)
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
        SharedPrefsUtil.putStringSync("DEVICE_KEY", deviceId)
    }


    fun setUmid(umid: String?) {
        // Kept in memory only; getUmid returns empty until this is called.
        this.umid = umid
    }

    fun setOaid(oaid: String?) {
        this.oaid = oaid
        MmkvUtil.putString2("OAID_KEY", oaid)
    }

    fun setCachedChannel(cachedChannel: String?) {
        this.cachedChannel = cachedChannel
    }
}
