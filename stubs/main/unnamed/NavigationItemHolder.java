// Stand-in for material's navigation menu presenter with the members the shrunk library uses,
// which the served class does not open: its menu, its adapter, and updateMenuView, which
// refreshes its view.
package unnamed;

public class NavigationItemHolder {
    public MenuBuilder menu;
    public NavigationAdapter adapter;
    public int refreshCount;

    public void updateMenuView(boolean cleared) {
        // Only counts calls; material's has its adapter update.
        refreshCount++;
    }
}
