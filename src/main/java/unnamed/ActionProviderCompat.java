/*
 * Abstract action provider tied to a menu host; subclasses report visibility overrides, build an
 * item's action view and prepare submenus.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

public abstract class ActionProviderCompat {
    public MenuBuilder host;

    public abstract boolean overridesVisibility();

    public abstract boolean isVisible();

    public abstract View onCreateActionView(MenuItem item);

    public abstract void onPrepareSubMenu(Host host);
}
