/*
 * Draws a one-line title as a 32 dp row inside a box that takes clicks only when a handler is set,
 * the state is enabled and no skeleton is shown. The text takes the leftover width and ends in an
 * ellipsis when too long, and an optional arrow icon sits 16 dp to its right. isSkeleton turns on
 * placeholder shapes over both the text and the icon, and enabled is passed to transformForEnabled
 * for both of their colors.
 */
package com.valvonix.uikit.design_system.view.title

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.modifier.placeholderShapeForIcon
import com.valvonix.uikit.design_system.modifier.placeholderShapeForText
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.title.state.TitleUiState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun Title(
    uiState: TitleUiState,
) {
    // The clickable sits outside the padding, so taps on the padded area count too; if onClick is
    // null the ?. call does nothing.
    Box(
        modifier = Modifier
            .clickable(
                enabled = uiState.onClick != null && uiState.enabled && !uiState.isSkeleton,
                onClick = { uiState.onClick?.invoke() },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The row aligns children to the top, but both children override this with
        // CenterVertically inside the fixed 32 dp height.
        Row(
            modifier = Modifier
                .padding(uiState.paddingValues)
                .fillMaxWidth()
                .height(32.dp)
                .testTagAndId("Title.Row"),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) lets the text take whatever width the icon leaves, so with maxLines 1 a
            // long title is cut with an ellipsis instead of pushing the icon out of the row.
            Text(
                text = uiState.title,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .placeholder(
                        visible = uiState.isSkeleton,
                        shape = placeholderShapeForText,
                    )
                    .testTagAndId("Title.Text"),
                color = AppThemeParam.colors.textSecondary.transformForEnabled(
                    uiState.enabled,
                ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppThemeParam.typography.callout,
            )
            if (uiState.isShowIcon) {
                // The icon has an empty contentDescription and is 16 dp square; it uses the same
                // skeleton and enabled handling as the text.
                Icon(
                    painter = painterResource(id = R.drawable.ic_ds_arrow_small_right),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(16.dp)
                        .placeholder(
                            visible = uiState.isSkeleton,
                            shape = placeholderShapeForIcon,
                        ),
                    tint = AppThemeParam.colors.iconsSecondary.transformForEnabled(
                        uiState.enabled,
                    ),
                )
            }
        }
    }
}
