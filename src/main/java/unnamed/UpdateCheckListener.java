/*
 * Launches the immediate in-app update flow for the given update info. The held activity hosts the
 * flow and receives its result under request code 1. UpdateResultListener decides when this is
 * called.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

/** Starts the immediate update flow from the activity it holds. */
public final class UpdateCheckListener {
    public final Activity activity;
    public final AppUpdateManager appUpdateManager;

    public UpdateCheckListener(Activity activity, AppUpdateManager appUpdateManager) {
        this.activity = activity;
        this.appUpdateManager = appUpdateManager;
    }

    public final void startImmediateUpdate(AppUpdateInfo info) {
        try {
            // IMMEDIATE is the full-screen flow that blocks use of the app until the update
            // finishes; the outcome returns to the activity's onActivityResult with request code
            // 1.
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 1);
        } catch (IntentSender.SendIntentException e) {
            // The flow could not start; the app goes on without updating.
        }
    }
}
