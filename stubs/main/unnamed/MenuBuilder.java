// Stand-in for appcompat's MenuBuilder as the shrunk library calls it (the served one takes a
// MenuPresenter where the library passes its own presenters): the menu that performs its items.
package unnamed;

public class MenuBuilder {
    /** Runs a performed item's action; with none set, no item is handled. */
    public Runnable itemAction;

    /** Performs item for presenter and says whether it was handled. */
    public boolean performItemAction(MenuItemImpl item, Object presenter, int flags) {
        // Ignores presenter and flags; appcompat's invokes the item itself to decide handling.
        if (item == null || itemAction == null) {
            return false;
        }
        itemAction.run();
        return true;
    }
}
