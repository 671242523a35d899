// Stand-in for material's navigation menu presenter as the shrunk library calls it (not served
// with these members): d is its menu, f its adapter, h refreshes its view.
package unnamed;

public class NavigationItemHolder {
    public MenuBuilder d;
    public NavigationAdapter f;
    public int refreshCount;

    public void h(boolean cleared) {
        refreshCount++;
    }
}
