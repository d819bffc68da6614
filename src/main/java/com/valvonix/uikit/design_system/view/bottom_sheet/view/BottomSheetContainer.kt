/*
 * Draws the frame of a bottom sheet. It is a full-width box with rounded top corners on the modal
 * background, padded above the navigation bar. The box holds a column of caller content and an
 * optional close icon in the top-end corner. Its settings come from BottomSheetContainerUiState,
 * and the content lambda runs in the column's scope.
 */
package com.valvonix.uikit.design_system.view.bottom_sheet.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun BottomSheetContainer(
    uiState: BottomSheetContainerUiState = BottomSheetContainerUiState(),
    content: @Composable ColumnScope.() -> Unit
) {
    // A ScrollState from the caller takes priority, so the caller can read or set the position;
    // otherwise one is remembered here.
    val scrollState = uiState.scrollState ?: rememberScrollState()
    // navigationBarsPadding comes after the background, so the modal colour extends under the
    // navigation bar while the content stays above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(AppThemeParam.colors.backgroundModal)
            .navigationBarsPadding()
    ) {
        // verticalScroll is added before the padding, so the 8 dp top and 16 dp bottom padding
        // scroll with the content. With useParentScroll off the column does not scroll, and
        // content taller than the sheet must handle its own scrolling.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (uiState.useParentScroll) Modifier.verticalScroll(scrollState) else Modifier)
                .padding(top = 8.dp, bottom = 16.dp),
            content = content
        )
        // The icon is drawn after the column, so it lies over the content at the top end. Clipping
        // before clickable keeps the ripple round. The 4 dp inner padding around the 24 dp icon
        // gives a 32 dp touch target, placed 12 dp from the corner.
        uiState.onClickIconClose?.let { onClose ->
            Icon(
                painter = painterResource(R.drawable.ic_ds_cross),
                contentDescription = "Close",
                tint = AppThemeParam.colors.iconsSecondary,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .clip(RoundedCornerShape(50))
                    .clickable(onClick = onClose)
                    .padding(4.dp)
                    .size(24.dp)
                    .testTagAndId("BottomSheet.Icon.Close")
            )
        }
    }
}
