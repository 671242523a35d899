package unnamed;

import android.os.Message;
import android.view.View;

/**
 * One click listener shared by several widgets. type chooses how target is cast, and a mismatched
 * target throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        boolean shouldRefresh = false;
        int type = this.type;
        Object target = this.target;
        // Type 1 and any unlisted value fall to the default branch.
        switch (type) {
            case 0:
                Message secondaryMessage = null;
                AlertController controller = (AlertController) target;
                if (view == controller.h && controller.j != null) {
                    // The stored message is copied with obtain, so the template survives sending
                    // and works on every click.
                    secondaryMessage = Message.obtain(controller.j);
                } else if (view == controller.l && controller.n != null) {
                    secondaryMessage = Message.obtain(controller.n);
                } else if (view == controller.p && controller.r != null) {
                     secondaryMessage = Message.obtain(controller.r);
                } if (secondaryMessage != null) {
                    secondaryMessage.sendToTarget();
                }
                // Sent on every click, after any button message, with what 1 and b as obj.
                controller.H.obtainMessage(1, controller.b).sendToTarget();
                break;
            case 2:
                MenuItemImpl item;
                ExpandedMenuPresenter currentPresenter = ((Toolbar) target).M;
                if (currentPresenter == null) {
                    item = null;
                } else {
                    item = currentPresenter.c;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                break;
            case 3:
                SheetBehavior sheetBehavior = (SheetBehavior) target;
                // Toggles X between 1 and 2; any other state is ignored.
                if (sheetBehavior.X == 2) {
                    sheetBehavior.H(1);
                } else if (sheetBehavior.X == 1) {
                    sheetBehavior.H(2);
                }
                break;
            case 4:
                NavigationMenuItemView menuItemView = (NavigationMenuItemView) view;
                NavigationItemHolder holder = (NavigationItemHolder) target;
                NavigationAdapter adapter = holder.f;
                if (adapter != null) {
                    // e stays true only while the item is handled and checked, then is reset.
                    adapter.e = true;
                }
                MenuItemImpl itemData = menuItemView.getItemData();
                boolean performed = holder.d.q(itemData, holder, 0);
                // The checked item is updated only when it is checkable and q reported it handled.
                if (itemData != null && itemData.isCheckable() && performed) {
                    holder.f.h(itemData);
                    shouldRefresh = true;
                }
                NavigationAdapter adapterRef = holder.f;
                if (adapterRef != null) {
                    adapterRef.e = false;
                }
                if (shouldRefresh) {
                    // The refresh runs after e is reset.
                    holder.h(false);
                }
                break;
            default:
                NavigationBarItemView itemView = (NavigationBarItemView) view;
                MenuItemImpl selectedItem = itemView.getItemData();
                if (!((NavigationBarMenuView) target).F.q(selectedItem, ((NavigationBarMenuView) target).E, 0)) {
                    // The item is checked only when q returns false.
                    selectedItem.setChecked(true);
                }
                break;
        }
    }
}
