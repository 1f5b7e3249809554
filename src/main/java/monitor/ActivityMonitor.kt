/*
 * Once registered as lifecycle callbacks, it appends each activity when created and drops it when
 * destroyed. The other five callbacks do nothing, so starting, pausing and stopping never change
 * the list.
 */
package monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the app's live activities, oldest first, so the splash can see what is already open. */
class ActivityMonitor : Application.ActivityLifecycleCallbacks {
    private val live = mutableListOf<Activity>()

    /**
     * Returns a new list, so a caller can iterate it while activities are created or destroyed.
     */
    fun activities(): List<Activity> = live.toList()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        live += activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        live -= activity
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
