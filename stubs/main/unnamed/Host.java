// Stand-in for the shrunk library's host interface: the receiver of each frame that
// BaseHostHelper hands on (not served under this name).
package unnamed;

public interface Host {
    void onFrame();
}
