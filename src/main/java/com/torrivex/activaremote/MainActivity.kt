/*
 * Runs a phone-side fan remote whose bottom bar switches between three views. Two of them are a
 * full and a compact button layout, and both turn taps into the same named command strings. The
 * third is a settings panel backed by the "remote_prefs" shared preferences. Every command goes
 * through sendCommand, which broadcasts an explicit intent to RemoteReceiver instead of driving
 * the IR hardware here. onCreate applies the saved theme, wires all views, restores the tab that
 * onSaveInstanceState stored, asks for the notification permission and starts an update check.
 * onResume repeats the check, and onDestroy cancels notification 1001.
 */
package com.torrivex.activaremote

import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.drawable.toDrawable
import androidx.core.net.toUri

import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import unnamed.AppStartup
import unnamed.MainSpeedDialListener
import unnamed.NotificationHelper
import unnamed.PermissionRequester
import unnamed.ThemeManager
import unnamed.UpdateCheckListener
import unnamed.UpdateFailureListener
import unnamed.UpdateManagerHolder
import unnamed.UpdateResultListener

class MainActivity : AppCompatActivity() {

    /**
     * Tab ids 0 to 2 are stored in currentTab and saved as an int under "CURRENT_TAB", so changing
     * their values changes how a restored bundle is read.
     */
    companion object {
        private const val TAB_REMOTE = 0
        private const val TAB_COMPACT = 1
        private const val TAB_SETTINGS = 2

        /**
         * Shows exactly one content view and tints only the matching nav icon and label with
         * primaryHex, leaving the other two in defaultHex. Every view is nullable, so a layout
         * without one of them just skips that step. A tab outside 0 to 2 hides all three contents
         * and greys every nav item, but is still stored. Example: tab = 1 makes the compact
         * content VISIBLE, hides the remote and settings contents, and colours only the compact
         * icon and text as selected.
         */
        fun setActiveTab(
            activity: MainActivity, remoteTabLayout: View?, compactTabLayout: View?, settingsTabLayout: View?,
            ivNavRemote: ImageView?, primaryHex: Int, defaultHex: Int, tvNavRemote: TextView?,
            ivNavCompact: ImageView?, tvNavCompact: TextView?, ivNavSettings: ImageView?, tvNavSettings: TextView?,
            tab: Int
        ) {
            // Stored before the views change, so onSaveInstanceState saves whichever tab was shown
            // last, including the one restored in onCreate.
            activity.currentTab = tab
            
            // GONE rather than INVISIBLE, so hidden tabs take no layout space.
            remoteTabLayout?.visibility = if (tab == TAB_REMOTE) View.VISIBLE else View.GONE
            compactTabLayout?.visibility = if (tab == TAB_COMPACT) View.VISIBLE else View.GONE
            settingsTabLayout?.visibility = if (tab == TAB_SETTINGS) View.VISIBLE else View.GONE
            
            ivNavRemote?.setColorFilter(if (tab == TAB_REMOTE) primaryHex else defaultHex)
            tvNavRemote?.setTextColor(if (tab == TAB_REMOTE) primaryHex else defaultHex)
            
            ivNavCompact?.setColorFilter(if (tab == TAB_COMPACT) primaryHex else defaultHex)
            tvNavCompact?.setTextColor(if (tab == TAB_COMPACT) primaryHex else defaultHex)
            
            ivNavSettings?.setColorFilter(if (tab == TAB_SETTINGS) primaryHex else defaultHex)
            tvNavSettings?.setTextColor(if (tab == TAB_SETTINGS) primaryHex else defaultHex)
        }
    }

    /**
     * Only an initial value; the setActiveTab call in onCreate overwrites it before the user can
     * tap anything.
     */
    var currentTab: Int = TAB_REMOTE

    override fun onCreate(savedInstanceState: Bundle?) {
        // Apply the saved theme before the layout is inflated.
        val prefs = getSharedPreferences("remote_prefs", MODE_PRIVATE)
        val isWhite = prefs.getBoolean("pref_white_theme", false)
        val requiredMode = if (isWhite) {
            AppCompatDelegate.MODE_NIGHT_NO // Force White/Light Theme
        } else {
            AppCompatDelegate.MODE_NIGHT_YES // Force Black/Dark Theme (Default)
        }
        
        // applyMode runs only when the stored choice and ThemeManager.mode disagree. For example,
        // a saved white theme with the mode still MODE_NIGHT_YES switches to MODE_NIGHT_NO, while
        // a match leaves the mode untouched.
        if (ThemeManager.mode != requiredMode) {
            ThemeManager.applyMode(requiredMode)
        }
        
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Check for an IR emitter
        val irManager = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
        if (irManager == null || !irManager.hasIrEmitter()) {
            // Only a warning: setup continues, so on a device without an emitter the controls
            // still broadcast their commands.
            Toast.makeText(this, "No IR Emitter found", Toast.LENGTH_LONG).show()
        }

        // --- BOTTOM TAB NAVIGATION ---
        val remoteContent = findViewById<View>(R.id.tab_remote_content)
        val compactContent = findViewById<View>(R.id.tab_compact_content)
        val settingsContent = findViewById<View>(R.id.tab_settings_content)
        
        val navTabRemote = findViewById<View>(R.id.nav_tab_remote)
        val navTabCompact = findViewById<View>(R.id.nav_tab_compact)
        val navTabSettings = findViewById<View>(R.id.nav_tab_settings)
        
        val ivNavRemote = findViewById<ImageView>(R.id.iv_nav_remote)
        val tvNavRemote = findViewById<TextView>(R.id.tv_nav_remote)
        val ivNavCompact = findViewById<ImageView>(R.id.iv_nav_compact)
        val tvNavCompact = findViewById<TextView>(R.id.tv_nav_compact)
        val ivNavSettings = findViewById<ImageView>(R.id.iv_nav_settings)
        val tvNavSettings = findViewById<TextView>(R.id.tv_nav_settings)

        // Both colours are resolved once here and captured by the three nav listeners below.
        val primaryColor = ContextCompat.getColor(this, R.color.nav_selected)
        val defaultColor = ContextCompat.getColor(this, R.color.nav_unselected)

        // The three listeners share the same views and colours and differ only in the tab constant
        // they pass.
        navTabRemote?.setOnClickListener {
            setActiveTab(this, remoteContent, compactContent, settingsContent, ivNavRemote, primaryColor, defaultColor, tvNavRemote, ivNavCompact, tvNavCompact, ivNavSettings, tvNavSettings, TAB_REMOTE)
        }
        navTabCompact?.setOnClickListener {
            setActiveTab(this, remoteContent, compactContent, settingsContent, ivNavRemote, primaryColor, defaultColor, tvNavRemote, ivNavCompact, tvNavCompact, ivNavSettings, tvNavSettings, TAB_COMPACT)
        }
        navTabSettings?.setOnClickListener {
            setActiveTab(this, remoteContent, compactContent, settingsContent, ivNavRemote, primaryColor, defaultColor, tvNavRemote, ivNavCompact, tvNavCompact, ivNavSettings, tvNavSettings, TAB_SETTINGS)
        }

        // Restore active tab state cleanly on rotation
        val restoredTab = savedInstanceState?.getInt("CURRENT_TAB", TAB_REMOTE) ?: TAB_REMOTE
        // On a fresh start the bundle is null and the remote tab shows; after recreation the value
        // written in onSaveInstanceState is used.
        setActiveTab(this, remoteContent, compactContent, settingsContent, ivNavRemote, primaryColor, defaultColor, tvNavRemote, ivNavCompact, tvNavCompact, ivNavSettings, tvNavSettings, restoredTab)

        // --- REMOTE TAB CONFIG ---
        findViewById<FrameLayout>(R.id.btn_menu)?.setOnClickListener { sendCommand("MENU") }
        findViewById<FrameLayout>(R.id.btn_power)?.setOnClickListener { sendCommand("POWER_TOGGLE") }
        findViewById<Button>(R.id.btn_nature)?.setOnClickListener { sendCommand("NATURE") }
        findViewById<Button>(R.id.btn_smart)?.setOnClickListener { sendCommand("SMART") }

        // The dial sends "SPEED1".."SPEED6" and "BOOST" through this activity's sendCommand.
        findViewById<FanSpeedDialView>(R.id.dial_speed)?.setOnSpeedDialListener(MainSpeedDialListener(this))

        findViewById<TextView>(R.id.btn_capsule_light)?.setOnClickListener { sendCommand("LIGHT") }
        findViewById<TextView>(R.id.btn_capsule_timer_off)?.setOnClickListener { sendCommand("TIMER_OFF") }
        findViewById<TextView>(R.id.btn_capsule_reverse)?.setOnClickListener { sendCommand("REVERSE") }

        findViewById<Button>(R.id.btn_timer2)?.setOnClickListener { sendCommand("TIMER2") }
        findViewById<Button>(R.id.btn_timer4)?.setOnClickListener { sendCommand("TIMER4") }
        findViewById<Button>(R.id.btn_timer8)?.setOnClickListener { sendCommand("TIMER8") }

        // --- COMPACT TAB CONFIG ---
        findViewById<FrameLayout>(R.id.btn_compact_menu)?.setOnClickListener { sendCommand("MENU") }
        // The compact tab sends the same strings as the remote tab, so RemoteReceiver cannot tell
        // which layout a command came from.
        findViewById<Button>(R.id.btn_compact_nature)?.setOnClickListener { sendCommand("NATURE") }
        findViewById<Button>(R.id.btn_compact_smart)?.setOnClickListener { sendCommand("SMART") }
        findViewById<FrameLayout>(R.id.btn_compact_power)?.setOnClickListener { sendCommand("POWER_TOGGLE") }

        // A separate listener instance for the compact dial, built around this same activity.
        findViewById<FanSpeedDialView>(R.id.dial_compact_speed)?.setOnSpeedDialListener(MainSpeedDialListener(this))

        findViewById<TextView>(R.id.btn_compact_capsule_light)?.setOnClickListener { sendCommand("LIGHT") }
        findViewById<TextView>(R.id.btn_compact_capsule_timer_off)?.setOnClickListener { sendCommand("TIMER_OFF") }
        findViewById<TextView>(R.id.btn_compact_capsule_reverse)?.setOnClickListener { sendCommand("REVERSE") }

        findViewById<Button>(R.id.btn_compact_timer2)?.setOnClickListener { sendCommand("TIMER2") }
        findViewById<Button>(R.id.btn_compact_timer4)?.setOnClickListener { sendCommand("TIMER4") }
        findViewById<Button>(R.id.btn_compact_timer8)?.setOnClickListener { sendCommand("TIMER8") }

        // --- SETTINGS TAB (Persistent Prefs) ---
        val sharedPrefs = getSharedPreferences("remote_prefs", MODE_PRIVATE)

        val switchNotification = findViewById<SwitchCompat>(R.id.switch_notification_remote)
        // Defaults to true, so the switch shows on until the user turns it off.
        val isNotificationEnabled = sharedPrefs.getBoolean("pref_notification_remote_enabled", true)
        // Set before the listener is attached, so restoring the saved value neither writes the
        // preference nor posts or cancels the notification.
        switchNotification?.isChecked = isNotificationEnabled

        // The preference is written first, so the user's choice is kept even if posting or
        // cancelling then fails.
        switchNotification?.setOnCheckedChangeListener { _, isChecked ->
            sharedPrefs.edit { putBoolean("pref_notification_remote_enabled", isChecked) }

            if (isChecked) {
                NotificationHelper(this).showRemoteForegroundNotification()
            } else {
                try {
                    val nm = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    // Uses the same null tag and id 1001 as onDestroy; any exception is swallowed
                    // so the switch still flips.
                    nm.cancel(null, 1001)
                } catch (e: Exception) {
                    // Ignored
                }
            }
        }

        // Theme Toggle
        val switchWhiteTheme = findViewById<SwitchCompat>(R.id.switch_white_theme)
        val isWhiteTheme = sharedPrefs.getBoolean("pref_white_theme", false)
        // As with the notification switch, the value is set before the listener exists, so opening
        // the screen does not change the theme.
        switchWhiteTheme?.isChecked = isWhiteTheme
        switchWhiteTheme?.setOnCheckedChangeListener { _, isChecked ->
            sharedPrefs.edit { putBoolean("pref_white_theme", isChecked) }
            val targetTheme = if (isChecked) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES
            // The preference saved just before is what the top of onCreate reads. After the
            // activity is recreated, ThemeManager.mode already matches, so applyMode is not called
            // a second time.
            ThemeManager.applyMode(targetTheme)
        }

        // Links
        findViewById<View>(R.id.row_privacy_policy)?.setOnClickListener {
            val url = "https://privacy-policy.example/privacy-policy.html"
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            // If no activity can handle the link, the exception becomes a short toast instead of a
            // crash.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(this, "Could not open browser.", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<View>(R.id.row_disclaimer)?.setOnClickListener {
            val intent = Intent(this, DisclaimerActivity::class.java)
            startActivity(intent)
        }

        findViewById<View>(R.id.row_support_dev)?.setOnClickListener {
            showSupportDialog()
        }

        findViewById<View>(R.id.row_rate_app)?.setOnClickListener {
            val packageName = packageName
            // The market scheme targets an installed store app; the catch below falls back to the
            // store's web page.
            val uri = "market://details?id=$packageName".toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                val browserUri = "https://play.google.com/store/apps/details?id=$packageName".toUri()
                startActivity(Intent(Intent.ACTION_VIEW, browserUri))
            }
        }

        // Show the installed version name
        try {
            // Flags 0 asks only for basic package info, which is enough for versionName.
            val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            findViewById<TextView>(R.id.tv_settings_version)?.text = "Activa BLDC Remote • v$version • 100% Ad-Free"
        } catch (_: Exception) {
            // Keep the layout's text if this fails
        }

        // --- STARTUP PERMISSIONS RUNTIME FLOW (Android 13+ POST_NOTIFICATIONS) ---
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only on API 33 (TIRAMISU) and later, where posting notifications needs a runtime
            // grant; older versions grant it at install.
            PermissionRequester.request(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }

        AppStartup.run(this)

        // --- IN-APP UPDATE CHECK (skipped for debuggable builds) ---
        val isDebug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // The flags AND FLAG_DEBUGGABLE result is nonzero only when that bit is set, so only
        // non-debuggable builds reach the update check.
        if (!isDebug) {
            // The manager is created once into the shared holder and reused by onResume and by
            // later activity instances. Because the null case was just filled, the !! below does
            // not throw.
            if (UpdateManagerHolder.appUpdateManager == null) {
                UpdateManagerHolder.appUpdateManager = AppUpdateManagerFactory.create(this)
            }
            val appUpdateManager = UpdateManagerHolder.appUpdateManager!!
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // Wraps an UpdateCheckListener for this activity and manager. Passing 1 here instead
            // of onResume's 0, plus the failure listener, is the only difference between the two
            // checks.
            appUpdateInfoTask.addOnSuccessListener(UpdateResultListener(UpdateCheckListener(this, appUpdateManager), 1))
            appUpdateInfoTask.addOnFailureListener(UpdateFailureListener())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            val manager = NotificationHelper(this)
            // onDestroy also runs when the activity is recreated, for example on rotation, so the
            // notification is cancelled then too. Errors are ignored.
            manager.notificationManager.cancel(null, 1001)
        } catch (e: Exception) {
            // Ignored
        }
    }

    /**
     * onResume also follows onCreate on first launch, so a fresh start queries update info twice:
     * once with 1 and once with 0.
     */
    override fun onResume() {
        super.onResume()

        // --- IN-APP UPDATE CHECK ON RESUME (skipped for debuggable builds) ---
        val isDebug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (!isDebug) {
            if (UpdateManagerHolder.appUpdateManager == null) {
                UpdateManagerHolder.appUpdateManager = AppUpdateManagerFactory.create(this)
            }
            val appUpdateManager = UpdateManagerHolder.appUpdateManager!!

            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener(UpdateResultListener(UpdateCheckListener(this, appUpdateManager), 0))
        }
    }

    /**
     * Puts a fixed plain-text clip labelled "UPI ID" on the clipboard and confirms it with a
     * toast; the support dialog's copy button calls it.
     */
    fun copyUpiId() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("UPI ID", "example.payee@upi"))
        Toast.makeText(this, "UPI ID copied: example.payee@upi", Toast.LENGTH_SHORT).show()
    }

    /**
     * The intent names RemoteReceiver as its component, so only that receiver gets it. The command
     * string travels in "extra_command" under the ACTION_SEND_IR action.
     */
    fun sendCommand(command: String) {
        val intent = Intent(this, RemoteReceiver::class.java).apply {
            action = "com.torrivex.activaremote.ACTION_SEND_IR"
            putExtra("extra_command", command)
        }
        sendBroadcast(intent)
        // The toast confirms that the broadcast was sent, not that any IR signal went out; each
        // tap or dial change shows one.
        Toast.makeText(this, "Sent: $command", Toast.LENGTH_SHORT).show()
    }

    /**
     * Each call builds a new titleless Dialog from dialog_support, so listeners are attached fresh
     * every time it opens.
     */
    fun showSupportDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_support)
        // A colour drawable of value 0 is fully transparent, so only the layout's own background
        // shows, without the default window frame.
        dialog.window?.setBackgroundDrawable(0.toDrawable())
        // The width is 88 percent of the screen in pixels, truncated. For example, 1080 px gives
        // 950.4, which becomes 950; the height wraps the content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.88).toInt(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.findViewById<Button>(R.id.btn_pay_upi)?.setOnClickListener {
            val upiId = "example.payee@upi"
            val name = "BLDC Remote Support"
            val note = "Support Remote App"
            val amount = "50"
            // Builds a UPI payment URI with the payee, display name, note, a fixed amount of 50
            // and INR as the currency.
            val upiUrl = "upi://pay?pa=$upiId&pn=$name&tn=$note&am=$amount&cu=INR"
            val intent = Intent(Intent.ACTION_VIEW, upiUrl.toUri())
            try {
                startActivity(intent)
            } catch (_: Exception) {
                // Reached only if the direct launch throws; it retries the same URI through a
                // system chooser.
                val chooser = Intent.createChooser(Intent(Intent.ACTION_VIEW, upiUrl.toUri()), "Pay with UPI App")
                startActivity(chooser)
            }
            // The dialog closes after either launch path, unlike the copy button, which leaves it
            // open.
            dialog.dismiss()
        }

        dialog.findViewById<View>(R.id.btn_copy_upi_link)?.setOnClickListener {
            copyUpiId()
        }

        dialog.findViewById<Button>(R.id.btn_rate_app)?.setOnClickListener {
            val packageName = packageName
            val uri = "market://details?id=$packageName".toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (_: Exception) {
                val browserUri = "https://play.google.com/store/apps/details?id=$packageName".toUri()
                startActivity(Intent(Intent.ACTION_VIEW, browserUri))
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under "CURRENT_TAB", the same key and int type that onCreate reads back.
        outState.putInt("CURRENT_TAB", currentTab)
    }
}
