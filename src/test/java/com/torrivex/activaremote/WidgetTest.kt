/*
 * Robolectric tests of the app's home-screen widgets and of the broadcasts that drive them. Each
 * test sets or reads the stored power, command, timer, light and reverse state, then clicks a
 * widget button or sends an explicit broadcast, and runs idle(). It then checks the preferences
 * and the buttons that ringed() reads from the widget's latest views. placeRemote() puts down the
 * remote widget that these tests use.
 */
package com.torrivex.activaremote

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import unnamed.CoreUtils
import unnamed.IrCodes

class WidgetTest : AppTest() {
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /** Places a remote widget. Robolectric hands an explicit broadcast to every receiver whose filter
     *  matches, so the simple widget's provider, which would redraw it, is taken off first. */
    private fun placeRemote(): Int {
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<SimpleWidgetProvider>()
            .forEach { app.unregisterReceiver(it) }
        return widgets.createWidget(RemoteWidgetProvider::class.java, R.layout.widget_remote)
    }

    /** The ids of the buttons shown ringed and in white. */
    private fun ringed(id: Int): List<Int> {
        val root = widgets.getViewFor(id)
        // A button counts as ringed when it has any background and its text colour is -1, the ARGB
        // int 0xFFFFFFFF, which is opaque white. Results follow the order of ids, so expected
        // lists are written in that order.
        return ids.filter { root.findViewById<TextView>(it).let { v -> v.background != null && v.currentTextColor == -1 } }
    }

    private val ids = listOf(R.id.btn_widget_power, R.id.btn_widget_nature, R.id.btn_widget_smart, R.id.btn_widget_reverse,
        R.id.btn_widget_1, R.id.btn_widget_2, R.id.btn_widget_3, R.id.btn_widget_4, R.id.btn_widget_5, R.id.btn_widget_6,
        R.id.btn_widget_boost, R.id.btn_widget_light, R.id.btn_widget_timer_off, R.id.btn_widget_timer2,
        R.id.btn_widget_timer4, R.id.btn_widget_timer8)

    @Test
    fun remoteWidgetShowsTheStateAndSendsItsButtons() {
        // commit() writes at once, so placeRemote() draws the widget from this state.
        prefs.edit().putString("active_main_command", "SPEED4").putString("active_timer_command", "TIMER2")
            .putBoolean("is_light_on", true).putBoolean("is_reverse_on", true).commit()
        val id = placeRemote()
        assertEquals(listOf(R.id.btn_widget_reverse, R.id.btn_widget_4, R.id.btn_widget_light, R.id.btn_widget_timer2), ringed(id))

        widgets.getViewFor(id).findViewById<TextView>(R.id.btn_widget_smart).performClick()
        idle()
        assertEquals("SMART", prefs.getString("active_main_command", null))
        // SMART replaces SPEED4 in the preference and the ring, while reverse, light and the timer
        // keep theirs.
        assertEquals(listOf(R.id.btn_widget_smart, R.id.btn_widget_reverse, R.id.btn_widget_light, R.id.btn_widget_timer2), ringed(id))

        widgets.getViewFor(id).findViewById<TextView>(R.id.btn_widget_power).performClick()
        idle()
        // The default is true, so an absent key fails the check rather than passing as off.
        assertFalse(prefs.getBoolean("is_powered_on", true))
        assertEquals(listOf(R.id.btn_widget_light), ringed(id))
    }

    @Test
    @Config(shadows = [ShadowConsumerIrManager::class])
    fun powerToggleSendsPowerClearsAndRestoresTheActiveCommands() {
        val id = placeRemote()
        val toggle = Intent(app, RemoteReceiver::class.java).setAction("com.torrivex.activaremote.ACTION_TOGGLE_POWER")
        app.sendBroadcast(toggle)
        idle()
        // Takes two transmissions and compares the first one's pattern, slot 1 of the shadow's
        // {frequency, pattern} entry, with POWER_TOGGLE built at 560.
        assertArrayEquals(CoreUtils.buildPulses(560, IrCodes.codes["POWER_TOGGLE"]!!), awaitTransmissions(2)[0][1] as IntArray)
        assertFalse(prefs.getBoolean("is_powered_on", true))
        assertNull(prefs.getString("active_main_command", null))
        assertNull(prefs.getString("active_timer_command", null))
        assertEquals(emptyList<Int>(), ringed(id))

        app.sendBroadcast(toggle)
        idle()
        // With no last_persistent_command saved, powering on falls back to SPEED1 with the timer
        // off.
        assertEquals("SPEED1", prefs.getString("active_main_command", null))
        assertEquals(listOf(R.id.btn_widget_1, R.id.btn_widget_timer_off), ringed(id))

        // With SPEED6 saved while off, powering on restores it as the main command and resets the
        // timer.
        prefs.edit().putBoolean("is_powered_on", false).putString("last_persistent_command", "SPEED6").commit()
        app.sendBroadcast(toggle)
        idle()
        assertEquals("SPEED6", prefs.getString("active_main_command", null))
        assertEquals("TIMER_OFF", prefs.getString("active_timer_command", null))
    }

    @Test
    fun simpleWidgetShowsItsLayout() {
        val id = widgets.createWidget(SimpleWidgetProvider::class.java, R.layout.simple_widget)
        assertEquals(app.getString(R.string.app_name), (widgets.getViewFor(id) as TextView).text)
    }

    @Test
    fun bootRefreshesOnlyPlacedRemoteWidgets() {
        val boot = Intent(app, BootReceiver::class.java).setAction(Intent.ACTION_BOOT_COMPLETED)
        val updates = { shadowOf(app).broadcastIntents.filter { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE } }
        app.sendBroadcast(boot)
        idle()
        assertTrue(updates().isEmpty())

        val id = placeRemote()
        app.sendBroadcast(boot)
        idle()
        // single() runs over every broadcast sent so far, so it also proves that the first boot
        // sent none. The update names only the placed widget.
        assertEquals(listOf(id), updates().single().getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.toList())
        assertNotNull(widgets.getViewFor(id))
    }
}
