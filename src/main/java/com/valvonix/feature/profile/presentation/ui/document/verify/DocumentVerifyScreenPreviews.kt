/*
 * Renders three Compose previews of the document verify screen, each inside a Material 3 Surface
 * with a fixed sample state: plain, rejected and cancelled.
 */
package com.valvonix.feature.profile.presentation.ui.document.verify

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PreviewDocumentVerifyScreen() {
    Surface {
        // The second argument is a no-op lambda, so any callback the screen invokes does nothing
        // in the preview.
        DocumentVerifyScreen(
            testDocumentVerifyScreenUiState,
            {},
        )
    }
}

@Preview
@Composable
private fun PreviewDocumentVerifyScreenRejected() {
    Surface {
        DocumentVerifyScreen(
            testDocumentVerifyScreenUiStateRejected,
            {},
        )
    }
}

@Preview
@Composable
private fun PreviewDocumentVerifyScreenCancelled() {
    Surface {
        DocumentVerifyScreen(
            testDocumentVerifyScreenUiStateCancelled,
            {},
        )
    }
}
