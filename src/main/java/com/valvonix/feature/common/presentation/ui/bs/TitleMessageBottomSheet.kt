/*
 * Shows a bottom sheet with a headline title above a body message, taking both colors and text
 * styles from the app theme instead of fixed values. The optional onClose callback goes to
 * BottomSheetContainerUiState as the close-icon handler, and the container decides what a null
 * handler means.
 */
package com.valvonix.feature.common.presentation.ui.bs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainerUiState

@Composable
fun TitleMessageBottomSheet(
    title: String, message: String,
    onClose: (() -> Unit)? = null
) {
    // onClose is passed through unchanged, so callers that omit it send null into
    // onClickIconClose.
    BottomSheetContainer(
        BottomSheetContainerUiState(
            onClickIconClose = onClose
        )
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = title, color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold
            )

            // A fixed 16 dp gap separates title from message, and both texts stay left-aligned
            // because of the column's Start alignment.
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = message, color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.body
            )

        }

    }
}
