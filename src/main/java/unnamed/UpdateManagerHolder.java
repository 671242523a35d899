/*
 * A static slot for the update manager; tests put a fake here and set it back to null after each
 * run.
 */
package unnamed;

import com.google.android.play.core.appupdate.AppUpdateManager;

/** The one AppUpdateManager that MainActivity's create and resume checks share. */
public final class UpdateManagerHolder {
    public static AppUpdateManager appUpdateManager;

    private UpdateManagerHolder() {
    }
}
