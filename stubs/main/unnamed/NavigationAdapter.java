// Stand-in for material's navigation menu adapter as the shrunk library calls it (not served with
// these members): e suspends updates, h sets the checked item.
package unnamed;

public class NavigationAdapter {
    public boolean e;
    public MenuItemImpl checkedItem;

    public void h(MenuItemImpl item) {
        checkedItem = item;
        item.setChecked(true);
    }
}
