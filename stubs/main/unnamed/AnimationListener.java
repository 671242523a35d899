// Stand-in for the animation listener interface of the shrunk library that ActionModeCloseListener
// implements (not served under this name).
package unnamed;

import android.view.View;

public interface AnimationListener {
    void onAnimationStart(View view);

    void onAnimationEnd();

    void onAnimationCancel();
}
