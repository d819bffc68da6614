/*
 * Renders a full account card as a Compose tree driven entirely by one AccountCardUiState.FullCard
 * value: a Card wraps a fixed-height column that stacks a header surface, a balance row and an
 * optional row of three actions. The header draws the account icon with an optional gradient mask,
 * then overlays account texts and an optional arrow button. Click handlers and layout-coordinate
 * callbacks from the state are handed down to the child views unchanged, and the isSkeleton flag
 * is passed to every text and child view so the whole card switches to its loading look at once.
 * The preview functions at the end render fixed states covering the wallet, demo and margin
 * branches.
 */
package com.valvonix.uikit.design_system.view.account_card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.account_card.view.ArrowDownView
import com.valvonix.uikit.design_system.view.account_card.view.ArrowDownViewUiState
import com.valvonix.uikit.design_system.view.account_card.view.MarginView
import com.valvonix.uikit.design_system.view.account_card.view.MarginViewUiState
import com.valvonix.uikit.design_system.view.account_card.view.RowActionView
import com.valvonix.uikit.design_system.view.account_card.view.RowActionViewUiState
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId

/**
 * Public entry point; it only supplies the elevated primary background colour and delegates all
 * content to AccountCardFullInner, so any change to the card's layout belongs in the private
 * functions below.
 */
@Composable
fun AccountCardFull(uiState: AccountCardUiState.FullCard) {
    Card(
        uiState = CardUiState(
            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
            content = { AccountCardFullInner(uiState) }
        )
    )
}

/**
 * Lays out the three blocks top to bottom inside a fixed 204dp box. With 8dp top and 9dp bottom
 * padding, 187dp remains: 82dp header plus 12dp spacer, 12dp spacer plus 56dp action row, leaving
 * 25dp for the balance row when actions are shown.
 */
@Composable
private fun AccountCardFullInner(uiState: AccountCardUiState.FullCard) {
    val onLayoutCoordinatesCard = uiState.onLayoutCoordinatesCard
    // The positioning modifier sits first in the chain, so the reported coordinates are for the
    // whole 204dp box including its padding. When the callback is null a plain Modifier is
    // chained, which adds nothing and installs no positioning listener.
    Column(
        modifier = Modifier
            .then(
                onLayoutCoordinatesCard?.let { onLayoutCoordinates ->
                    Modifier.onGloballyPositioned { layoutCoordinates ->
                        onLayoutCoordinates(layoutCoordinates)
                    }
                } ?: Modifier
            )
            .fillMaxWidth()
            .height(204.dp)
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 9.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Order matters: the header, balance and actions are placed in this sequence by a
        // top-arranged column, and the spacers give the fixed 12dp gaps counted in the height
        // budget above.
        AccountCardBlock(card = uiState)
        Spacer(modifier = Modifier.height(12.dp))
        BalanceBlock(card = uiState)
        // Actions are hidden only for a demo account that is not a wallet: real account shows
        // them, demo wallet shows them, real wallet shows them. The spacer lives inside the same
        // branch so a hidden row leaves no trailing gap.
        if (uiState.isDemo.not() || uiState.isWallet) {
            Spacer(modifier = Modifier.height(12.dp))
            AccountActionBlock(card = uiState)
        }
    }
}

/**
 * Builds the 82dp rounded header: the background layers (icon and mask) are drawn first and the
 * text overlay second, so the texts always paint on top of the image.
 */
@Composable
private fun AccountCardBlock(card: AccountCardUiState.FullCard) {
    // Read here because Brush.horizontalGradient works in absolute left-to-right coordinates and
    // does not mirror itself for right-to-left layouts.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(82.dp),
        shape = RoundedCornerShape(12.dp),
    ) {
        // In skeleton mode neither the icon nor the mask is drawn, leaving only the surface and
        // the placeholder texts.
        if (card.isSkeleton.not()) {
            // Fills the whole header and is cropped to cover it, so icons of any aspect ratio fill
            // the 82dp area without letterboxing.
            Image(
                painter = painterResource(card.iconResId),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // The mask is optional; with a null colour only the raw icon shows behind the texts.
            card.iconMaskColor?.let { maskColor ->
                Row(modifier = Modifier) {
                    // Weights 4, 3 and 2 split the width into ninths: on a 360dp surface that is
                    // 160dp clear, a 120dp gradient band and 80dp clear. A Row mirrors its
                    // children in right-to-left layouts, so the clear 4-weight part moves to the
                    // right edge.
                    Box(modifier = Modifier.weight(4f))
                    // The gradient band fills the header height and fades from the solid mask
                    // colour to fully transparent.
                    Box(
                        modifier = Modifier
                            .weight(3f)
                            .fillMaxHeight()
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = if (isRtl) {
                                        // Right-to-left case: the band sits to the left of the
                                        // mirrored 4-weight box, so the colours are swapped to
                                        // keep the solid end on the right, next to that box.
                                        listOf(
                                            maskColor.copy(alpha = 0f),
                                            maskColor,
                                        )
                                    } else {
                                        // Left-to-right case: solid colour at the band's left
                                        // edge, beside the 4-weight box, fading out towards the
                                        // right.
                                        listOf(
                                            maskColor,
                                            maskColor.copy(alpha = 0f),
                                        )
                                    }
                                )
                            )
                    )
                    // Trailing clear area; its weight is needed so the three weights total nine
                    // and the band keeps exactly one third of the width.
                    Box(modifier = Modifier.weight(2f))
                }
            }
        }

        // Because the surface stacks its children, this box paints over the icon and mask; its min
        // height comes from the 82dp surface, which lets the row below be centred vertically.
        Box(contentAlignment = Alignment.TopStart) {
            // The Center alignment on the row overrides the box's TopStart default, so the text
            // group is vertically centred in the header with 12dp side insets.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weight makes the text column take only the width left after the arrow
                // button, so long single-line texts ellipsize instead of pushing the arrow out of
                // the header.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 2.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A wallet shows one localized label from walletTextId; any other account
                        // shows type, platform and server side by side with 4dp gaps.
                        if (card.isWallet) {
                            Text(
                                modifier = Modifier.testTagAndId("AccountCardFull.Text.Wallet").placeholder(
                                    visible = card.isSkeleton
                                ),
                                text = stringResource(card.walletTextId),
                                color = AppThemeParam.colors.absoluteBlack,
                                style = AppThemeParam.typography.body,
                            )
                        } else {
                            // Type, platform and server are each limited to one line with
                            // ellipsis, so a long value shortens itself rather than wrapping and
                            // breaking the header height.
                            Text(
                                modifier = Modifier.testTagAndId("AccountCardFull.Text.AccountType").placeholder(
                                    visible = card.isSkeleton
                                ),
                                text = card.accountType,
                                color = AppThemeParam.colors.absoluteBlack,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppThemeParam.typography.body,
                            )

                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                modifier = Modifier.testTagAndId("AccountCardFull.Text.Platform").placeholder(
                                    visible = card.isSkeleton
                                ),
                                text = card.platform,
                                color = AppThemeParam.colors.absoluteBlack,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppThemeParam.typography.body,
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // The server text is a translucent gray composited over an accent
                            // colour, giving a solid tint: the link accent for demo accounts and
                            // the branded accent for real ones, as in the "Demo" and "Real"
                            // previews.
                            val colorServer = if (card.isDemo) {
                                AppThemeParam.colors.transparentGray30.compositeOver(
                                    background = AppThemeParam.colors.accentLink
                                )
                            } else {
                                AppThemeParam.colors.transparentGray30.compositeOver(
                                    background = AppThemeParam.colors.accentBranded
                                )
                            }
                            // The only text on the header whose colour depends on account state;
                            // every other header text uses absolute black.
                            Text(
                                modifier = Modifier.testTagAndId("AccountCardFull.Text.Server").placeholder(
                                    visible = card.isSkeleton
                                ),
                                text = card.server,
                                color = colorServer,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppThemeParam.typography.body,
                            )
                        }
                    }

                    // Second line of the header: account number followed by the badge.
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Unlike the texts above, the account number has no line limit or
                        // ellipsis, so its formatted value is shown in full.
                        Text(
                            modifier = Modifier.testTagAndId("AccountCardFull.Text.AccountNumber").placeholder(
                                visible = card.isSkeleton
                            ),
                            text = card.accountNumberFormatted,
                            color = AppThemeParam.colors.absoluteBlack,
                            style = AppThemeParam.typography.subhead,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Padding comes before the tag and placeholder in the chain, so those
                        // later modifiers act on the area inside the 2dp inset. The badge reuses
                        // the real-account server colour regardless of isDemo.
                        Text(
                            modifier = Modifier.padding(2.dp).testTagAndId("AccountCardFull.Text.Badge").placeholder(
                                visible = card.isSkeleton
                            ),
                            text = card.badge,
                            color = AppThemeParam.colors.transparentGray30.compositeOver(
                                background = AppThemeParam.colors.accentBranded
                            ),
                            style = AppThemeParam.typography.caption2.copy(
                                fontWeight = FontWeight.SemiBold,
                            ),
                        )
                    }
                }

                // The arrow is drawn only when a resource id is supplied; it is enabled by
                // isEnabledClick alone and calls onClickSelectAccount.
                if (card.iconArrowResId != null) {
                    ArrowDownView(
                        ArrowDownViewUiState(
                            isSkeleton = card.isSkeleton,
                            isEnabled = card.isEnabledClick,
                            resId = card.iconArrowResId,
                            onClick = card.onClickSelectAccount,
                            testTag = "AccountCardFull.IconButton.GoToAccountCardScreen",
                        )
                    )
                }
            }
        }
    }
}

/**
 * Shows the balance headline and, when allowed, the margin view beside it on the same 12dp-inset
 * row.
 */
@Composable
private fun BalanceBlock(card: AccountCardUiState.FullCard) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.testTagAndId("AccountCardFull.Text.Balance").placeholder(
                visible = card.isSkeleton
            ),
            text = card.balanceFormatted,
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.title3,
        )

        // Margin is shown only when the formatted text is neither null nor empty and the card is
        // not a wallet; an empty string, as in the first previews, hides both the spacer and the
        // view. Its colouring follows isMarginPositive, not the text itself.
        if (card.marginFormatted.isNullOrEmpty().not() && card.isWallet.not()) {
            Spacer(modifier = Modifier.width(8.dp))

            MarginView(
                MarginViewUiState(
                    marginFormatted = card.marginFormatted,
                    isSkeleton = card.isSkeleton,
                    isMarginPositive = card.isMarginPositive,
                    testTag = "AccountCardFull.Text.Margin",
                )
            )
        }
    }
}

/**
 * Three action buttons in a fixed 56dp row; the order deposit, transfer, withdraw is fixed here
 * and each button combines the shared click flag with its own per-action flag.
 */
@Composable
private fun AccountActionBlock(card: AccountCardUiState.FullCard) {
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .height(56.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Enabled only when both isEnabledClick and depositEnabled are true, e.g. isEnabledClick
        // false disables every action whatever its own flag. Deposit is the only action that
        // reports its layout coordinates.
        RowActionView(
            RowActionViewUiState(
                title = stringResource(card.depositTextId),
                iconResId = R.drawable.ic_deposit,
                isSkeleton = card.isSkeleton,
                isEnabled = card.isEnabledClick && card.depositEnabled,
                testTag = "AccountCardFull.Action.Deposit",
                onClick = card.onClickDeposit,
                onLayoutCoordinates = card.onLayoutCoordinatesCardDeposit,
            )
        )

        // Same enabling rule as deposit, using transferEnabled; no layout-coordinate callback is
        // passed.
        RowActionView(
            RowActionViewUiState(
                title = stringResource(card.transferTextId),
                iconResId = R.drawable.ic_transfer,
                isSkeleton = card.isSkeleton,
                isEnabled = card.isEnabledClick && card.transferEnabled,
                testTag = "AccountCardFull.Action.Transfer",
                onClick = card.onClickTransfer
            )
        )

        // Same enabling rule, using withdrawEnabled, with its own test tag for UI tests.
        RowActionView(
            RowActionViewUiState(
                title = stringResource(card.withdrawalTextId),
                iconResId = R.drawable.ic_withdraw,
                isSkeleton = card.isSkeleton,
                isEnabled = card.isEnabledClick && card.withdrawEnabled,
                testTag = "AccountCardFull.Action.Withdraw",
                onClick = card.onClickWithdraw
            )
        )
    }
}

/**
 * Each preview renders in Russian, in Persian, which is right-to-left and so exercises the
 * mirrored mask branch, and at 360dp and 600dp widths to check ellipsis and spacing.
 */
@Preview(group = "AccountCardFull", name = "ru", locale = "ru")
@Preview(group = "AccountCardFull", name = "fa", locale = "fa")
@Preview(group = "AccountCardFull", name = "small ru", locale = "ru", widthDp = 360)
@Preview(group = "AccountCardFull", name = "large ru", locale = "ru", widthDp = 600)
@Composable
private fun testAccountCardFull() {
    // Four cards cover every combination of isDemo and isWallet: real account, demo account, real
    // wallet and demo wallet, so the action row appears on three and is hidden on the demo
    // non-wallet card.
    AppTheme(
        content = {
            Column(modifier = Modifier.padding(8.dp)) {
                AccountCardFull(
                    uiState = AccountCardUiState.FullCard(
                        iconResId = R.drawable.ic_logo_mt4,
                        iconArrowResId = R.drawable.ic_chevron_down_24,
                        walletTextId = R.string.wallet,
                        accountType = "Standard",
                        platform = "MT4",
                        server = "Real",
                        accountNumberFormatted = "123456",
                        badge = "USD",
                        isWallet = false,
                        isDemo = false,
                        balanceFormatted = "10 230.45",
                        isSkeleton = false,
                        isEnabledClick = true,
                        onClickSelectAccount = {},
                        onClickDeposit = {},
                        onClickTransfer = {},
                        onClickWithdraw = {},
                        marginFormatted = "",
                        isMarginPositive = false,
                        depositTextId = R.string.deposit,
                        transferTextId = R.string.transfer,
                        withdrawalTextId = R.string.withdrawal,
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
                AccountCardFull(
                    uiState = AccountCardUiState.FullCard(
                        iconResId = R.drawable.ic_logo_mt5,
                        iconArrowResId = R.drawable.ic_chevron_down_24,
                        walletTextId = R.string.wallet,
                        accountType = "Standard",
                        platform = "MT5",
                        server = "Demo",
                        accountNumberFormatted = "123456",
                        badge = "USD",
                        isWallet = false,
                        isDemo = true,
                        balanceFormatted = "10 230.45",
                        isSkeleton = false,
                        isEnabledClick = true,
                        onClickSelectAccount = {},
                        onClickDeposit = {},
                        onClickTransfer = {},
                        onClickWithdraw = {},
                        marginFormatted = "",
                        isMarginPositive = false,
                        depositTextId = R.string.deposit,
                        transferTextId = R.string.transfer,
                        withdrawalTextId = R.string.withdrawal,
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))
                AccountCardFull(
                    uiState = AccountCardUiState.FullCard(
                        iconResId = R.drawable.ic_logo_mt4,
                        iconArrowResId = R.drawable.ic_chevron_down_24,
                        walletTextId = R.string.wallet,
                        accountType = "Standard",
                        platform = "MT4",
                        server = "Real",
                        accountNumberFormatted = "123456",
                        badge = "USD",
                        isWallet = true,
                        isDemo = false,
                        balanceFormatted = "10 230.45",
                        isSkeleton = false,
                        isEnabledClick = true,
                        onClickSelectAccount = {},
                        onClickDeposit = {},
                        onClickTransfer = {},
                        onClickWithdraw = {},
                        marginFormatted = "",
                        isMarginPositive = false,
                        depositTextId = R.string.deposit,
                        transferTextId = R.string.transfer,
                        withdrawalTextId = R.string.withdrawal,
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))
                AccountCardFull(
                    uiState = AccountCardUiState.FullCard(
                        iconResId = R.drawable.ic_logo_mt5,
                        iconArrowResId = R.drawable.ic_chevron_down_24,
                        walletTextId = R.string.wallet,
                        accountType = "Standard",
                        platform = "MT5",
                        server = "Demo",
                        accountNumberFormatted = "123456",
                        badge = "USD",
                        isWallet = true,
                        isDemo = true,
                        balanceFormatted = "10 230.45",
                        isSkeleton = false,
                        isEnabledClick = true,
                        onClickSelectAccount = {},
                        onClickDeposit = {},
                        onClickTransfer = {},
                        onClickWithdraw = {},
                        marginFormatted = "",
                        isMarginPositive = false,
                        depositTextId = R.string.deposit,
                        transferTextId = R.string.transfer,
                        withdrawalTextId = R.string.withdrawal,
                    )
                )
            }
        }
    )
}

/**
 * Non-wallet real account with a non-empty margin and isMarginPositive true, so the margin view
 * appears next to the balance in its positive state.
 */
@Preview(group = "AccountCardFull", name = "ru", locale = "ru")
@Preview(group = "AccountCardFull", name = "fa", locale = "fa")
@Preview(group = "AccountCardFull", name = "small ru", locale = "ru", widthDp = 360)
@Preview(group = "AccountCardFull", name = "large ru", locale = "ru", widthDp = 600)
@Composable
private fun testAccountCardFullPositiveMargin() {
    AppTheme(
        content = {
            Column(modifier = Modifier.padding(8.dp)) {
                AccountCardFull(
                    uiState = AccountCardUiState.FullCard(
                        iconResId = R.drawable.ic_logo_mt4,
                        iconArrowResId = R.drawable.ic_chevron_down_24,
                        walletTextId = R.string.wallet,
                        accountType = "Standard",
                        platform = "MT4",
                        server = "Real",
                        accountNumberFormatted = "123456",
                        badge = "USD",
                        isWallet = false,
                        isDemo = false,
                        balanceFormatted = "10 230.45",
                        isSkeleton = false,
                        isEnabledClick = true,
                        onClickSelectAccount = {},
                        onClickDeposit = {},
                        onClickTransfer = {},
                        onClickWithdraw = {},
                        marginFormatted = "987654,32",
                        isMarginPositive = true,
                        depositTextId = R.string.deposit,
                        transferTextId = R.string.transfer,
                        withdrawalTextId = R.string.withdrawal,
                    )
                )
            }
        }
    )
}

/**
 * Same card as the positive preview but with isMarginPositive false, showing the margin view in
 * its negative state for the same text.
 */
@Preview(group = "AccountCardFull", name = "ru", locale = "ru")
@Preview(group = "AccountCardFull", name = "fa", locale = "fa")
@Preview(group = "AccountCardFull", name = "small ru", locale = "ru", widthDp = 360)
@Preview(group = "AccountCardFull", name = "large ru", locale = "ru", widthDp = 600)
@Composable
private fun testAccountCardFullNegativeMargin() {
    AppTheme(
        content = {
            Column(modifier = Modifier.padding(8.dp)) {
                AccountCardFull(
                    uiState = AccountCardUiState.FullCard(
                        iconResId = R.drawable.ic_logo_mt4,
                        iconArrowResId = R.drawable.ic_chevron_down_24,
                        walletTextId = R.string.wallet,
                        accountType = "Standard",
                        platform = "MT4",
                        server = "Real",
                        accountNumberFormatted = "123456",
                        badge = "USD",
                        isWallet = false,
                        isDemo = false,
                        balanceFormatted = "10 230.45",
                        isSkeleton = false,
                        isEnabledClick = true,
                        onClickSelectAccount = {},
                        onClickDeposit = {},
                        onClickTransfer = {},
                        onClickWithdraw = {},
                        marginFormatted = "987654,32",
                        isMarginPositive = false,
                        depositTextId = R.string.deposit,
                        transferTextId = R.string.transfer,
                        withdrawalTextId = R.string.withdrawal,
                    )
                )
            }
        }
    )
}
