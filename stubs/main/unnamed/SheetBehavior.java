// Stand-in for a bottom sheet behaviour as the shrunk library calls it (not served with these
// members): X is its state, H sets it.
package unnamed;

public class SheetBehavior {
    public int X;

    public void H(int state) {
        X = state;
    }
}
