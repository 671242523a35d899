// Stand-in for appcompat's AlertController as the shrunk library reads it (not served with these
// members): h, l, p are its three buttons, j, n, r their messages, b its dialog, and H the
// handler that dismisses b on message 1.
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public class AlertController {
    public View h;
    public View l;
    public View p;
    public Message j;
    public Message n;
    public Message r;
    public DialogInterface b;
    public final Handler H = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            }
        }
    };
}
