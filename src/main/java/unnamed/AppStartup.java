/*
 * At start-up, reads the remote switch from the remote_prefs preferences and, if it is on or was
 * never set, posts the ongoing remote notification through NotificationHelper.
 */
package unnamed;

import android.app.Activity;

/** Start-up step: shows the notification remote when its switch is on (the default). */
public final class AppStartup {
    private AppStartup() {
    }

    public static void run(Activity activity) {
        if (activity.getSharedPreferences("remote_prefs", 0).getBoolean("pref_notification_remote_enabled", true)) {
            new NotificationHelper(activity).showRemoteForegroundNotification();
        }
    }
}
