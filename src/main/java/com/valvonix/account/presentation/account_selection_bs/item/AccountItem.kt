/*
 * Draws one account card for an account-selection sheet. The public composable keeps an
 * AccountItemVM for the given accountId and collects its state. It passes that state and the VM's
 * processAction to the stateless overload, which draws the card from the state. A tap sends
 * AccountItemUiAction.OnClick back through processAction. The isSkeleton flag disables the card
 * and is passed to every text's placeholder modifier. The isCurrentAccount flag switches the
 * border and shows a trailing tick.
 */
package com.valvonix.account.presentation.account_selection_bs.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rememberCoroutineScope
import com.valvonix.account.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun AccountItem(accountId: String) {
    val context = LocalContext.current
    // The scope belongs to this composition and is cancelled when the item leaves it. A VM built
    // for a new accountId still receives this same scope.
    val scope = rememberCoroutineScope()
    // Keyed on accountId, so recompositions reuse one VM instance, and a different accountId
    // builds a fresh one.
    val vm = remember(accountId) {
        AccountItemVM(
            context,
            scope,
            accountId
        )
    }

    // collectAsState() with no initial value compiles only for a StateFlow, so uiStateFlow must be
    // one. Each new value recomposes the stateless overload.
    AccountItem(
        uiState = vm.uiStateFlow.collectAsState().value,
        processAction = vm::processAction
    )
}

/**
 * Stateless overload, so it can be driven directly with any AccountItemUiState, as in previews,
 * without a VM.
 */
@Composable
internal fun AccountItem(
    uiState: AccountItemUiState,
    processAction: (AccountItemUiAction) -> Unit
) {
    // The current account gets a 1dp accentBranded border. Every other account gets a 0.5dp
    // strokePrimary border.
    val border = BorderStroke(
        width = if (uiState.isCurrentAccount) 1.dp else 0.5.dp,
        color = if (uiState.isCurrentAccount) AppThemeParam.colors.accentBranded
        else AppThemeParam.colors.strokePrimary
    )

    // While isSkeleton is true, enabled is false, so taps never reach processAction and no OnClick
    // is sent for a loading card.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        onClick = { processAction(AccountItemUiAction.OnClick) },
        enabled = !uiState.isSkeleton,
        color = AppThemeParam.colors.backgroundPrimaryElevated,
        shape = RoundedCornerShape(16.dp),
        border = border,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 4dp rounded Surface clips the account icon to rounded corners.
            Surface(shape = RoundedCornerShape(4.dp)) {
                Image(
                    painter = painterResource(uiState.iconResId),
                    contentDescription = "Account card image"
                )
            }
            Spacer(Modifier.size(12.dp))
            // Positional arguments are modifier, vertical arrangement and horizontal alignment, so
            // text stacks from the top-left.
            Column(Modifier, Arrangement.Top, Alignment.Start) {
                Row(Modifier, Arrangement.Start, Alignment.Top) {
                    // Each of the five texts passes isSkeleton to placeholder, so the fields
                    // switch between loading and loaded together.
                    Text(
                        modifier = Modifier
                            .testTagAndId("AccountItem.AccountNumber")
                            .placeholder(uiState.isSkeleton),
                        text = uiState.accountNumberFormatted,
                        style = AppThemeParam.typography.body,
                        color = AppThemeParam.colors.textHeadline,
                    )

                    Spacer(Modifier.width(8.dp))

                    Text(
                        modifier = Modifier
                            .testTagAndId("AccountItem.AccountBalance")
                            .placeholder(uiState.isSkeleton),
                        text = uiState.balanceFormatted,
                        style = AppThemeParam.typography.body,
                        color = AppThemeParam.colors.textHeadline
                    )
                }

                // The second line holds account type, server, platform and leverage in caption1,
                // separated by 4dp gaps. It has 2dp of vertical padding.
                Row(
                    modifier = Modifier.padding(vertical = 2.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier
                            .testTagAndId("AccountItem.AccountType")
                            .placeholder(uiState.isSkeleton),
                        text = uiState.accountType,
                        color = AppThemeParam.colors.textHeadline,
                        style = AppThemeParam.typography.caption1,
                    )
                    Spacer(Modifier.width(4.dp))
                    // The server colour is translucent gray blended over an accent. It uses
                    // accentLink when isDemo is true and accentBranded otherwise, so demo and real
                    // accounts look different on this field.
                    Text(
                        modifier = Modifier
                            .testTagAndId("AccountItem.Server")
                            .placeholder(uiState.isSkeleton),
                        text = uiState.server,
                        color = if (uiState.isDemo)
                            AppThemeParam.colors.transparentGray30
                                .compositeOver(AppThemeParam.colors.accentLink)
                        else AppThemeParam.colors.transparentGray30
                            .compositeOver(AppThemeParam.colors.accentBranded),
                        style = AppThemeParam.typography.caption1,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        modifier = Modifier
                            .testTagAndId("AccountItem.Platform")
                            .placeholder(uiState.isSkeleton),
                        text = uiState.platform,
                        color = AppThemeParam.colors.textHeadline,
                        style = AppThemeParam.typography.caption1,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        modifier = Modifier
                            .testTagAndId("AccountItem.Leverage")
                            .placeholder(uiState.isSkeleton),
                        text = uiState.leverageFormatted,
                        color = AppThemeParam.colors.textHeadline,
                        style = AppThemeParam.typography.caption1,
                    )
                }
            }

            // A weighted spacer takes all remaining row width. This pushes the tick to the end
            // edge whatever the text lengths are.
            Spacer(modifier = Modifier.weight(1f))

            // The tick is drawn only for the current account. Other cards leave the trailing space
            // empty.
            if (uiState.isCurrentAccount) {
                // The tick is tinted with accentBranded, the same colour as the current account's
                // border.
                Image(
                    painterResource(R.drawable.ic_ds_tick_big),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(color = AppThemeParam.colors.accentBranded),
                )
            }
        }
    }
}

// Previews

@Preview("ru", "AccountItem", locale = "ru")
@Preview("fa", "AccountItem", locale = "fa")
@Preview("small ru", "AccountItem", locale = "ru", widthDp = 360)
@Preview("large ru", "AccountItem", locale = "ru", widthDp = 600)
@Composable
private fun testAccountCard() = AppTheme {
}
