/*
 * Renders a bottom sheet that shows a disclaimer title and its description in a left-aligned
 * column. Closing is handed to the caller through the sheet's close icon, so this view keeps no
 * state of its own.
 */
package com.valvonix.feature.premiumanalytics.presentation.view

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainerUiState

/**
 * Whether the sheet is shown is up to the caller; onClose only reports the close-icon tap and does
 * not hide anything by itself.
 */
@Composable
internal fun PremiumAnalyticsDisclaimerBottomSheet(onClose: () -> Unit) {
    // The sheet's close icon is the only exit wired here, so the caller must drop this composable
    // from composition inside onClose.
    BottomSheetContainer(
        uiState = BottomSheetContainerUiState(
            onClickIconClose = onClose,
        ),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title and the description share the headline color but use different
                // typography, so only size and weight set them apart.
                Text(
                    text = stringResource(id = R.string.premium_analytics_disclaimer_title),
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.title2SemiBold
                )

                // A fixed 16dp gap separates the title from the description.
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.premium_analytics_disclaimer_description),
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.body
                )
            }
        },
    )
}
