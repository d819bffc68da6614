/*
 * Previews the account action button inside a Surface, using the shared test inner state.
 */
package com.valvonix.feature.accountactionbutton.presentation.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview()
@Composable
internal fun previewAccountActionButton() {
    Surface {
        AccountActionButton(testAccountActionButtonInnerUiState)
    }
}
