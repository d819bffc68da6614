/*
 * Draws the top bar of the add-favourite screen as one 64dp row holding a back icon, the screen
 * title and a save button. Neither button changes anything itself; each forwards a fixed action to
 * processAction, and the caller's handler decides what happens next. The title is weighted to take
 * whatever width is left, which pushes the save button to the end of the row. Only
 * uiState.isSaveEnabled is read from the state, and it both disables the save surface and dims its
 * label.
 */
package com.valvonix.quotes.presentation.favourite.add.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.qoutes.R
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreenUiAction
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreenUiState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/**
 * Each click lambda is wrapped in remember keyed on processAction, so recompositions reuse the
 * same lambda while the callback stays the same. When a new processAction arrives, the lambda is
 * rebuilt so clicks never reach an old handler.
 */
@Composable
internal fun ToolbarBlock(
    uiState: AddFavouriteScreenUiState,
    processAction: (AddFavouriteScreenUiAction) -> Unit
) {
    // region Entry Point

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This leading 4dp gap is paired with the trailing one at the end of the row.
        Spacer(modifier = Modifier.width(4.dp))

        /**
         * ----------------- BACK ICON BUTTON -----------------
         */

        IconButton(
            modifier = Modifier
                .testTagAndId("Toolbar.IconButton.Back"),
            onClick = remember(processAction) {
                { processAction(AddFavouriteScreenUiAction.OnBack) }
            },
            enabled = true
        ) {
            renderBackIcon()
        }

        /**
         * ----------------- SCREEN TITLE -----------------
         */

        Text(
            modifier = Modifier.weight(1F),
            text = stringResource(R.string.quotes_favourite_add_screen_title),
            color = AppThemeParam.colors.textHeadline,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppThemeParam.typography.fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 22.sp
        )

        /**
         * ----------------- SAVE BUTTON -----------------
         */

        Surface(
            modifier = Modifier
                .testTagAndId("Toolbar.Button.Save")
                .padding(end = 3.dp)
                .height(48.dp),
            onClick = remember(processAction) {
                { processAction(AddFavouriteScreenUiAction.OnSave) }
            },
            enabled = uiState.isSaveEnabled
        ) {
            // The Box fills the surface's 48dp height so the label can be centred vertically. Its
            // TopStart alignment only applies to children without their own align, and the label
            // overrides it with Center.
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The label has its own test tag, separate from the surface's, so tests can find
                // the text node directly.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.Center)
                        .testTagAndId("Toolbar.Text.Save"),
                    text = stringResource(R.string.quotes_add_favourite_btn_save),
                    color = if (uiState.isSaveEnabled) {
                        // When saving is allowed, the label uses the full secondary control
                        // colour.
                        AppThemeParam.colors.controlsSecondaryActive
                    } else {
                        // When saving is disabled, the same colour is used with alpha set to 0.5,
                        // whatever alpha the theme colour had.
                        AppThemeParam.colors.controlsSecondaryActive
                            .copy(alpha = 0.5F)
                    },
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppThemeParam.typography.fontFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = 22.sp
                )
            }
        }

        // With the save surface's 3dp end padding, the clickable area stops 3dp plus this 4dp, so
        // 7dp, from the row's end.
        Spacer(modifier = Modifier.width(4.dp))
    }

    // endregion
}
