/*
 * Shows a fixed information sheet about the risk strategy. It has a headline followed by two body
 * paragraphs, the hedging description and then the netting description. All text is read from
 * string resources and placed inside the shared bottom sheet container.
 */
package com.valvonix.feature.account.presentation.bottom_sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.account.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer

/**
 * Takes no arguments and keeps no state, so its content varies only with the string resources and
 * the theme.
 */
@Composable
fun RiskStrategyInfoBottomSheet() {
    BottomSheetContainer {
        // The 16dp side padding applies to the title and both paragraphs alike.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.risk_strategy_info_title),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold
            )
            // A 24dp gap separates the headline from the body, while the gap between the two
            // paragraphs is smaller, at 16dp.
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.hedging_description),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.body
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.netting_description),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.body
            )
        }
    }
}
