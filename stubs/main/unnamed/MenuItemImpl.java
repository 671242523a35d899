// Stand-in for appcompat's MenuItemImpl as the shrunk library calls it (the served one is made
// only by the served MenuBuilder): a menu item that can be checked and can collapse its action view.
package unnamed;

public class MenuItemImpl {
    public boolean checkable;
    public boolean checked;
    public boolean actionViewExpanded;

    /**
     * Just clears the flag; appcompat's may refuse through its expand listener.
     */
    public boolean collapseActionView() {
        boolean wasExpanded = actionViewExpanded;
        actionViewExpanded = false;
        return wasExpanded;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
