/*
 * Draws a fixed-height header row with a themed title on the left and a plus icon button pushed to
 * the right edge. The composable keeps no state of its own. Its only interaction is the button,
 * which sends AccountSelectionBsUiAction.OnClickOpenAccount to the caller through processAction.
 */
package com.valvonix.account.presentation.account_selection_bs.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.account.R
import com.valvonix.account.presentation.account_selection_bs.AccountSelectionBsUiAction
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
internal fun ToolbarBlock(processAction: (AccountSelectionBsUiAction) -> Unit) {
    // End padding is 0dp, so the only right-hand inset comes from the button's own 3dp end
    // padding; the row's height is fixed at 32dp inside 16dp top and bottom padding.
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 0.dp,
                top = 16.dp,
                bottom = 16.dp
            )
            .height(32.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(R.string.accounts),
            modifier = Modifier,
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.title2
        )
        // The weighted Spacer takes all leftover width; without it Arrangement.Start would place
        // the button right beside the title.
        Spacer(modifier = Modifier.weight(1f))
        // The click handler only forwards the action, leaving its handling to whoever supplied
        // processAction.
        IconButton(
            onClick = {
                processAction(AccountSelectionBsUiAction.OnClickOpenAccount)
            },
            modifier = Modifier
                .testTagAndId("AccountSelectionBS.Toolbar.IconButton.Add")
                .padding(end = 3.dp)
        ) {
            // The content description is a fixed "Add" string rather than a string resource like
            // the title.
            Icon(
                painter = painterResource(R.drawable.ic_ds_plus),
                contentDescription = "Add",
                modifier = Modifier.size(20.dp),
                tint = AppThemeParam.colors.controlsSecondaryActive
            )
        }
    }
}
