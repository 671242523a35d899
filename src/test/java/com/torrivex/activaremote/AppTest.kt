/*
 * Base class for the Robolectric tests. start() builds MainActivity through its whole start-up,
 * records its controller and runs the work it posted; idle() runs any later posted work, such as
 * after clicks. After each test every started activity is torn down, and the theme mode, update
 * manager and transmission log are reset, so no state carries into the next test.
 */
package com.torrivex.activaremote

import android.app.Application
import android.content.SharedPreferences
import android.os.Looper

import androidx.appcompat.app.AppCompatDelegate

import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import unnamed.ThemeManager
import unnamed.UpdateManagerHolder

/** Starts MainActivity as the host does, and resets the statics that would outlive a test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the app reads, so tests can seed saved state and inspect it.
     */
    val prefs: SharedPreferences get() = app.getSharedPreferences("remote_prefs", 0)
    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    /**
     * setup() runs create, start, post-create, resume and visible; idle() then runs the
     * main-looper work the activity posted.
     */
    fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it; idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** What the IR emitter stand-in was given, once count transmissions arrived from their thread. */
    fun awaitTransmissions(count: Int): List<Array<Any>> {
        val sent = ShadowConsumerIrManager.transmitted
        // The list is filled from another thread, so it is read under its own monitor.
        synchronized(sent) {
            val end = System.currentTimeMillis() + 5000
            // wait(100) wakes at least every 100 ms to check again, and the loop gives up after 5
            // seconds, returning whatever has arrived.
            while (sent.size < count && System.currentTimeMillis() < end) (sent as Object).wait(100)
            // Copies the list while the lock is still held, so later additions cannot change the
            // result.
            return sent.toList()
        }
    }

    @After
    fun resetStatics() {
        // runCatching lets a test that already destroyed its own controller still finish teardown.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        // applyMode also resets AppCompat's global default night mode, not only the field.
        ThemeManager.applyMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        UpdateManagerHolder.appUpdateManager = null
        ShadowConsumerIrManager.reset()
    }
}
