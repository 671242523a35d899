/*
 * Posts its frame callback to the Choreographer of the constructing thread, which must have a
 * Looper; each postFrame call schedules the callback once, for the next frame.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameDispatcher extends BaseHostHelper {
    public final Choreographer choreographer;
    public final FrameCallbackRunnable frameCallback;

    public FrameDispatcher(Host host) {
        super(host);
        this.choreographer = Choreographer.getInstance();
        this.frameCallback = new FrameCallbackRunnable(this);
    }

    public final void postFrame() {
        choreographer.postFrameCallback(frameCallback);
    }
}
