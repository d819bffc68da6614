/*
 * Makes BackgroundEndpoints report "IR" as the country before launch and waits for the confirm
 * button's text. It then taps the button and waits for the text to disappear, so the test passes
 * only if confirming closes the sheet.
 */
package com.valvonix.background

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackgroundEndpoints
import com.valvonix.resource.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A visitor from a restricted country is told so on start and confirms. */
@RunWith(RobolectricTestRunner::class)
class RestrictedCountryJobTest : StandInTest() {

    @Test
    fun restrictedCountryGetsTheSheet() {
        val confirm = RuntimeEnvironment.getApplication().getString(R.string.restrict_country_btn_confirm)
        BackgroundEndpoints.country = "IR"
        val launcher = Launcher().start()
        launcher.until { confirm in launcher.texts() }
        launcher.click(confirm)
        launcher.until { confirm !in launcher.texts() }
    }
}
