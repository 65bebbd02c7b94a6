/*
 * Wraps MMKV key-value storage with three placement schemes: plain keys spread over 200
 * multi-process files picked by key hash, files named by a caller-supplied group id, and one
 * shared store that clearAll leaves alone. Typed put/get methods hand straight to the chosen MMKV
 * instance. Object methods turn models into JSON with the shared Gson and store them as strings. A
 * key is found only when it is read through the same scheme that wrote it.
 */
package com.garrovia.chat.common.util

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import java.util.LinkedHashSet

object MmkvUtil {
    private const val TAG = "MMKVUtil"

    /*region mmkv*/
    private const val KEY_PREFIX = "MMKV_KEY_"
    private const val PRIVATE_STORE_ID = "MMKV_PRIVATE"
    /**
     * Number of hash shards. Changing it moves most keys to a different file, so values written
     * under the old count are no longer found.
     */
    private const val SHARD_COUNT = 200

    @Volatile
    private var importedFlagCache: Boolean? = null
    fun hasImportedSharePreference(): Boolean {
        // After the first read, the cached value is returned and storage is not read again, so a
        // later change to the stored flag is not seen in this process.
        importedFlagCache?.let { return it }
        val ret = MMKV.mmkvWithID(PRIVATE_STORE_ID)
            .getBoolean("hasImportSharePreference", false)
        importedFlagCache = ret
        return ret
    }

    // 按 key 的哈希值分片存储
    private fun getShardedStore(key: String): MMKV {
        // Example: "abc".hashCode() is 96354, and 96354 rem 200 is 154, so that key always lives
        // in the file MMKV_KEY_154.
        val shardNum = key.hashCode().rem(SHARD_COUNT)
        val name = buildShardName(shardNum, KEY_PREFIX)
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE)
    }

    // 分组存储（使用 MULTI_PROCESS_MODE）
    fun getGroupStore(id: String?): MMKV {
        // Each distinct id names its own file, opened in multi-process mode like the shards.
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE)
    }

    // 不随 clearAll 清除的存储，所有 key 共用一个文件
    fun getNoClearStore(key: String): MMKV {
        val storeId = "noClearCache"
        // This store id is not built from the shard prefix, so the loop in clearAll never reaches
        // it.
        return MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE)
    }

    //Json序列化，存入不清除的存储
    fun putObjectNoClear(key: String, model: Any?) {
        // Gson turns a null model into the text null, which is stored as a non-empty string and
        // parses back to null.
        val jsonStr = GsonUtil.getGson().toJson(model)
        val store = getNoClearStore(key)
        store.putString(key, jsonStr)
    }
    // Json序列化
    fun putObject(key: String, model: Any?) {
        val jsonStr = GsonUtil.getGson().toJson(model)
        getShardedStore(key).putString(key, jsonStr)
    }

    // 分组对象存储
    fun putObjectInGroup(id: String, key: String?, model: Any?) {
        val jsonStr = GsonUtil.getGson().toJson(model)
        getGroupStore(id).putString(key, jsonStr)
    }

    // Json反序列化，读取不清除的存储
    fun <T> getNoClearObject(key: String, cls: Class<T>?): T? {
        val jsonStr = getNoClearString(key, "")
        // A missing key yields the empty default, which short-circuits to null. Any parse
        // exception is swallowed and also returns null, so callers cannot tell missing data from
        // corrupt data.
        return if (TextUtils.isEmpty(jsonStr)) null else try {
            GsonUtil.getGson().fromJson<T>(jsonStr, cls)
        } catch (e: Exception) {
            null
        }
    }

    inline fun <reified T> getNoClearObject(key: String): T? {
        // Only the erased class of T reaches Gson, so the type arguments of a generic T play no
        // part in parsing.
        return getNoClearObject(key, T::class.java)
    }

    private fun getNoClearString(key: String, defValue: String): String? {
        return getNoClearStore(key).getString(key, defValue)
    }

    // Json反序列化
    fun <T> getObject(key: String, cls: Class<T>?): T? {
        val jsonStr = getString(key, "")
        return if (TextUtils.isEmpty(jsonStr)) null else try {
            GsonUtil.getGson().fromJson<T>(jsonStr, cls)
        } catch (e: Exception) {
            null
        }
    }

    inline fun <reified T> getObject(key: String): T? {
        return getObject(key, T::class.java)
    }

    fun <T> getObjectInGroup(id: String, key: String?, cls: Class<T>?): T? {
        // Follows the same rules as getObject: missing, empty or unparsable text yields null.
        val jsonStr = getStringInGroup(id, key, "")
        return if (TextUtils.isEmpty(jsonStr)) null else try {
            GsonUtil.getGson().fromJson<T>(jsonStr, cls)
        } catch (e: Exception) {
            null
        }
    }

    // 支持通过 Type 反序列化泛型对象
    fun <T> getObjectInGroupByType(id: String, key: String?, type: Type?): T? {
        // Takes a full Type, so a generic target such as a list of models keeps its element type,
        // which a Class argument cannot carry.
        val jsonStr = getStringInGroup(id, key, "")
        return if (TextUtils.isEmpty(jsonStr)) null else try {
            GsonUtil.getGson().fromJson<T>(jsonStr, type)
        } catch (e: Exception) {
            null
        }
    }

    fun getStringSetInGroup(id: String, key: String?, defValues: MutableSet<String?>?): MutableSet<String?>? {
        return getGroupStore(id).getStringSet(key, defValues)
    }

    fun getStringSet(key: String, defValues: MutableSet<String?>?): MutableSet<String?>? {
        // Asks MMKV to build the result as a LinkedHashSet, whereas the group variant goes through
        // the SharedPreferences-style getStringSet.
        return getShardedStore(key).decodeStringSet(
            key, defValues, LinkedHashSet::class.java
        )
    }

    // put/get（分组）
    fun putBooleanInGroup(id: String, key: String?, value: Boolean) {
        getGroupStore(id).putBoolean(key, value)
    }

    fun getBooleanInGroup(id: String, key: String?, defValue: Boolean): Boolean {
        return getGroupStore(id).getBoolean(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        getShardedStore(key).putBoolean(key, value)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getShardedStore(key).getBoolean(key, defValue)
    }

    fun putFloatInGroup(id: String, key: String?, value: Float) {
        getGroupStore(id).putFloat(key, value)
    }

    fun getFloatInGroup(id: String, key: String?, defValue: Float): Float {
        return getGroupStore(id).getFloat(key, defValue)
    }

    fun putFloat(key: String, value: Float) {
        getShardedStore(key).putFloat(key, value)
    }

    fun getFloat(key: String, defValue: Float): Float {
        return getShardedStore(key).getFloat(key, defValue)
    }

    fun putIntInGroup(id: String, key: String?, value: Int) {
        getGroupStore(id).putInt(key, value)
    }

    fun getIntInGroup(id: String, key: String?, defValue: Int): Int {
        return getGroupStore(id).getInt(key, defValue)
    }

    fun putInt(key: String, value: Int) {
        getShardedStore(key).putInt(key, value)
    }

    fun getInt(key: String, defValue: Int): Int {
        return getShardedStore(key).getInt(key, defValue)
    }

    fun putLongInGroup(id: String, key: String?, value: Long) {
        getGroupStore(id).putLong(key, value)
    }

    fun getLongInGroup(id: String, key: String?, defValue: Long): Long {
        return getGroupStore(id).getLong(key, defValue)
    }

    fun putLong(key: String, value: Long) {
        getShardedStore(key).putLong(key, value)
    }

    fun getLong(key: String, defValue: Long): Long {
        return getShardedStore(key).getLong(key, defValue)
    }

    fun putStringInGroup(id: String, key: String?, value: String?) {
        getGroupStore(id).putString(key, value)
    }

    fun getStringInGroup(id: String, key: String?, defValue: String?): String? {
        return getGroupStore(id).getString(key, defValue)
    }

    fun putString(key: String, value: String?) {
        getShardedStore(key).putString(key, value)
    }

    fun getString(key: String, defValue: String?): String? {
        return getShardedStore(key).getString(key, defValue)
    }

    fun putStringSetInGroup(id: String, key: String?, valueSet: MutableSet<String?>?) {
        getGroupStore(id).putStringSet(key, valueSet)
    }

    fun putStringSet(key: String, valueSet: MutableSet<String?>?) {
        getShardedStore(key).putStringSet(key, valueSet)
    }

    // 清理与检查操作
    fun remove(key: String) {
        getShardedStore(key).remove(key)
    }

    fun removeInGroup(id: String, key: String?) {
        getGroupStore(id).remove(key)
    }

    fun clearAll() {
        // Rebuilds each shard name for indexes -199 to 199 and clears that file. Group files and the
        // no-clear store are left untouched.
        for (i in -(SHARD_COUNT - 1) until SHARD_COUNT) {
            MMKV.mmkvWithID(
                buildShardName(i, KEY_PREFIX), MMKV.MULTI_PROCESS_MODE
            ).clear()
        }
    }

    fun clearGroup(id: String?) {
        // Empties every key in the named group file.
        MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE).clear()
    }

    fun containsKey(key: String): Boolean {
        return getShardedStore(key).contains(key)
    }

    fun containsKeyInGroup(id: String, key: String?): Boolean {
        return getGroupStore(id).contains(key)
    }

    val all: Map<String, Any>
        get() = emptyMap<String, Any>()

    /*
     * The instance and "2" forms that callers use: they hand on to the plain sharded-store
     * methods, so a key written through one form is read through the other.
     */
    val instance: MmkvUtil
        get() = this

    fun getString2(key: String, defValue: String?): String? = getString(key, defValue)

    fun putString2(key: String, value: String?) = putString(key, value)

    fun getBoolean2(key: String, defValue: Boolean): Boolean = getBoolean(key, defValue)

    fun putBoolean2(key: String, value: Boolean) = putBoolean(key, value)

    fun getLong2(key: String, defValue: Long): Long = getLong(key, defValue)

    fun putLong2(key: String, value: Long) = putLong(key, value)

    fun getInt2(key: String, defValue: Int): Int = getInt(key, defValue)

    fun putInt2(key: String, value: Int) = putInt(key, value)

    /*endregion*/
    private fun buildShardName(shardIndex: Int, prefix: String?): String {
        // Example: MMKV_KEY_ and 7 give MMKV_KEY_7. getShardedStore and clearAll must both build
        // names this way to reach the same files.
        return prefix + shardIndex
    }
}
