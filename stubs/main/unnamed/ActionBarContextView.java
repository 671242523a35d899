// Stand-in for appcompat's ActionBarContextView as the shrunk library calls it (not served with
// these members): g is its running visibility animation, a stops it, b applies a visibility.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ActionBarContextView extends View {
    public ViewPropertyAnimator g;

    public ActionBarContextView(Context context) {
        super(context);
    }

    public static void a(ActionBarContextView view) {
        view.animate().cancel();
    }

    public static void b(ActionBarContextView view, int visibility) {
        view.setVisibility(visibility);
    }
}
