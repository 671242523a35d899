/*
 * On the boot-completed broadcast, looks up the ids of every placed RemoteWidgetProvider widget
 * and, if there are any, sends the provider a standard widget-update broadcast carrying those ids
 * so they redraw; other actions are ignored.
 */
package com.torrivex.activaremote;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import unnamed.CoreUtils;

/** Refreshes the remote widgets after the phone reboots. */
public final class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        CoreUtils.checkNotNullParameter(context, "context");
        CoreUtils.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (CoreUtils.areEqual(action, "android.intent.action.BOOT_COMPLETED")) {
            int[] widgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, RemoteWidgetProvider.class));
            CoreUtils.checkNotNull(widgetIds);
            // With no widgets placed, the update broadcast is skipped.
            if (!(widgetIds.length == 0)) {
                Intent update = new Intent(context, RemoteWidgetProvider.class);
                update.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                // This is the standard AppWidgetManager extra key that the provider's update
                // handling reads the widget ids from.
                update.putExtra("appWidgetIds", widgetIds);
                context.sendBroadcast(update);
            }
        }
    }
}
