/*
 * Tests the Settings tab. The notification remote follows its switch and the saved preference, the
 * light theme persists to the next start, outside links either open or show a fallback message,
 * and the disclaimer opens with its text. The support dialog copies the payee id, pays through a
 * chooser or directly, and rates the app. Once checkActivities(true) is set, starting an
 * unresolvable intent fails, so handled() registers a matching handler just before each path that
 * needs one.
 */
package com.torrivex.activaremote

import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SettingsTest : AppTest() {
    /**
     * A getter, so each use reads the shadow of the current notification manager.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * The null tag and id 1001 are the pair NotificationHelper posts with.
     */
    private fun remoteNotification(): Notification? = notifications.getNotification(null, 1001)

    /** Lets an activity that takes the intent's action and scheme be found. */
    private fun handled(action: String, uri: String? = null) = shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(action, uri?.let(Uri::parse)), ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "other"; name = "Other" } })

    @Test
    fun notificationRemoteFollowsItsSwitch() {
        val controller = start()
        val notification = remoteNotification()!!
        // FLAG_ONGOING_EVENT is the flag setOngoing(true) sets, which keeps the user from swiping
        // the notification away.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(listOf("Power", "Light", "Boost"), notification.actions.map { it.title.toString() })
        // Sending the Light action's PendingIntent runs the receiver, which turns the light on
        // from its default of off.
        notification.actions[1].actionIntent.send()
        idle()
        assertTrue(prefs.getBoolean("is_light_on", false))

        val switch = controller.get().findViewById<SwitchCompat>(R.id.switch_notification_remote)
        assertTrue(switch.isChecked)
        // Turning the switch off both removes the notification and saves false.
        switch.performClick()
        assertNull(remoteNotification())
        assertFalse(prefs.getBoolean("pref_notification_remote_enabled", true))
        switch.performClick()
        assertTrue(remoteNotification() != null)
        // Destroying the activity also removes the notification, even with the switch on.
        controller.pause().stop().destroy()
        assertNull(remoteNotification())

        // With the saved switch off, a fresh start posts no notification.
        prefs.edit().putBoolean("pref_notification_remote_enabled", false).commit()
        start()
        assertNull(remoteNotification())
    }

    @Test
    fun whiteThemeIsSavedAndUsedAtTheNextStart() {
        // The white-theme switch saves true and sets AppCompat to MODE_NIGHT_NO straight away.
        start().get().findViewById<SwitchCompat>(R.id.switch_white_theme).performClick()
        assertTrue(prefs.getBoolean("pref_white_theme", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // A second start reads the saved choice, so it starts light and shows the switch on.
        val next = start().get()
        assertEquals(Configuration.UI_MODE_NIGHT_NO, next.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(next.findViewById<SwitchCompat>(R.id.switch_white_theme).isChecked)
    }

    @Test
    fun linksOpenTheirPagesOrFallBack() {
        val activity = start().get()
        val shadow = shadowOf(activity)
        // From here, starting an intent that nothing resolves fails, which is what triggers the
        // fallback toast.
        shadowOf(app).checkActivities(true)
        activity.findViewById<View>(R.id.row_privacy_policy).performClick()
        assertEquals("Could not open browser.", ShadowToast.getTextOfLatestToast())
        handled(Intent.ACTION_VIEW, "https://privacy-policy.example/privacy-policy.html")
        activity.findViewById<View>(R.id.row_privacy_policy).performClick()
        // Once a browser is registered, the exact policy link is opened.
        assertEquals("https://privacy-policy.example/privacy-policy.html", shadow.nextStartedActivity.dataString)

        // Only the web store link resolves here, so rating opens the https page.
        handled(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.torrivex.activaremote")
        activity.findViewById<View>(R.id.row_rate_app).performClick()
        assertEquals("https", shadow.nextStartedActivity.data!!.scheme)
        // Once the market scheme also resolves, rating opens it in preference to the web link.
        handled(Intent.ACTION_VIEW, "market://details?id=com.torrivex.activaremote")
        activity.findViewById<View>(R.id.row_rate_app).performClick()
        assertEquals("market://details?id=com.torrivex.activaremote", shadow.nextStartedActivity.dataString)

        // The version label contains the version name with a space on each side.
        assertTrue(activity.findViewById<TextView>(R.id.tv_settings_version).text.contains(" v1.0 "))

        activity.findViewById<View>(R.id.row_disclaimer).performClick()
        val disclaimer = shadow.nextStartedActivity
        assertEquals(DisclaimerActivity::class.java.name, disclaimer.component!!.className)
        // Builds the disclaimer screen from the intent that was started, to check its text.
        val screen = Robolectric.buildActivity(DisclaimerActivity::class.java, disclaimer).setup().get()
        assertTrue(screen.findViewById<TextView>(R.id.tv_disclaimer).text.contains("independent"))
    }

    @Test
    fun supportDialogPaysCopiesAndRates() {
        val activity = start().get()
        val shadow = shadowOf(activity)
        shadowOf(app).checkActivities(true)
        // Only the chooser resolves at this point, so paying goes through the system chooser.
        handled(Intent.ACTION_CHOOSER)
        activity.findViewById<View>(R.id.row_support_dev).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_copy_upi_link).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copy button puts the payee id on the clipboard and confirms with a toast.
        assertEquals("example.payee@upi", clip.getItemAt(0).text)
        assertEquals("UPI ID copied: example.payee@upi", ShadowToast.getTextOfLatestToast())

        dialog.findViewById<View>(R.id.btn_pay_upi).performClick()
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the payment intent in EXTRA_INTENT; its upi Uri has the payee as the
        // pa parameter.
        val upi = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!
        assertEquals("upi", upi.scheme)
        assertEquals("example.payee@upi", upi.getQueryParameter("pa"))
        // Paying dismisses the dialog.
        assertFalse(dialog.isShowing)

        activity.findViewById<View>(R.id.row_support_dev).performClick()
        // Once an app resolves the upi Uri itself, the dialog opens it directly instead of through
        // the chooser.
        handled(Intent.ACTION_VIEW, upi.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pay_upi).performClick()
        assertEquals(upi, shadow.nextStartedActivity.data)

        activity.findViewById<View>(R.id.row_support_dev).performClick()
        handled(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.torrivex.activaremote")
        // The dialog's rate button takes the same store path as the settings row.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_rate_app).performClick()
        assertEquals("https", shadow.nextStartedActivity.data!!.scheme)
    }
}
