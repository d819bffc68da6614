/*
 * Draws a 64dp-high top bar with a back button on the left, a centred title from a string
 * resource, and an add button on the right. Neither button handles its own click. Each sends a
 * fixed EditFavouriteScreenUiAction through the caller's processAction callback, so the caller
 * decides what happens.
 */
package com.valvonix.quotes.presentation.favourite.edit.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.feature.qoutes.R
import com.valvonix.quotes.presentation.favourite.edit.EditFavouriteScreenUiAction
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/**
 * Holds no state of its own. It only redraws when processAction changes.
 */
@Composable
fun ToolbarBlock(
    processAction: (EditFavouriteScreenUiAction) -> Unit
) {
    // The weighted title takes all leftover width, so Arrangement.Start has no visible effect and
    // the add button ends up at the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Keying remember on processAction reuses the same onClick lambda across recompositions
        // until the caller passes a new callback.
        IconButton(
            onClick = remember(processAction) {
                {
                    // Emits OnBack only; navigation is left to whoever handles the action.
                    processAction(EditFavouriteScreenUiAction.OnBack)
                }
            },
            modifier = Modifier
                .testTagAndId("Toolbar.IconButton.Back")
                .padding(start = 3.dp),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_ds_arrow_big_left),
                    contentDescription = "Back",
                    tint = AppThemeParam.colors.controlsSecondaryActive,
                    modifier = Modifier.size(48.dp)
                )
            }
        )

        // weight(1F) gives the title all width between the buttons. Both icons take 48dp (48dp on
        // the back icon, 24dp + 2×12dp on the add icon) plus 3dp outer padding, so the centred
        // text lands on the row's centre.
        Text(
            text = stringResource(R.string.quotes_favourite_edit_screen_title),
            modifier = Modifier.weight(1F),
            color = AppThemeParam.colors.textHeadline,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppThemeParam.typography.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )

        // Uses the same remember pattern as the back button, with the lambda keyed on
        // processAction.
        IconButton(
            onClick = remember(processAction) {
                {
                    // Emits OnAdd; this bar does not create anything itself.
                    processAction(EditFavouriteScreenUiAction.OnAdd)
                }
            },
            modifier = Modifier
                .testTagAndId("Toolbar.IconButton.Add")
                .padding(end = 3.dp),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_ds_plus),
                    contentDescription = "Add",
                    tint = AppThemeParam.colors.controlsSecondaryActive,
                    modifier = Modifier
                        .padding(12.dp)
                        .size(24.dp)
                )
            }
        )
    }
}
