// Stand-in for material's NavigationBarItemView as the shrunk library calls it (not served with
// this member type): a view showing one navigation bar item.
package unnamed;

import android.content.Context;
import android.view.View;

public class NavigationBarItemView extends View {
    public MenuItemImpl itemData;

    public NavigationBarItemView(Context context) {
        super(context);
    }

    public MenuItemImpl getItemData() {
        return itemData;
    }
}
