// Stand-in for the Toolbar's expanded-action-view presenter, which the served library does not
// open: currentExpandedItem is the item whose action view is expanded.
package unnamed;

public class ExpandedMenuPresenter {
    public MenuItemImpl currentExpandedItem;
}
