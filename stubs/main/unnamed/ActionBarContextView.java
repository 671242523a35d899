// Stand-in for appcompat's ActionBarContextView with the members the shrunk library uses, which
// the served class does not open: visibilityAnimator is its running visibility animation,
// cancelAnimation stops it, applyVisibility applies a visibility.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ActionBarContextView extends View {
    public ViewPropertyAnimator visibilityAnimator;

    public ActionBarContextView(Context context) {
        super(context);
    }

    public static void cancelAnimation(ActionBarContextView view) {
        view.animate().cancel();
    }

    public static void applyVisibility(ActionBarContextView view, int visibility) {
        view.setVisibility(visibility);
    }
}
