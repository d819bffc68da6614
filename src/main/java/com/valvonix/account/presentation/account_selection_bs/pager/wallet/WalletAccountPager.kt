/*
 * Renders a tappable rounded card with a wallet label, a formatted balance and a trailing arrow.
 * The public composable creates a view model bound to the composition's coroutine scope, collects
 * its state flow and hands the state and action handler to a private stateless overload. Taps send
 * OnClick to the view model. While isSkeleton is true the card is disabled and both texts show
 * placeholders.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.wallet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.account.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun WalletAccountPager() {
    val scope = rememberCoroutineScope()
    // remember keeps one view model across recompositions, so its state survives; the scope it
    // receives is cancelled when this composable leaves the composition.
    val viewModel = remember { WalletAccountPagerVM(scope) }
    // Each emission from the flow updates uiState and triggers recomposition of the card below.
    val uiState by viewModel.uiStateFlow.collectAsState()

    WalletAccountPager(
        state = uiState,
        onAction = viewModel::processAction,
    )
}

/**
 * Stateless overload: it draws only from the given state and reports taps through onAction, so it
 * can be shown with any fixed state.
 */
@Composable
private fun WalletAccountPager(
    state: WalletAccountPagerUiState,
    onAction: (WalletAccountPagerUiAction) -> Unit,
) {
    // This padding sits outside the Surface, so it spaces the card from its container rather than
    // padding the card's contents.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 24.dp)

    val color = AppThemeParam.colors.backgroundPrimaryElevated
    val shape = RoundedCornerShape(16.dp)
    val border = BorderStroke(0.5.dp, AppThemeParam.colors.strokePrimary)

    // enabled is tied to isSkeleton, so taps are ignored and no OnClick is sent while the
    // placeholder state is shown.
    Surface(
        onClick = { onAction(WalletAccountPagerUiAction.OnClick) },
        modifier = modifier,
        enabled = !state.isSkeleton,
        shape = shape,
        color = color,
        border = border,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label text is fixed, but it is still masked by the placeholder while loading so
            // it matches the balance text.
            Text(
                modifier = Modifier
                    .testTagAndId("WalletAccountPager.WalletName")
                    .placeholder(state.isSkeleton),
                text = stringResource(R.string.account_selection_bs_wallet_name),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.body,
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                modifier = Modifier
                    .testTagAndId("WalletAccountPager.WalletBalance")
                    .placeholder(state.isSkeleton),
                text = state.balanceFormatted,
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.body,
            )

            // The weighted spacer takes all leftover row width, which pushes the arrow to the far
            // end.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(R.drawable.ic_ds_arrow_right),
                contentDescription = "Open wallet",
                colorFilter = ColorFilter.tint(AppThemeParam.colors.controlsSecondaryActive),
            )
        }
    }
}
