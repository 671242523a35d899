/*
 * Turns an array into a Kotlin set, and announces a handled command with a broadcast that only
 * this app's own package receives.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.Set;

import kotlin.collections.ArraysKt;

/** Set building and the broadcast that passes a handled command on inside the app. */
public final class RemoteUtils {
    private RemoteUtils() {
    }

    /**
     * Duplicates collapse, and Kotlin's toSet keeps the order in which values first appear.
     */
    public static Set<String> toSet(String[] values) {
        return ArraysKt.toSet(values);
    }

    public static void broadcastCommand(Context context, String command) {
        // The action is built from the package name, e.g.
        // com.torrivex.activaremote.ACTION_COMMAND_SENT for this app.
        Intent intent = new Intent(context.getPackageName() + ".ACTION_COMMAND_SENT");
        // Limiting the broadcast to this package keeps other apps from receiving it; the tests
        // find it by this package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_command", command);
        context.sendBroadcast(intent);
    }
}
