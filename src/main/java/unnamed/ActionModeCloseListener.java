package unnamed;

import android.view.View;

/**
 * Applies the final step of a context view animation only when no started animation is pending.
 */
public final class ActionModeCloseListener implements AnimationListener {
    public final ActionBarContextView contextView;
    public int visibility;
    public boolean started;

    public ActionModeCloseListener(ActionBarContextView contextView) {
        this.contextView = contextView;
        started = false;
    }

    @Override
    public final void onAnimationEnd() {
        ActionBarContextView contextView = this.contextView;
        
        // Runs only before any start or after a cancel. It clears g and passes the saved
        // visibility to b.
        if ((this.started)) {
            
        } else {
            contextView.g = null;
            ActionBarContextView.b(contextView, this.visibility);
        }
    }

    @Override
    public final void onAnimationStart(View view) {
        this.started = true;
    }

    @Override
    public final void onAnimationCancel() {
        ActionBarContextView.a(this.contextView);
        // Resetting started lets a later end apply the final step.
        this.started = false;
    }
}
