// Stand-in for the Toolbar's expanded-action-view presenter as the shrunk library reads it (not
// served with these members): c is the item whose action view is expanded.
package unnamed;

public class ExpandedMenuPresenter {
    public MenuItemImpl c;
}
