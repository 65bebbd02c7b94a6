/*
 * Gets the running Application once, through reflection on ActivityThread.currentApplication, and
 * caches it in a volatile field so later calls need no Context passed in.
 */
package com.faceunity.core.context

import android.annotation.SuppressLint
import android.app.Application

object FUApplication {
    @Volatile
    private var application: Application? = null

    @JvmStatic
    fun getApplication(): Application {
        // Double-checked locking: the unlocked read skips the lock once the field is cached, and
        // the second check inside stops two threads from both running the reflective lookup.
        if (application == null) {
            synchronized(this::javaClass) {
                if (application == null) {
                    application = loadCurrentApplication()
                }
            }
        }
        return application!!
    }

    /**
     * 空方法，调用时会触发FUApplication对象的初始化
     */
    @JvmStatic
    fun preload() {
    }

    @SuppressLint("PrivateApi")
    private fun loadCurrentApplication() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}
