/*
 * Failure callback for the update-check task that does nothing, so the exception is dropped
 * without logging.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/** A failed update check changes nothing: the app goes on as it is. */
public final class UpdateFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
    }
}
