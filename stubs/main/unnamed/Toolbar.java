// Stand-in for appcompat's Toolbar as the shrunk library reads it (the served one does not open
// this member): expandedMenuPresenter is its expanded-action-view presenter.
package unnamed;

import android.content.Context;
import android.view.View;

public class Toolbar extends View {
    public ExpandedMenuPresenter expandedMenuPresenter;

    public Toolbar(Context context) {
        super(context);
    }
}
