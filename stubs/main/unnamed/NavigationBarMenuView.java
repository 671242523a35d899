// Stand-in for material's NavigationBarMenuView with the members the shrunk library reads, which
// the served class does not open: its menu and its presenter.
package unnamed;

import android.content.Context;
import android.view.View;

public class NavigationBarMenuView extends View {
    public MenuBuilder menu;
    public Object presenter;

    public NavigationBarMenuView(Context context) {
        super(context);
    }
}
