/*
 * Tests RemoteReceiver. The first test sends a real broadcast with the IR shadow and checks the
 * transmitted frame, the saved state, the broadcast passed on inside the package and the widget
 * refresh. The second calls onReceive directly to trace how each command changes the saved flags,
 * confirms that a null command or action changes nothing, and checks the edges of buildPulses.
 */
package com.torrivex.activaremote

import android.content.Intent

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import unnamed.CoreUtils
import unnamed.IrCodes

class RemoteReceiverTest : AppTest() {
    private val sendIr = "com.torrivex.activaremote.ACTION_SEND_IR"

    /**
     * Builds the explicit intent that the notification buttons send; a null command or action is
     * used to test the ignored cases.
     */
    private fun command(command: String?, action: String? = sendIr) =
        Intent(app, RemoteReceiver::class.java).setAction(action).putExtra("extra_command", command)

    @Test
    @Config(shadows = [ShadowConsumerIrManager::class])
    fun sendTransmitsTheNecFrameStoresThePassesOnAndRefreshes() {
        app.sendBroadcast(command("SPEED3"))
        idle()
        val sent = awaitTransmissions(2)
        assertEquals(listOf(38000, 38000), sent.map { it[0] })
        // Decode the frame: leader 9000/4500 us, then one bit per mark/space pair, a long space a 1.
        val frame = sent[0][1] as IntArray
        // With unit 560 the leader is 16 × 560 = 8960 and 8 × 560 = 4480.
        assertEquals(listOf(8960, 4480), frame.take(2))
        // Reads the space at index 3 + 2i for each bit, shifting it in most significant first; a
        // 1680 space, which is 3 × 560, is a 1.
        val bits = (0 until 32).fold(0L) { code, i -> (code shl 1) or if (frame[3 + 2 * i] == 1680) 1L else 0L }
        assertEquals(IrCodes.codes["SPEED3"], bits)
        // The second transmission is the gap pattern, which starts with 16000.
        assertEquals(16000, (sent[1][1] as IntArray)[0])

        assertEquals("SPEED3", prefs.getString("active_main_command", null))
        val broadcasts = shadowOf(app).broadcastIntents
        // single() also proves that exactly one broadcast targets this package.
        val passedOn = broadcasts.single { it.`package` == app.packageName }
        assertEquals("SPEED3", passedOn.getStringExtra("extra_command"))
        // An app-widget update broadcast is sent as well, so widgets can redraw.
        assertTrue(broadcasts.any { it.action == "android.appwidget.action.APPWIDGET_UPDATE" })
    }

    @Test
    fun stateRulesAndThePulseFrame() {
        val receiver = RemoteReceiver()
        fun send(command: String?, action: String? = sendIr) = receiver.onReceive(app, command(command, action))

        send("SPEED4")
        // A speed command sets last_persistent_command; NATURE then becomes the active main
        // command but leaves the last speed at SPEED4.
        assertEquals("SPEED4", prefs.getString("last_persistent_command", null))
        send("NATURE")
        assertEquals("NATURE", prefs.getString("active_main_command", null))
        assertEquals("SPEED4", prefs.getString("last_persistent_command", null))
        // Timers are kept under their own key, apart from the main command.
        send("TIMER8")
        assertEquals("TIMER8", prefs.getString("active_timer_command", null))

        prefs.edit().putBoolean("is_powered_on", false).commit()
        // Starting from the unset default off, three LIGHT sends toggle off→on→off→on, and the
        // light never powers the fan.
        send("LIGHT")
        send("LIGHT")
        send("LIGHT")
        assertTrue(prefs.getBoolean("is_light_on", false))
        assertFalse(prefs.getBoolean("is_powered_on", true))
        // REVERSE, unlike LIGHT, switches the power on as well as setting reverse.
        send("REVERSE")
        assertTrue(prefs.getBoolean("is_reverse_on", false))
        assertTrue(prefs.getBoolean("is_powered_on", false))

        prefs.edit().putBoolean("is_powered_on", false).commit()
        // MENU switches the power on but leaves the active main command unchanged.
        send("MENU")
        assertTrue(prefs.getBoolean("is_powered_on", false))
        assertEquals("NATURE", prefs.getString("active_main_command", null))

        // prefs.all returns a separate map, so equality afterwards means no key was added or
        // changed.
        val before = prefs.all
        send(null)
        send("SPEED1", null)
        assertEquals(before, prefs.all)

        // 0x80000001 has only its top and bottom bits set, so only the first and last bit spaces
        // are long.
        val frame = CoreUtils.buildPulses(560, 0x80000001L)
        // 2 leader entries + 64 bit entries + 1 closing mark = 67.
        assertEquals(67, frame.size)
        assertArrayEquals(intArrayOf(8960, 4480, 560, 1680, 560, 560), frame.copyOfRange(0, 6))
        assertArrayEquals(intArrayOf(560, 1680, 560), frame.copyOfRange(64, 67))
    }
}
