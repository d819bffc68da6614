/*
 * Shows the bottom sheet in a Material 3 Surface as a preview, fed by the shared test UI state.
 */
package com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun previewBottomSheet() {
    Surface {
        ChangeDocumentVerificationBottomSheet(testChangeDocumentVerificationBottomSheetUiState)
    }
}
