package com.valvonix.more

import android.net.Uri
import android.os.Bundle
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.MoreStandIn
import com.valvonix.domain.update.domain.SourceUpdateType
import com.valvonix.feature.force_update.R
import com.valvonix.presentation.ui.splash.SplashView
import com.valvonix.resource.BuildConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The config host asks for a newer build than this one: the splash holds the app behind the
 * forced-update sheet of the store the app came from (Myket here), whose button opens the app's
 * page in that store.
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest : StandInTest() {

    @After
    fun reset() {
        MoreStandIn.minimumUsefulVersion = null
    }

    @Test
    fun newerBuildRequiredOpensTheStore() {
        MoreStandIn.minimumUsefulVersion = BuildConfig.VERSION_CODE + 1
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, SourceUpdateType.MYKET_MARKET.packageName)

        val launcher = Launcher().start()
        launcher.await("the forced-update sheet") { app.getString(R.string.recomendation_update_title) in it }
        // made again from its saved state (the process restored), the splash still holds the app behind the sheet
        val splash = launcher.controllers.last()
        val state = Bundle().also { splash.saveInstanceState(it) }
        splash.pause().stop().destroy()
        launcher.controllers += Robolectric.buildActivity(SplashView::class.java, splash.get().intent).setup(state)
        launcher.await("the forced-update sheet again") { app.getString(R.string.recomendation_update_title) in it }
        launcher.click(app.getString(R.string.updateAvailable_update))
        assertEquals(Uri.parse("myket://details?id=${app.packageName}"), launcher.outside.last().data)
    }
}
