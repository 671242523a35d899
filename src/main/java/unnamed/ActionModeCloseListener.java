package unnamed;

import android.view.View;

/**
 * Applies the final step of a context view animation only when it was not cancelled.
 */
public final class ActionModeCloseListener implements AnimationListener {
    public final ActionBarContextView contextView;
    public int visibility;
    public boolean cancelled;

    public ActionModeCloseListener(ActionBarContextView contextView) {
        this.contextView = contextView;
        cancelled = false;
    }

    @Override
    public final void onAnimationEnd() {
        ActionBarContextView contextView = this.contextView;
        
        // Runs unless the animation was cancelled. It clears g and passes the saved visibility to b.
        if ((this.cancelled)) {
            
        } else {
            contextView.g = null;
            ActionBarContextView.b(contextView, this.visibility);
        }
    }

    @Override
    public final void onAnimationStart(View view) {
        this.cancelled = false;
    }

    @Override
    public final void onAnimationCancel() {
        ActionBarContextView.a(this.contextView);
        // A cancelled animation's end skips the final step.
        this.cancelled = true;
    }
}
