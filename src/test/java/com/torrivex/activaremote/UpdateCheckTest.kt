/*
 * Tests the in-app update checks using a FakeAppUpdateManager placed in UpdateManagerHolder, which
 * records each flow type it is asked to start. With no update nothing starts; an available update
 * starts the immediate flow at creation; after the user accepts, a pause and resume starts the
 * flow again to pick up the update in progress. Debuggable builds skip the check entirely.
 */
package com.torrivex.activaremote

import android.app.Activity
import android.content.pm.ApplicationInfo

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType

import org.junit.Assert.assertEquals
import org.junit.Test

import unnamed.UpdateManagerHolder

class UpdateCheckTest : AppTest() {
    /** The update types of the flows started, in order. */
    private val flows = mutableListOf<Int>()

    /**
     * Records the type and then delegates, so the fake's own state still advances.
     */
    private fun fake() = object : FakeAppUpdateManager(app) {
        override fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
            flows += type
            return super.startUpdateFlowForResult(info, type, activity, requestCode)
        }
    }.also { UpdateManagerHolder.appUpdateManager = it }

    @Test
    fun availableUpdateStartsTheImmediateFlowAndOneInProgressIsResumed() {
        val fake = fake()
        start()
        // The fake reports no update by default, so nothing starts.
        assertEquals(emptyList<Int>(), flows)

        // 2 is the available version code.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        val controller = start()
        assertEquals(listOf(AppUpdateType.IMMEDIATE), flows)

        // After acceptance the fake reports an update in progress, which the resume check picks
        // up.
        fake.userAcceptsUpdate()
        controller.pause().resume()
        idle()
        assertEquals(listOf(AppUpdateType.IMMEDIATE, AppUpdateType.IMMEDIATE), flows)

        // The real manager: the check fails without a store, and nothing else happens.
        UpdateManagerHolder.appUpdateManager = null
        // Runs the full lifecycle against the real manager only to show that the failed check
        // causes no error.
        start().pause().resume().pause().stop().destroy()
        idle()
    }

    @Test
    fun debuggableBuildsSkipTheCheck() {
        // Marking the app debuggable before start makes it skip both checks, even with an update
        // on offer.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        fake().setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        start().pause().resume()
        idle()
        assertEquals(emptyList<Int>(), flows)
    }
}
