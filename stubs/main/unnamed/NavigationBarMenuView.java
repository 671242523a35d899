// Stand-in for material's NavigationBarMenuView as the shrunk library reads it (not served with
// these members): F is its menu, E its presenter.
package unnamed;

import android.content.Context;
import android.view.View;

public class NavigationBarMenuView extends View {
    public MenuBuilder F;
    public Object E;

    public NavigationBarMenuView(Context context) {
        super(context);
    }
}
