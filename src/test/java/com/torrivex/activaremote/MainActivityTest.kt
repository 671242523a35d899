/*
 * Drives MainActivity through its two main paths. The first test checks the state at launch and
 * the scaling of the remote, then clicks a timer button and checks both the frame that was
 * transmitted and the saved timer. The second clicks through the bottom tabs, checking which
 * content is visible and how labels and icons are coloured, and confirms that the chosen tab
 * survives recreation.
 */
package com.torrivex.activaremote

import android.Manifest
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

import unnamed.CoreUtils
import unnamed.IrCodes

class MainActivityTest : AppTest() {

    /** The start: dark theme, Remote tab, the remote at its design proportions, a command transmitted. */
    @Test
    @Config(shadows = [ShadowConsumerIrManager::class])
    fun startShowsTheRemoteAndTransmitsACommand() {
        val activity = start().get()
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits; YES means dark applies
        // when no theme choice was saved.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), tabVisibility(activity))
        // POST_NOTIFICATIONS is the only permission requested at launch.
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions)

        val rigid = activity.findViewById<RigidRemoteLayout>(R.id.tab_remote_content)
        val remote = rigid.getChildAt(0)
        val density = activity.resources.displayMetrics.density
        // The remote is measured at its fixed 380 × 760 dp design size, e.g. 760 × 1520 px at
        // density 2.
        assertEquals((380 * density).toInt(), remote.measuredWidth)
        assertEquals((760 * density).toInt(), remote.measuredHeight)
        // The expected scale is the smaller of the two fit ratios, so the whole remote fits its
        // container with the same factor on both axes.
        val scale = minOf(rigid.width / remote.measuredWidth.toFloat(), rigid.height / remote.measuredHeight.toFloat())
        assertEquals(scale, remote.scaleX, 0.0001f)
        assertEquals(scale, remote.scaleY, 0.0001f)

        activity.findViewById<View>(R.id.btn_timer4).performClick()
        idle()
        assertEquals("Sent: TIMER4", ShadowToast.getTextOfLatestToast())
        // Waits for at least two transmissions; the first is the command frame.
        val sent = awaitTransmissions(2)
        assertEquals(38000, sent[0][0])
        // Unit 560 µs, the same unit buildPulses is given for every command.
        assertArrayEquals(CoreUtils.buildPulses(560, IrCodes.codes["TIMER4"]!!), sent[0][1] as IntArray)
        assertEquals("TIMER4", prefs.getString("active_timer_command", null))
    }

    @Test
    fun tabsSwitchAndComeBackAfterRecreation() {
        val controller = start()
        // Without the IR shadow no emitter is reported at launch, yet the tabs still work.
        assertEquals("No IR Emitter found", ShadowToast.getTextOfLatestToast())
        val activity = controller.get()
        val selected = ContextCompat.getColor(activity, R.color.nav_selected)
        val unselected = ContextCompat.getColor(activity, R.color.nav_unselected)
        val tabs = listOf(R.id.nav_tab_remote, R.id.nav_tab_compact, R.id.nav_tab_settings)
        val names = listOf(R.id.tv_nav_remote, R.id.tv_nav_compact, R.id.tv_nav_settings)
        val icons = listOf(R.id.iv_nav_remote, R.id.iv_nav_compact, R.id.iv_nav_settings)
        // The order 1, 2, 0 visits every tab, each click moves away from the previously selected
        // one, and the loop ends back on the first tab.
        for (tab in listOf(1, 2, 0)) {
            activity.findViewById<View>(tabs[tab]).performClick()
            assertEquals((0..2).map { if (it == tab) View.VISIBLE else View.GONE }, tabVisibility(activity))
            val colours = (0..2).map { if (it == tab) selected else unselected }
            assertEquals(colours, names.map { activity.findViewById<TextView>(it).currentTextColor })
            // PorterDuffColorFilter compares by colour and mode, so equal filters match; icons are
            // tinted with SRC_ATOP.
            assertEquals(colours.map { android.graphics.PorterDuffColorFilter(it, android.graphics.PorterDuff.Mode.SRC_ATOP) },
                icons.map { activity.findViewById<ImageView>(it).colorFilter })
        }
        activity.findViewById<View>(R.id.nav_tab_settings).performClick()
        // recreate() destroys and rebuilds the activity, so the settings tab being visible
        // afterwards shows the selection is restored.
        controller.recreate()
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), tabVisibility(controller.get()))
    }

    private fun tabVisibility(activity: MainActivity) =
        listOf(R.id.tab_remote_content, R.id.tab_compact_content, R.id.tab_settings_content)
            .map { activity.findViewById<View>(it).visibility }

}
