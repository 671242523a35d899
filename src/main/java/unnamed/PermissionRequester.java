/*
 * Narrows a list of runtime permissions to those not yet granted and asks for them all in one
 * system request, so permissions that are already granted trigger no prompt.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Asks for the permissions that are not granted yet. */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void request(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty list, from an empty input or because everything is already granted, makes no
        // request at all.
        if (!missing.isEmpty()) {
            // Request code 1 is fixed; the outcome arrives in the activity's
            // onRequestPermissionsResult with that code.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }
}
