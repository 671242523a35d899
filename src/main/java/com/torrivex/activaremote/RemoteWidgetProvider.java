/*
 * Renders the remote-control home screen widget from saved preferences and wires each button to a
 * broadcast. updateWidget reads the light, reverse, power, main-command and timer-command state
 * from the "remote_prefs" store. It builds one RemoteViews, attaches a PendingIntent per button
 * that carries its command string to RemoteReceiver, and highlights the buttons that match the
 * stored state. onUpdate calls it for every widget ID it receives; because it is public and
 * static, other code can also call it to redraw a widget.
 */
package com.torrivex.activaremote;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.RemoteViews;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteWidgetProvider extends AppWidgetProvider {
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        SharedPreferences sharedPref = context.getSharedPreferences("remote_prefs", Context.MODE_PRIVATE);
        // Defaults apply when a key is missing: light and reverse off, power on, main command
        // SPEED1 and no timer, so with nothing stored only SPEED1 is highlighted.
        boolean isLightOn = sharedPref.getBoolean("is_light_on", false);
        boolean isReverseOn = sharedPref.getBoolean("is_reverse_on", false);
        boolean isPoweredOn = sharedPref.getBoolean("is_powered_on", true);
        String activeMainCmd = sharedPref.getString("active_main_command", "SPEED1");
        String activeTimerCmd = sharedPref.getString("active_timer_command", null);
        
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_remote);
        
        // Maps each widget view ID to the command string its click sends; only the power entry is
        // handled differently below.
        Map<Integer, String> buttons = MapsKt.mapOf(
            new Pair(Integer.valueOf(R.id.btn_widget_power), "POWER"),
            new Pair(Integer.valueOf(R.id.btn_widget_nature), "NATURE"),
            new Pair(Integer.valueOf(R.id.btn_widget_smart), "SMART"),
            new Pair(Integer.valueOf(R.id.btn_widget_reverse), "REVERSE"),
            new Pair(Integer.valueOf(R.id.btn_widget_1), "SPEED1"),
            new Pair(Integer.valueOf(R.id.btn_widget_2), "SPEED2"),
            new Pair(Integer.valueOf(R.id.btn_widget_3), "SPEED3"),
            new Pair(Integer.valueOf(R.id.btn_widget_4), "SPEED4"),
            new Pair(Integer.valueOf(R.id.btn_widget_5), "SPEED5"),
            new Pair(Integer.valueOf(R.id.btn_widget_6), "SPEED6"),
            new Pair(Integer.valueOf(R.id.btn_widget_boost), "BOOST"),
            new Pair(Integer.valueOf(R.id.btn_widget_light), "LIGHT"),
            new Pair(Integer.valueOf(R.id.btn_widget_timer_off), "TIMER_OFF"),
            new Pair(Integer.valueOf(R.id.btn_widget_timer2), "TIMER2"),
            new Pair(Integer.valueOf(R.id.btn_widget_timer4), "TIMER4"),
            new Pair(Integer.valueOf(R.id.btn_widget_timer8), "TIMER8")
        );

        for (Map.Entry<Integer, String> entry : buttons.entrySet()) {
            int btnId = entry.getKey().intValue();
            String command = entry.getValue();
            
            Intent intent = new Intent(context, RemoteReceiver.class);
            intent.setAction("com.torrivex.activaremote.ACTION_SEND_IR");
            intent.putExtra("extra_command", command);
            // The power button still carries its command extra but is sent with the toggle-power
            // action instead of the send-IR action.
            if (btnId == R.id.btn_widget_power) intent.setAction("com.torrivex.activaremote.ACTION_TOGGLE_POWER");
            
            // Using the view ID as request code keeps the buttons' PendingIntents apart; extras
            // are ignored when PendingIntents are matched, so with one shared code
            // FLAG_UPDATE_CURRENT would make every send-IR button send the last command.
            views.setOnClickPendingIntent(btnId, PendingIntent.getBroadcast(context, btnId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

            // Power is never highlighted: its background is cleared and its text color is left
            // unchanged.
            if (btnId == R.id.btn_widget_power) {
                views.setInt(btnId, "setBackgroundResource", 0);
                continue;
            }

            // LIGHT is active whenever the light is on, even with power off; REVERSE, the main
            // command and the timer command also need power on. Powered off with the light on
            // highlights only LIGHT, and a null timer command matches no button.
            boolean isActive = (Intrinsics.areEqual(command, "LIGHT") && isLightOn) ||
                               (Intrinsics.areEqual(command, "REVERSE") && isReverseOn && isPoweredOn) ||
                               (isPoweredOn && Intrinsics.areEqual(command, activeMainCmd)) ||
                               (isPoweredOn && Intrinsics.areEqual(command, activeTimerCmd));
            
            views.setInt(btnId, "setBackgroundResource", isActive ? R.drawable.bg_indicator_circle_stroke : 0);
            // Colors are packed ARGB ints; active buttons use white.
            int tintColor = isActive ? Color.WHITE : 0xFFE0E0E0;
            // An exception from setting the text color is swallowed so the remaining buttons still
            // get set up.
            try { views.setTextColor(btnId, tintColor); } catch (Exception e) {}
        }
        // Nothing shows on the widget until this single push of the fully built views.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // An exception for one widget is swallowed so the remaining IDs are still updated.
            try { updateWidget(context, appWidgetManager, appWidgetId); } catch (Exception e) {}
        }
    }

    /**
     * Enabling and deleting widgets need no work here, since no per-widget state is created.
     */
    @Override public void onEnabled(Context context) {}
    @Override public void onDeleted(Context context, int[] appWidgetIds) {}
}
