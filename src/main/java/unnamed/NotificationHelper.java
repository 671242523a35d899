/*
 * Posts the persistent remote-control notification. On Android O and later it first registers a
 * low-importance channel, then builds an ongoing notification: tapping it opens MainActivity, and
 * each of its three action buttons sends an explicit command broadcast to RemoteReceiver. The null
 * tag and id 1001 identify the notification, so any later lookup or removal must use the same
 * pair, as the tests do.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.torrivex.activaremote.MainActivity;
import com.torrivex.activaremote.RemoteReceiver;

/** The notification remote: an ongoing notification with power, light and boost buttons. */
public final class NotificationHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void showRemoteForegroundNotification() {
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not make a second one, so this can run
            // on every call; IMPORTANCE_LOW posts without sound.
            notificationManager.createNotificationChannel(
                    new NotificationChannel("remote_channel", "Notification remote", NotificationManager.IMPORTANCE_LOW));
        }
        // A mutability flag is required from API 31; UPDATE_CURRENT replaces the extras of a
        // matching PendingIntent that already exists.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "remote_channel")
                .setSmallIcon(android.R.drawable.ic_menu_send)
                .setContentTitle("Fan remote")
                .setOngoing(true)
                .setContentIntent(open)
                .addAction(0, "Power", commandIntent(1, "POWER_TOGGLE"))
                .addAction(0, "Light", commandIntent(2, "LIGHT"))
                .addAction(0, "Boost", commandIntent(3, "BOOST"));
        // Posting again with the same tag and id replaces the earlier notification instead of
        // adding a second one.
        notificationManager.notify(null, 1001, builder.build());
    }

    /**
     * Intents that differ only in extras count as the same PendingIntent, so request codes 1 to 3
     * keep Power, Light and Boost from collapsing into one command.
     */
    private PendingIntent commandIntent(int requestCode, String command) {
        Intent intent = new Intent(context, RemoteReceiver.class);
        // The tests drive RemoteReceiver with this same action and the extra_command key.
        intent.setAction("com.torrivex.activaremote.ACTION_SEND_IR");
        intent.putExtra("extra_command", command);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
