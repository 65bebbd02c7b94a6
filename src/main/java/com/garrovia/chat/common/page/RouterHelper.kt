/*
 * Wraps route navigation in one-call helpers: each method builds the Postcard for a path, attaches
 * extras, then calls navigation() to start the target. Most helpers store their single value under
 * INFO_KEY, so target screens must read it back under that same key; navigateWithSite uses
 * SITE_KEY instead. The lambda variants let the caller add more extras before navigation runs.
 */
package com.garrovia.chat.common.page

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import k3.a_2
import kotlin.jvm.JvmStatic

object RouterHelper {

    /**
     * Shared extra name; for example navigateWithInt("/x", 5) stores 5 under "INFO_KEY".
     */
    const val INFO_KEY = "INFO_KEY"
    const val SITE_KEY = "SITE_KEY"
    const val DEFAULT_COUNT = 10

    fun navigate(path: String) {
        a_2.j().d(path).navigation()
    }

    fun navigateTo(path: String) = navigate(path)

    /** The string goes under INFO_KEY, as navigateWithString does (a uid for detail and report). */
    fun navigate(path: String, info: String) = navigateWithString(path, info)

    fun navigate2UserDetail(path: String, uid: String) = navigateWithString(path, uid)

    fun withParcelable(path: String, info: Parcelable) = navigateWithParcelable(path, info)

    fun to(path: String, withInfo: Postcard.() -> Unit) = navigateWithCallback(path, withInfo)

    /** The code is the site the target reads under SITE_KEY. */
    fun navigateWithRequestCode(path: String, site: Int) = navigateWithSite(path, site)

    fun navigateForResultWithRequestCode(path: String, context: Activity, requestCode: Int) =
        navigateForResult(path, context, requestCode)

    @JvmStatic
    fun navigateWithStringKey(path: String, key: String, info: String) {
        a_2.j().d(path).withString(key, info).navigation()
    }

    fun navigateWithInt(path: String, info: Int) {
        a_2.j().d(path).withInt(INFO_KEY, info).navigation()
    }

    fun navigateWithParcelable(path: String, info: Parcelable) {
        a_2.j().d(path).withParcelable(INFO_KEY, info).navigation()
    }

    fun navigateWithParcelableKey(path: String, info: Parcelable, key: String) {
        a_2.j().d(path).withParcelable(key, info).navigation()
    }

    fun navigateWithString(path: String, info: String = "") {
        a_2.j().d(path).withString(INFO_KEY, info).navigation()
    }

    fun navigateWithStringList(path: String, list: ArrayList<String>) {
        a_2.j().d(path).withStringArrayList(INFO_KEY, list).navigation()
    }

    fun navigateWithBoolean(path: String, info: Boolean) {
        a_2.j().d(path).withBoolean(INFO_KEY, info).navigation()
    }

    fun navigateWithSite(path: String, site: Int) {
        a_2.j().d(path).withInt(SITE_KEY, site).navigation()
    }

    fun navigateWithPostcard(
        path: String,
        withInfo: (Postcard) -> Postcard
    ) {
        // The Postcard the lambda returns is the one navigated, so it must return the postcard it
        // was given (builder calls such as withInt return it) or a replacement.
        val p = a_2.j().d(path)
        withInfo(p).navigation()
    }

    fun navigateForResult(
        path: String,
        context: Activity,
        requestCode: Int,
        withSomeData: ((Postcard) -> Unit)? = null
    ) {
        val p = a_2.j().d(path)
        // This callback returns Unit, so it must change the postcard in place; a null callback
        // sends no extras. Passing the Activity and requestCode routes the result back to that
        // Activity.
        withSomeData?.invoke(p)
        p.navigation(context, requestCode)
    }

    fun navigateWithStringPostcard(
        path: String,
        info: String,
        withInfo: (Postcard) -> Postcard
    ) {
        val postcard = a_2.j().d(path).withString(INFO_KEY, info)
        withInfo(postcard).navigation()
    }

    fun navigateWithStringListPostcard(
        path: String,
        list: ArrayList<String>,
        withInfo: (Postcard) -> Postcard
    ) {
        val postcard = a_2.j().d(path).withStringArrayList(INFO_KEY, list)
        withInfo(postcard).navigation()
    }

    fun navigateWithTransition(
        context: Context,
        path: String,
        enterAnim: Int,
        exitAnim: Int,
        withInfo: (Postcard) -> Postcard
    ) {
        withInfo(
            a_2.j().d(path).withTransition(enterAnim, exitAnim)
        ).navigation(context)
    }

    fun navigateWithCallback(
        path: String,
        withSomeData: ((Postcard) -> Unit)? = null
    ) {
        val p = a_2.j().d(path)
        withSomeData?.invoke(p)
        p.navigation()
    }

    inline fun <reified T : Fragment> getFragment(path: String): T {
        // The reified cast is checked: a null result or a target that is not a T throws.
        return a_2.j().d(path).navigation() as T
    }

}
