// Stand-in for material's navigation menu adapter, which the served library does not open:
// updateSuspended suspends updates, setCheckedItem sets the checked item.
package unnamed;

public class NavigationAdapter {
    public boolean updateSuspended;
    public MenuItemImpl checkedItem;

    public void setCheckedItem(MenuItemImpl item) {
        // Unlike material's, this leaves the previous item checked.
        checkedItem = item;
        item.setChecked(true);
    }
}
