/*
 * One click listener class shared by several widgets, where the type given at construction picks
 * the behavior and the target object is cast to match. Type 0 handles alert dialog buttons, 2
 * collapses a toolbar's expanded action view, and 3 flips a sheet between two states. Type 4 runs
 * a navigation drawer item, and every other value, including 1, handles a navigation bar item. A
 * target of the wrong class for its type fails with a ClassCastException on the first click.
 */
package unnamed;

import android.os.Message;
import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only case 4 sets this flag, to hold the menu refresh until after updates resume.
        boolean shouldRefresh = false;
        switch (type) {
            case 0:
                // A button's stored message is copied with Message.obtain before sending, because
                // a sent Message cannot be sent again and the stored one must stay usable for
                // later clicks.
                Message secondaryMessage = null;
                AlertController controller = (AlertController) target;
                if (view == controller.positiveButton && controller.positiveMessage != null) {
                    secondaryMessage = Message.obtain(controller.positiveMessage);
                } else if (view == controller.negativeButton && controller.negativeMessage != null) {
                    secondaryMessage = Message.obtain(controller.negativeMessage);
                } else if (view == controller.neutralButton && controller.neutralMessage != null) {
                     secondaryMessage = Message.obtain(controller.neutralMessage);
                } if (secondaryMessage != null) {
                    secondaryMessage.sendToTarget();
                }
                // Sent on every click, after any button message, with what 1 and the dialog as obj.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                break;
            case 2:
                MenuItemImpl item;
                // With no expanded-menu presenter or no expanded item there is nothing to
                // collapse, and the click does nothing.
                ExpandedMenuPresenter currentPresenter = ((Toolbar) target).expandedMenuPresenter;
                if (currentPresenter == null) {
                    item = null;
                } else {
                    item = currentPresenter.currentExpandedItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                break;
            case 3:
                SheetBehavior sheetBehavior = (SheetBehavior) target;
                // Toggles the state between 1 and 2; any other state is ignored.
                if (sheetBehavior.state == 2) {
                    sheetBehavior.setState(1);
                } else if (sheetBehavior.state == 1) {
                    sheetBehavior.setState(2);
                }
                break;
            case 4:
                // Here the clicked view itself must be a NavigationMenuItemView, since its item
                // data is what gets performed.
                NavigationMenuItemView menuItemView = (NavigationMenuItemView) view;
                NavigationItemHolder holder = (NavigationItemHolder) target;
                if (holder.adapter != null) {
                    // Updates stay suspended only while the item is handled and checked.
                    holder.adapter.updateSuspended = true;
                }
                MenuItemImpl itemData = menuItemView.getItemData();
                // The holder is passed as the presenter for the action; the result tells whether
                // the menu handled the item.
                boolean performed = holder.menu.performItemAction(itemData, holder, 0);
                // The checked item is updated only when it is checkable and the menu handled it.
                if (itemData != null && itemData.isCheckable() && performed) {
                    holder.adapter.setCheckedItem(itemData);
                    shouldRefresh = true;
                }
                if (holder.adapter != null) {
                    holder.adapter.updateSuspended = false;
                }
                if (shouldRefresh) {
                    // The refresh runs after updates are resumed.
                    holder.updateMenuView(false);
                }
                break;
            // Reached for type 1 and any value other than 0, 2, 3 and 4.
            default:
                NavigationBarItemView itemView = (NavigationBarItemView) view;
                MenuItemImpl selectedItem = itemView.getItemData();
                if (!((NavigationBarMenuView) target).menu.performItemAction(selectedItem, ((NavigationBarMenuView) target).presenter, 0)) {
                    // The item is checked only when the menu did not handle it.
                    selectedItem.setChecked(true);
                }
                break;
        }
    }
}
