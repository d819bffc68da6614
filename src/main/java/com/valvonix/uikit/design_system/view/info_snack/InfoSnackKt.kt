/*
 * Draws an info banner as one top-aligned row: a leading info icon, caller-supplied content, and
 * an optional close icon. An InfoSnackUiState drives all of it: its modifier gets a rounded
 * border, background and padding, its colours tint the frame and the info icon, and its flag and
 * callback control the close icon.
 */
package com.valvonix.uikit.design_system.view.info_snack

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.info_snack.state.InfoSnackUiState

@Composable
fun InfoSnack(
    uiState: InfoSnackUiState,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first, so anything in it applies outside the frame. Border and
    // fill both use the state colour at 8% alpha. The 12.dp padding is applied last, so it insets
    // the children inside the rounded shape.
    val modifier = uiState.modifier
        .border(
            1.dp,
            uiState.borderAndBackground.copy(alpha = 0.08f),
            RoundedCornerShape(16.dp)
        )
        .background(
            uiState.borderAndBackground.copy(alpha = 0.08f),
            RoundedCornerShape(16.dp)
        )
        .padding(12.dp)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The row aligns children to the top, so the 3.dp top padding inside the 18.dp box moves
        // the glyph down to sit beside the first line of content.
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = "",
            modifier = Modifier
                .size(18.dp)
                .padding(start = 1.dp, top = 3.dp, bottom = 1.dp, end = 1.dp),
            tint = uiState.iconInfoColor
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Whatever the lambda emits becomes a child of this Row, placed between the info icon and
        // the close icon.
        content.invoke()
        if (uiState.isCrossVisible) {
            Spacer(modifier = Modifier.width(8.dp))
            // Because padding is applied before size and clickable, the icon takes 27.dp of row
            // width but only the inner 11.dp square reacts to taps.
            Icon(
                painter = painterResource(id = R.drawable.ic_ds_cross),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .size(11.dp)
                    .clickable {
                        // The snack does not hide itself here, so any dismissal depends on the
                        // caller reacting to this callback.
                        uiState.onCrossClick.invoke()
                    },
                tint = AppThemeParam.colors.iconsPrimary
            )
        }
    }
}

@Preview(
    name = "ru",
    group = "One Item",
    locale = "ru"
)
@Composable
private fun testListBlock1() {
    // The preview uses the negative palette, an empty click handler and multi-line text to show
    // top alignment.
    InfoSnack(
        uiState = InfoSnackUiState(
            borderAndBackground = AppThemeParam.colors.transparentNegative,
            iconInfoColor = AppThemeParam.colors.accentNegative,
            isCrossVisible = true,
            onCrossClick = {
            }
        )
    ) {
        Text(
            text = "asdadsadsdadsdadsadsasdads\nadsads\ndsaads\nsadas\nadsdsaads",
            style = AppThemeParam.typography.footnote
        )
    }
}
