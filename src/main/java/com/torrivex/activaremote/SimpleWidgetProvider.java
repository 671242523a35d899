/*
 * On each update, gives every widget ID a freshly inflated simple_widget layout with no click
 * handlers or dynamic state, pushing it one widget at a time.
 */
package com.torrivex.activaremote;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

public final class SimpleWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        
        for (int appWidgetId : appWidgetIds) {
            
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.simple_widget);
            
            
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
