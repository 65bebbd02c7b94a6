/*
 * Hands ARouter the route tables that kapt and the library generated. ARouter finds them by
 * scanning the APK's dex, which the JVM has none of, so they go in the route cache that ARouter
 * reads when the app's version is unchanged, before ARouter.init.
 */
package com.garrovia.chat.common.page

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

object RouteTables {
    private val tables = listOf(
        "Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Providers\$\$app", "Interceptors\$\$app"
    ).map { "com.alibaba.android.arouter.routes.ARouter\$\$$it" }

    fun init(app: Application) {
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .putStringSet("ROUTER_MAP", tables.filter { runCatching { Class.forName(it) }.isSuccess }.toSet())
            .commit()
        ARouter.init(app)
    }
}
