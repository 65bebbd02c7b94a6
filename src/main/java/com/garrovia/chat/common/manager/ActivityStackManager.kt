/*
 * Keeps every live activity in creation order (ActivityTracker adds and removes them) and the
 * FragmentActivity resumed last, which is the "current" one screens and dialogs show on. The
 * is* checks tell which screen is current by its class's simple name. getInstance(), instance
 * and fragmentStack are one shared object; the property and function forms of the same check
 * give the same answer.
 */
package com.garrovia.chat.common.manager

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class ActivityStackManager private constructor() {

    companion object {
        val instance: ActivityStackManager by lazy { ActivityStackManager() }

        @JvmName("instanceOf")
        fun getInstance(): ActivityStackManager = instance

        val fragmentStack: ActivityStackManager
            get() = instance

        val activityStack: List<Activity?>
            get() = instance.stack.toList()

        private const val HOME = "HomeActivity"
        private const val P2P_MESSAGE = "P2PMessageActivity"
        private const val VIDEO_CHAT = "VideoChatActivity"
        private const val AUDIO_CHAT = "AudioChatActivity"
    }

    private val stack = CopyOnWriteArrayList<Activity>()

    private var currentRef: WeakReference<FragmentActivity>? = null

    fun addActivity(activity: Activity) {
        if (!stack.contains(activity)) stack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        stack.remove(activity)
        if (currentRef?.get() === activity) currentRef = null
    }

    fun setCurrentActivity(activity: FragmentActivity) {
        currentRef = WeakReference(activity)
    }

    /** The FragmentActivity resumed last, or, once that one is gone, the top FragmentActivity. */
    @get:JvmName("currentActivityValue")
    val currentActivity: FragmentActivity?
        get() = currentRef?.get()?.takeUnless { it.isFinishing }
            ?: stack.lastOrNull { it is FragmentActivity && !it.isFinishing } as FragmentActivity?

    fun getCurrentActivity(): FragmentActivity? = currentActivity

    fun v(): FragmentActivity? = currentActivity

    val topActivity: Activity?
        get() = stack.lastOrNull()

    fun getActivityBySimpleName(simpleName: String): Activity? =
        stack.firstOrNull { it.javaClass.simpleName == simpleName }

    private fun currentIs(simpleName: String): Boolean = currentActivity?.javaClass?.simpleName == simpleName

    val isHomeActivity: Boolean
        get() = currentIs(HOME)

    val isP2PMessageActivity: Boolean
        get() = currentIs(P2P_MESSAGE)

    @get:JvmName("videoChatActivityShown")
    val isVideoChatActivity: Boolean
        get() = currentIs(VIDEO_CHAT)

    fun isVideoChatActivity(): Boolean = currentIs(VIDEO_CHAT)

    @get:JvmName("audioChatActivityShown")
    val isAudioChatActivity: Boolean
        get() = currentIs(AUDIO_CHAT)

    fun isAudioChatActivity(): Boolean = currentIs(AUDIO_CHAT)

    /** Live, RPG and PK rooms: the current screen's name tells them. */
    fun isLiving(): Boolean = currentActivity?.javaClass?.simpleName?.contains("Live") == true

    fun isRPG(): Boolean = currentActivity?.javaClass?.simpleName?.contains("Rpg", ignoreCase = true) == true

    fun isPK(): Boolean = currentActivity?.javaClass?.simpleName?.contains("Pk", ignoreCase = true) == true

    fun finishP2PMessageActivity() {
        stack.filter { it.javaClass.simpleName == P2P_MESSAGE }.forEach { finishSafely(it) }
    }

    fun finishTopActivity() {
        topActivity?.let { finishSafely(it) }
    }

    /** Takes every activity off the stack, unfinished, and hands them back. */
    fun removeAllActivities(): List<Activity> {
        val all = stack.toList()
        stack.clear()
        return all
    }

    fun finishActivities(activities: List<Activity>?) {
        activities?.forEach { finishSafely(it) }
    }

    fun finishAllSafely() {
        stack.toList().forEach { finishSafely(it) }
        stack.clear()
    }

    private fun finishSafely(activity: Activity) {
        runCatching { if (!activity.isFinishing) activity.finish() }
    }
}
