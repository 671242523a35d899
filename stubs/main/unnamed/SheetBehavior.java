// Stand-in for a bottom sheet behaviour as the shrunk library calls it, whose state the served
// one does not open: state is its state, setState sets it.
package unnamed;

public class SheetBehavior {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
