/*
 * One SharedPreferences file for settings that live outside MMKV (device and channel ids, login
 * mode, update prompts, test switches). getSharedPreferences opens it at start-up; before that the
 * Application's context opens it on first use. The *Sync puts commit at once, the others apply.
 * The numbered get forms are the names callers read by; they read the same keys.
 */
package com.garrovia.chat.common.util

import android.content.Context
import android.content.SharedPreferences
import com.garrovia.chat.common.base.BaseApplication

object SharedPrefsUtil {
    private const val FILE_NAME = "app_shared_prefs"

    private var prefs: SharedPreferences? = null

    val helper: SharedPrefsUtil
        get() = this

    fun getSharedPreferences(context: Context): SharedPreferences =
        prefs ?: context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).also { prefs = it }

    private fun sp(): SharedPreferences = prefs ?: getSharedPreferences(BaseApplication.instance)

    fun getString(key: String, defValue: String?): String? = sp().getString(key, defValue)

    fun getString6(key: String, defValue: String?): String? = getString(key, defValue)

    fun putStringSync(key: String, value: String?) {
        sp().edit().putString(key, value).commit()
    }

    fun putStringAsync(key: String, value: String?) {
        sp().edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp().getBoolean(key, defValue)

    fun getBoolean2(key: String, defValue: Boolean): Boolean = getBoolean(key, defValue)

    fun getBoolean3(key: String, defValue: Boolean): Boolean = getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        sp().edit().putBoolean(key, value).apply()
    }

    fun putBooleanSync(key: String, value: Boolean) {
        sp().edit().putBoolean(key, value).commit()
    }

    fun getInt3(key: String, defValue: Int): Int = sp().getInt(key, defValue)

    fun putInt(key: String, value: Int) {
        sp().edit().putInt(key, value).apply()
    }

    fun putIntSync(key: String, value: Int) {
        sp().edit().putInt(key, value).commit()
    }
}
