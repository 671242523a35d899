// Stand-in for material's NavigationMenuItemView as the shrunk library calls it (not served with
// this member type): a view showing one menu item.
package unnamed;

import android.content.Context;
import android.view.View;

public class NavigationMenuItemView extends View {
    public MenuItemImpl itemData;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public MenuItemImpl getItemData() {
        return itemData;
    }
}
