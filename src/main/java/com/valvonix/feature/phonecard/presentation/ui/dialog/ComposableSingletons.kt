/*
 * Shows the country code selection screen in the IDE preview, wrapped in MaterialTheme and
 * Surface. It uses the static test state, which has no countries and no-op callbacks.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun SelectPhoneCountryCodeScreenScreenPreview() {
    MaterialTheme {
        Surface {
            SelectPhoneCountryCodeScreenScreen(testSelectPhoneCountryCodeScreenScreenUiState)
        }
    }
}
