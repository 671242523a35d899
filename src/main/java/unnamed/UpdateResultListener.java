/*
 * Handles the info returned by an update check and decides whether to launch the immediate flow
 * through UpdateCheckListener. The check field chooses which rule applies.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Result of an update check. Check 1 (on create) starts an available immediate update; check 0
 * (on resume) resumes an immediate update already in progress.
 */
public final class UpdateResultListener implements OnSuccessListener<AppUpdateInfo> {
    public final UpdateCheckListener checkListener;
    /**
     * Only 1 and 0 are acted on; any other value makes onSuccess do nothing.
     */
    public final int check;

    public UpdateResultListener(UpdateCheckListener checkListener, int check) {
        this.checkListener = checkListener;
        this.check = check;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        int availability = info.updateAvailability();
        // Check 1 needs both an available update and permission for the immediate type, so an
        // update that allows only the flexible type is ignored.
        if (check == 1 && availability == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            checkListener.startImmediateUpdate(info);
        } else if (check == 0 && availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            checkListener.startImmediateUpdate(info);
        }
    }
}
