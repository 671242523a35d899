/*
 * Displays a fixed disclaimer screen: it only inflates its layout, keeps no state and returns no
 * result.
 */
package com.torrivex.activaremote

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/** Shows the app's disclaimer, opened from the Settings tab. */
class DisclaimerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disclaimer)
    }
}
