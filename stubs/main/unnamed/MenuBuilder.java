// Stand-in for appcompat's MenuBuilder as the shrunk library calls it (not served with these
// members): the menu that performs its items.
package unnamed;

public class MenuBuilder {
    /** Runs a performed item's action; with none set, no item is handled. */
    public Runnable itemAction;

    /** Performs item for presenter and says whether it was handled. */
    public boolean q(MenuItemImpl item, Object presenter, int flags) {
        if (item == null || itemAction == null) {
            return false;
        }
        itemAction.run();
        return true;
    }
}
