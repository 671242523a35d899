// Stand-in for appcompat's AlertController with the members the shrunk library reads, which the
// served class does not open: three buttons with their messages, the dialog, and the handler that
// dismisses the dialog on message 1.
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public class AlertController {
    public View positiveButton;
    public View negativeButton;
    public View neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public DialogInterface dialog;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled; appcompat's handler also hands button messages to their
            // click listeners.
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            }
        }
    };
}
