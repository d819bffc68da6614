package com.valvonix.sdk

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.auth.AuthApp
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.resource.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Login with Google where the device has no Google account (NoGoogleAccountCredentialManager) ends in the registration's own error alert. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GoogleNoAccountJobTest : StandInTest() {

    @Test
    fun googleLoginWithoutAccountShowsTheAppsError() {
        ProfileEndpoints.features += "REGISTRATION_SSO_ALLOW"
        val launcher = Launcher().start()
        val app = AuthApp(launcher)
        app.click(app.string(com.valvonix.feature.onboarding.R.string.im_new_user))
        app.awaitText { it == app.string(R.string.or) }

        // the Google button (an icon) is the first clickable after the "Or" line
        val nodes = launcher.nodes()
        // If no node shows "Or", indexOfFirst gives -1 and drop(-1) throws
        // IllegalArgumentException, so the test fails right here.
        val or = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.string(R.string.or) } }
        // Invokes the OnClick lambda directly, with no touch or hit test; the !! fails if the
        // action holds no lambda.
        nodes.drop(or).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        launcher.await("Google sign-in alert") { app.string(R.string.sso_continue_button) in it }
        launcher.click(app.string(R.string.sso_continue_button))

        // The lambda is non-null only for a ShowAlertDialog whose message is exactly "Unknown
        // error", and null for every other screen.
        app.awaitNavigation { (it as? ComposeScreen.ShowAlertDialog)?.takeIf { s -> s.alertScreenParams.message == "Unknown error" } }
    }
}
