// Stand-in for FrameDispatcher's base class in the shrunk library (not served under this name):
// the Runnable that a frame callback runs, handing each frame to its Host.
package unnamed;

public abstract class BaseHostHelper implements Runnable {
    public final Host host;

    public BaseHostHelper(Host host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.onFrame();
    }
}
