// Stand-in for appcompat's Toolbar as the shrunk library reads it (not served with this member):
// M is its expanded-action-view presenter.
package unnamed;

import android.content.Context;
import android.view.View;

public class Toolbar extends View {
    public ExpandedMenuPresenter M;

    public Toolbar(Context context) {
        super(context);
    }
}
