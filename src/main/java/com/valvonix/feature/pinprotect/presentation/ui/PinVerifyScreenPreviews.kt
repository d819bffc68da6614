/*
 * Provides IDE-only Compose previews for the PIN verification screen: the screen drawn from a
 * fixed test state, the same screen inside a Material Surface, and the nav bar alone.
 */
package com.valvonix.feature.pinprotect.presentation.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.valvonix.feature.pinprotect.R
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

object PinVerifyScreenPreviews {
    @Preview
    @Composable
    private fun surfacePreview() {
        // Reuses the screen preview so both variants show identical state.
        Surface { pinVerifyScreenPreview() }
    }

    @Preview
    @Composable
    private fun navBarPreview() {
        NavBar(
            iconState = NavBarIconState.None,
            titleState = NavBarTitleState.Texts(
                title = stringResource(R.string.write_an_acces_code),
                textAlign = TextAlign.Center,
            ),
        )
    }

    @Preview
    @Composable
    private fun pinVerifyScreenPreview() {
        // Renders through an extension on the shared test state, so editing that state changes
        // both screen previews.
        testPinVerifyScreenUiState.PinVerifyScreen()
    }
}
