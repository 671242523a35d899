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
        // Runs unless the animation was cancelled. It clears the animator and applies the saved
        // visibility.
        if (!cancelled) {
            contextView.visibilityAnimator = null;
            ActionBarContextView.applyVisibility(contextView, this.visibility);
        }
    }

    @Override
    public final void onAnimationStart(View view) {
        this.cancelled = false;
    }

    @Override
    public final void onAnimationCancel() {
        ActionBarContextView.cancelAnimation(this.contextView);
        // A cancelled animation's end skips the final step.
        this.cancelled = true;
    }
}
