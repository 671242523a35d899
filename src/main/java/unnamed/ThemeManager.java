/*
 * Holds the app-wide night mode: applyMode sets AppCompat's default and records the value in a
 * static field that other code can read.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** Applies the app's day or night mode and remembers the one last applied. */
public final class ThemeManager {
    public static int mode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;

    private ThemeManager() {
    }

    public static void applyMode(int newMode) {
        AppCompatDelegate.setDefaultNightMode(newMode);
        // Set after the call, so mode always holds the last value passed in; tests set it back to
        // unspecified.
        mode = newMode;
    }
}
