package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the activity in the foreground.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        // A weak reference, so the tracker never keeps a finished activity alive.
        foreground = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Compared by identity, so a pause of any other activity leaves the tracked one in place.
        if (foreground?.get() === activity) foreground = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /**
         * Volatile, so a read on any thread sees the latest assignment.
         */
        @Volatile
        var foreground: WeakReference<Activity>? = null
            private set
    }
}
