/*
 * Draws the account card in whichever form its AccountCardUiState names, on an elevated rounded
 * surface themed through AppThemeParam. The dispatcher maps each state to one of three drawers:
 * the full card, a shared compact card for SmallCard and Row, and a message card with one filled
 * button for the empty and error states. Resource ids in the state are turned into strings here,
 * so the drawers take plain text.
 */
package com.valvonix.uikit.design_system.view.account_card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.utils.testTagAndId

/**
 * Draws the card its state names: the full card, a compact card (Row and SmallCard), or the
 * no-account and load-error cards with their one action.
 */
@Composable
fun AccountCard(state: AccountCardUiState) {
    // SmallCard and Row pass the same fields and render the same. The details line joins type,
    // platform and server with middle dots, e.g. "Standard · MT5 · Real". Both message states
    // reuse one drawer and differ only in test tag, text and callback.
    when (state) {
        is AccountCardUiState.FullCard -> AccountCardFull(state)
        is AccountCardUiState.SmallCard -> AccountCardCompact(
            state.isSkeleton, state.isEnabledClick, state.accountNumberFormatted, state.balanceFormatted,
            "${state.accountType} · ${state.platform} · ${state.server}", state.onClickSelectAccount
        )
        is AccountCardUiState.Row -> AccountCardCompact(
            state.isSkeleton, state.isEnabledClick, state.accountNumberFormatted, state.balanceFormatted,
            "${state.accountType} · ${state.platform} · ${state.server}", state.onClickSelectAccount
        )
        is AccountCardUiState.AccountEmptyCard -> AccountCardMessage(
            "AccountEmptyCard", stringResource(state.titleTextId), stringResource(state.buttonTextId), state.onClickOpenAccount
        )
        is AccountCardUiState.AccountErrorCard -> AccountCardMessage(
            "AccountErrorCard", stringResource(state.errorLoadDataTextId), stringResource(state.actionRefreshTextId), state.onClickRefresh
        )
    }
}

@Composable
private fun AccountCardCompact(
    isSkeleton: Boolean,
    isEnabledClick: Boolean,
    number: String,
    balance: String,
    details: String,
    onClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth().testTagAndId("AccountCardSmall"),
        shape = RoundedCornerShape(16.dp),
        color = AppThemeParam.colors.backgroundPrimaryElevated,
    ) {
        // Clicks are off while the card is a skeleton, even when isEnabledClick is true. clickable
        // sits before padding, so the whole padded area takes the tap.
        Column(Modifier.clickable(enabled = isEnabledClick && !isSkeleton, onClick = onClick).padding(12.dp)) {
            // Each text is covered by a placeholder while skeleton, so a loading card keeps the
            // layout of a loaded one.
            Text(number, style = AppThemeParam.typography.footnote, color = AppThemeParam.colors.textSecondary, modifier = Modifier.placeholder(isSkeleton))
            Text(balance, style = AppThemeParam.typography.title3, color = AppThemeParam.colors.textHeadline, modifier = Modifier.placeholder(isSkeleton))
            Text(details, style = AppThemeParam.typography.caption1, color = AppThemeParam.colors.textSecondary, modifier = Modifier.placeholder(isSkeleton))
        }
    }
}

@Composable
private fun AccountCardMessage(tag: String, text: String, action: String, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().testTagAndId(tag),
        shape = RoundedCornerShape(16.dp),
        color = AppThemeParam.colors.backgroundPrimaryElevated,
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(text, style = AppThemeParam.typography.body, color = AppThemeParam.colors.textHeadline)
            // This inner Column only adds the 12 dp gap above the button.
            Column(Modifier.padding(top = 12.dp)) {
                // The button is always filled, size M, in its default state, and the message card
                // has no skeleton form.
                Button(ButtonStateUI(text = action, size = ButtonSize.M, style = ButtonStyle.FILL, state = ButtonState.DEFAULT, onClick = onClick))
            }
        }
    }
}
