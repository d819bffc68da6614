/*
 * Shows a fixed bottom sheet that explains margin. It has a title and two body paragraphs from
 * string resources, stacked top- and start-aligned inside BottomSheetContainer with 16dp side
 * padding. It takes no parameters and holds no state, so only the resources and theme change what
 * it shows.
 */
package com.valvonix.feature.orders.presentation.ui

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
import com.valvonix.feature.orders.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer

@Composable
internal fun MarginBottomSheet() {
    BottomSheetContainer {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title uses the headline color with the semibold title style, and the paragraphs
            // below keep that color but switch to body style.
            Text(
                text = stringResource(R.string.margin_bottom_sheet_title),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold,
            )

            // A wider 24dp gap sets the title apart from the body text.
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.margin_bottom_sheet_margin_info),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.body,
            )

            // A smaller gap than the one under the title keeps the two paragraphs visually
            // grouped.
            Spacer(modifier = Modifier.height(16.dp))

            // The free-margin text uses the same color and style as the margin text, so both read
            // as one block.
            Text(
                text = stringResource(R.string.margin_bottom_sheet_free_margin_info),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.body,
            )
        }
    }
}
