/*
 * Tests FanSpeedDialView's touch handling and geometry. point() finds the middle of each 60°
 * wedge, tap() sends a down and an up there, and sentCommands() collects the command extras of
 * broadcasts addressed to RemoteReceiver. The first test taps every wedge and the centre on both
 * dials and checks which gestures send nothing; the second lays a dial out at 600 px and checks
 * segmentAt at boundaries and in each direction.
 */
package com.torrivex.activaremote

import android.view.MotionEvent
import android.view.View

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import kotlin.math.cos
import kotlin.math.sin

class SpeedDialTest : AppTest() {

    /**
     * Calls onTouchEvent directly, bypassing normal dispatch, and returns whether the dial
     * consumed the event.
     */
    private fun touch(dial: FanSpeedDialView, action: Int, x: Float, y: Float) =
        dial.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    /** The middle of wedge n (1 at the top, clockwise), or the centre for 0. */
    private fun point(dial: FanSpeedDialView, segment: Int): Pair<Float, Float> {
        if (segment == 0) return dial.centerX to dial.centerY
        // Wedge 1 is centred at -90°, straight up because screen y grows downwards, and each later
        // wedge is 60° further clockwise; e.g. wedge 4 is at 90°, straight down.
        val angle = Math.toRadians(-90.0 + 60 * (segment - 1))
        // Halfway between the inner and outer radius, well inside the ring.
        val r = (dial.radius + dial.innerRadius) / 2
        return (dial.centerX + r * cos(angle)).toFloat() to (dial.centerY + r * sin(angle)).toFloat()
    }

    private fun tap(dial: FanSpeedDialView, down: Int, up: Int = down) {
        // A down and an up in different wedges model a slide from one wedge to another.
        point(dial, down).let { touch(dial, MotionEvent.ACTION_DOWN, it.first, it.second) }
        point(dial, up).let { touch(dial, MotionEvent.ACTION_UP, it.first, it.second) }
    }

    private fun sentCommands() = shadowOf(app).broadcastIntents
        .filter { it.component?.className == RemoteReceiver::class.java.name }
        .map { it.getStringExtra("extra_command") }

    @Test
    fun wedgesSendTheirSpeedAndTheCentreBoosts() {
        val activity = start().get()
        val dial = activity.findViewById<FanSpeedDialView>(R.id.dial_speed)
        // Tapping wedges 1 to 6 in order sends SPEED1 to SPEED6.
        for (segment in 1..6) tap(dial, segment)
        tap(dial, 0)
        assertEquals("Sent: BOOST", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.nav_tab_compact).performClick()
        idle()
        val compact = activity.findViewById<FanSpeedDialView>(R.id.dial_compact_speed)
        tap(compact, 5)
        // Both dials report through the same receiver, so the list covers both.
        assertEquals(listOf("SPEED1", "SPEED2", "SPEED3", "SPEED4", "SPEED5", "SPEED6", "BOOST", "SPEED5"), sentCommands())

        // A press in wedge 2 released in wedge 3 sends nothing, and so does a press that moves out
        // to the top-left corner, outside the ring, before coming back.
        tap(compact, 2, 3)
        point(compact, 4).let { touch(compact, MotionEvent.ACTION_DOWN, it.first, it.second) }
        touch(compact, MotionEvent.ACTION_MOVE, 0f, 0f)
        point(compact, 4).let { touch(compact, MotionEvent.ACTION_UP, it.first, it.second) }
        // A down outside the ring is not consumed.
        assertFalse(touch(compact, MotionEvent.ACTION_DOWN, 1f, 1f))
        // Still 8, so none of the last three gestures sent a command.
        assertEquals(8, sentCommands().size)
        idle()
        // SPEED5, the last speed sent, is the saved main command once the broadcasts have run.
        assertEquals("SPEED5", prefs.getString("active_main_command", null))
    }

    @Test
    fun segmentRangesAndEdges() {
        val dial = FanSpeedDialView(app)
        dial.layout(0, 0, 600, 600)
        val c = 300f
        // A 600 px square gives radius 288, 12 px less than the 300 px half-width.
        assertEquals(288f, dial.radius)
        assertEquals(0, dial.segmentAt(c, c))
        // Just inside the inner radius counts as the centre (0); just outside it to the right is
        // wedge 2.
        assertEquals(0, dial.segmentAt(c + dial.innerRadius - 0.5f, c))
        assertEquals(2, dial.segmentAt(c + dial.innerRadius + 0.5f, c))
        // Beyond the radius, or at a corner, the result is -1.
        assertEquals(-1, dial.segmentAt(c + 289, c))
        assertEquals(-1, dial.segmentAt(0f, 0f))
        assertEquals(1, dial.segmentAt(c, c - 200))
        // Right (90°) and left (270°) lie on wedge boundaries and resolve to 2 and 5, the
        // lower-numbered wedge in each case.
        assertEquals(2, dial.segmentAt(c + 200, c))
        assertEquals(4, dial.segmentAt(c, c + 200))
        assertEquals(5, dial.segmentAt(c - 200, c))
        // These four points lie at radius about 200, 60° from the vertical axis, which are the
        // centre angles of wedges 6, 2, 3 and 5.
        assertEquals(6, dial.segmentAt(c - 173, c - 100))
        assertEquals(2, dial.segmentAt(c + 173, c - 100))
        assertEquals(3, dial.segmentAt(c + 173, c + 100))
        assertEquals(5, dial.segmentAt(c - 173, c + 100))
    }
}
