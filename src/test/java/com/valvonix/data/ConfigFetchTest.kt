/*
 * Checks how ConfigRepository.fetchConfig fills the shared ConfigRepository.config flow: from
 * BackendStandIn when the server answers, and otherwise from the bundled config that StandInSetup
 * registers. Each failing case changes NetworkSetting.configUrl and restores it in a finally
 * block. That works because StandInSetup builds ApiConfigService again on each use from that
 * setting.
 */
package com.valvonix.data

import com.valvonix.backend.BackendStandIn
import com.valvonix.core.network.NetworkSetting
import com.valvonix.domain.config.data.network.ConfigRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.app.Application
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigFetchTest {

    @Before
    fun setUp() = StandInSetup.start()

    @Test
    fun launchFetchesTheConfigOfTheServer() = runBlocking {
        ConfigRepository().fetchConfig()
        val endPoint = ConfigRepository.config.first().configPlatform.configEndPoint
        // Both endpoint URLs are expected to point at BackendStandIn, so later API calls go to it.
        assertEquals(BackendStandIn.baseUrl, endPoint.newApiBaseUrl)
        assertEquals(BackendStandIn.baseUrl, endPoint.baseUrl)
    }

    @Test
    fun unreachableConfigFallsBackToTheBundledOne() = runBlocking {
        // Nothing is expected to answer at this URL, so the fetch fails and the fallback is used.
        NetworkSetting.configUrl = "https://localhost:1/"
        try {
            ConfigRepository().fetchConfig()
        } finally {
            NetworkSetting.configUrl = BackendStandIn.baseUrl
        }
        assertEquals("https://api.service.example/v1/", ConfigRepository.config.first().configPlatform.configEndPoint.newApiBaseUrl)
        // The fallback is not reported as an error: configError stays null.
        assertNull(ConfigRepository.configError.first())
    }

    @Test
    fun configAnsweredWithAnErrorFallsBackToTheBundledOne() = runBlocking {
        // A successful fetch comes first, so the bundled value asserted below has to replace a
        // server config and cannot simply be what was already there.
        ConfigRepository().fetchConfig()
        // BackendStandIn is expected to answer this path with an error rather than a config.
        NetworkSetting.configUrl = BackendStandIn.baseUrl + "missing/"
        try {
            ConfigRepository().fetchConfig()
        } finally {
            NetworkSetting.configUrl = BackendStandIn.baseUrl
        }
        assertEquals("https://api.service.example/v1/", ConfigRepository.config.first().configPlatform.configEndPoint.newApiBaseUrl)
    }
}
