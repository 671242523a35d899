/*
 * Wraps a Runnable as a Choreographer frame callback so work can be deferred until the next
 * display frame.
 */
package unnamed;

import android.view.Choreographer;

/**
 * Adapts a Runnable to a frame callback; the frame time is ignored.
 */
public final class FrameCallbackRunnable implements Choreographer.FrameCallback {
    public final Runnable task;

    @Override
    public final void doFrame(long frameTimeNanos) {
        task.run();
    }

    public FrameCallbackRunnable(Runnable task) {
        this.task = task;
    }
}
