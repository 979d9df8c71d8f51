/*
 * Static helpers that set the pending-intent background activity start mode on given
 * ActivityOptions to one of two fixed values.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class BackgroundStartOptions {
    public static void allowBackgroundActivityStart(ActivityOptions activityOptions) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(4);
    }

    public static void setStartModeAllowed(ActivityOptions activityOptions) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }
}
