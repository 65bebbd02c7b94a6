/*
 * Connects activity lifecycle events to ActivityStackManager and the audio and video call
 * notification managers. Created activities join the stack, and started ones are offered any
 * pending call notification. Resumed FragmentActivity instances become the current activity that
 * other code, such as showJurisdictionDialog, relies on.
 */
package com.garrovia.chat.common.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.AudioCallNotificationManager
import com.garrovia.chat.common.manager.VideoCallNotificationManager

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStackManager.getInstance().addActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Call notification views are removed before the activity leaves the stack, so none stay
        // tied to it.
        AudioCallNotificationManager.removeActivityViews(activity)
        VideoCallNotificationManager.removeNotificationsFor(activity)
        ActivityStackManager.getInstance().removeActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        AudioCallNotificationManager.showCallNotificationIfAllowed(activity)
        VideoCallNotificationManager.showNotificationIfNeeded(activity)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // A plain Activity never becomes current, so the current activity can still be an earlier
        // FragmentActivity.
        if (activity is FragmentActivity) {
            ActivityStackManager.getInstance().setCurrentActivity(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
