/*
 * Binds the speed dial to one MainActivity instance, kept in a final field set at construction.
 */
package unnamed;

import com.torrivex.activaremote.MainActivity;

/** The speed dial's listener: the dial sends its commands through this activity. */
public final class MainSpeedDialListener implements SpeedDialListener {
    public final MainActivity activity;

    public MainSpeedDialListener(MainActivity activity) {
        this.activity = activity;
    }
}
