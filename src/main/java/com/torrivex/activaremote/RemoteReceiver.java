/*
 * Handles widget broadcasts for the fan remote. A send action transmits the command's IR code when
 * the phone has an emitter and records the resulting fan state. A power toggle sends the power
 * code and flips the stored power state. Both paths save state to the remote_prefs preferences,
 * announce the command through RemoteUtils.broadcastCommand and then ask every placed
 * RemoteWidgetProvider widget to redraw from that state. Any other non-null action only triggers
 * the widget refresh.
 */
package com.torrivex.activaremote;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;

import java.util.Set;

import unnamed.CoreUtils;
import unnamed.IrCodes;
import unnamed.IrSender;
import unnamed.RemoteUtils;

/** Background receiver that keeps widget-triggered remote commands in sync. */
public final class RemoteReceiver extends BroadcastReceiver {

    /**
     * Speed commands are also saved as the last persistent command, which a later power-on
     * restores.
     */
    public static final Set SPEED_COMMANDS =
            RemoteUtils.toSet(new String[]{"SPEED1", "SPEED2", "SPEED3", "SPEED4", "SPEED5", "SPEED6", "BOOST"});

    /**
     * REVERSE is listed here, but the send branch handles it separately before the sets are
     * checked, so it never becomes the active main command.
     */
    public static final Set MODE_COMMANDS =
            RemoteUtils.toSet(new String[]{"NATURE", "SMART", "REVERSE"});

    public static final Set TIMER_COMMANDS =
            RemoteUtils.toSet(new String[]{"TIMER2", "TIMER4", "TIMER8", "TIMER_OFF"});

    @Override
    public final void onReceive(Context context, Intent intent) {
        CoreUtils.checkNotNullParameter(context, "context");
        CoreUtils.checkNotNullParameter(intent, "intent");

        // These preferences hold the state the widgets show.
        SharedPreferences prefs = context.getSharedPreferences("remote_prefs", Context.MODE_PRIVATE);
        String action = intent.getAction();
        // A null action ends here, without the widget refresh at the end.
        if (action == null) return;

        if (CoreUtils.areEqual(action, "com.torrivex.activaremote.ACTION_SEND_IR")) {
            String command = intent.getStringExtra("extra_command");
            if (command == null) return;

            Object service = context.getSystemService("consumer_ir");
            // The service may be absent on phones without IR support, so the result is checked
            // before use.
            ConsumerIrManager irManager = service instanceof ConsumerIrManager ? (ConsumerIrManager) service : null;
            if (irManager != null && irManager.hasIrEmitter()) {
                // Commands with no entry in IrCodes.codes send nothing but still update the state
                // below.
                Long code = (Long) IrCodes.codes.get(command);
                if (code != null) {
                    long codeValue = code.longValue();
                    try {
                        int[] pattern = CoreUtils.buildPulses(560, codeValue);
                        int[] space = CoreUtils.buildPulses(1000, codeValue);
                        // Transmission runs on its own thread, so the broadcast callback returns
                        // without waiting for it.
                        new Thread(new IrSender(irManager, pattern, space, 1)).start();
                    } catch (Exception unused) {
                        // Sending is best effort; the state below is updated regardless.
                    }
                }
            }

            SharedPreferences.Editor editor = prefs.edit();

            // LIGHT only flips the light flag, starting from off, and leaves power untouched;
            // every other command marks the fan powered on.
            if (CoreUtils.areEqual(command, "LIGHT")) {
                String key = "is_light_on";
                editor.putBoolean(key, !prefs.getBoolean(key, false));
            } else if (CoreUtils.areEqual(command, "REVERSE")) {
                editor.putBoolean("is_powered_on", true);
                String key = "is_reverse_on";
                editor.putBoolean(key, !prefs.getBoolean(key, false));
            } else {
                editor.putBoolean("is_powered_on", true);
                // Commands in no set, such as an unknown name, still turn power on but change no
                // active command.
                if (RemoteReceiver.SPEED_COMMANDS.contains(command)) {
                    editor.putString("active_main_command", command);
                    editor.putString("last_persistent_command", command);
                } else if (RemoteReceiver.MODE_COMMANDS.contains(command)) {
                    editor.putString("active_main_command", command);
                } else if (RemoteReceiver.TIMER_COMMANDS.contains(command)) {
                    editor.putString("active_timer_command", command);
                }
            }
            editor.apply();
            RemoteUtils.broadcastCommand(context, command);
        } else if (CoreUtils.areEqual(action, "com.torrivex.activaremote.ACTION_TOGGLE_POWER")) {
            // The fan's power code is sent first, as for any command, so the fan follows the state.
            Object service = context.getSystemService("consumer_ir");
            if (service instanceof ConsumerIrManager && ((ConsumerIrManager) service).hasIrEmitter()) {
                long code = ((Long) IrCodes.codes.get("POWER_TOGGLE")).longValue();
                new Thread(new IrSender((ConsumerIrManager) service, CoreUtils.buildPulses(560, code),
                        CoreUtils.buildPulses(1000, code), 1)).start();
            }
            String key = "is_powered_on";
            // Power defaults to on, so the first toggle with nothing saved turns it off.
            boolean newPowerState = !prefs.getBoolean(key, true);
            SharedPreferences.Editor editor = prefs.edit().putBoolean(key, newPowerState);
            if (newPowerState) {
                // Turning on restores the last speed, or SPEED1 if none was saved, and resets the
                // timer to off; turning off removes both active keys, because putting null removes
                // a key.
                editor.putString("active_main_command", prefs.getString("last_persistent_command", "SPEED1"));
                editor.putString("active_timer_command", "TIMER_OFF");
            } else {
                editor.putString("active_main_command", null);
                editor.putString("active_timer_command", null);
            }
            editor.apply();
            RemoteUtils.broadcastCommand(context, newPowerState ? "POWER_ON" : "POWER_OFF");
        }

        // Runs after either branch and for unrecognized actions, using the ids of all placed
        // widgets.
        Intent refreshIntent = new Intent(context, RemoteWidgetProvider.class);
        refreshIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, RemoteWidgetProvider.class));
        refreshIntent.putExtra("appWidgetIds", widgetIds);
        context.sendBroadcast(refreshIntent);
    }
}
