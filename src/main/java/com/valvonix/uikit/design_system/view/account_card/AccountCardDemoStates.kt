/*
 * Sample states for the account card in each of its forms, for previews and the gallery. Each
 * variant is a copy of a base value with a few fields changed. Editing a base therefore changes
 * every variant derived from it, including chained ones such as the demo margin states. All
 * callbacks are empty lambdas.
 */
package com.valvonix.uikit.design_system.view.account_card

import com.valvonix.uikit.R

// The account card states the design-system gallery shows (feature/design_system account_card and
// status pages), in this app's AccountCardUiState shape.

val testSmallCardUiStateReal = AccountCardUiState.SmallCard(
    isSkeleton = false,
    isEnabledClick = true,
    iconResId = R.drawable.account_icon_standard,
    accountNumberFormatted = "#2031455",
    balanceFormatted = "$10,000.00",
    accountType = "Standard",
    platform = "MT5",
    server = "Real",
    isDemo = false,
    onClickSelectAccount = {},
)
/**
 * Same small card as a loading skeleton, which also turns its click off in the compact drawer.
 */
val testSmallCardUiStateSkeleton = testSmallCardUiStateReal.copy(isSkeleton = true)
val testSmallCardUiStateRealPositiveMargin = testSmallCardUiStateReal.copy(marginFormatted = "+$125.40")
/**
 * The negative-margin variants set isMarginPositive to false along with the minus-signed text. The
 * positive ones leave isMarginPositive as the base has it.
 */
val testSmallCardUiStateRealNegativeMargin = testSmallCardUiStateReal.copy(marginFormatted = "-$125.40", isMarginPositive = false)
/**
 * Demo copy of the real small card with the demo icon and server. isSkeleton stays false, and the
 * next two states derive from this one.
 */
val testSmallCardUiStateSkeletonDemo = testSmallCardUiStateReal.copy(iconResId = R.drawable.account_icon_demo, server = "Demo", isDemo = true)
val testAccountSmallCardUiStateDemoPositiveMargin = testSmallCardUiStateSkeletonDemo.copy(marginFormatted = "+$125.40")
val testAccountSmallCardUiStateDemoNegativeMargin = testSmallCardUiStateSkeletonDemo.copy(marginFormatted = "-$125.40", isMarginPositive = false)

/**
 * Base for every full-card variant below. The four text ids are string resource ids, not text.
 */
val testAccountFullCardUiStateReal = AccountCardUiState.FullCard(
    isSkeleton = false,
    isEnabledClick = true,
    iconResId = R.drawable.account_icon_standard,
    accountNumberFormatted = "#2031455",
    badge = "USD",
    balanceFormatted = "$10,000.00",
    accountType = "Standard",
    platform = "MT5",
    server = "Real",
    isDemo = false,
    isWallet = false,
    onClickSelectAccount = {},
    onClickDeposit = {},
    onClickTransfer = {},
    onClickWithdraw = {},
    walletTextId = R.string.wallet,
    depositTextId = R.string.deposit,
    transferTextId = R.string.transfer,
    withdrawalTextId = R.string.withdrawal,
)
val testAccountFullCardUiStateSkeleton = testAccountFullCardUiStateReal.copy(isSkeleton = true)
val testAccountFullCardUiStateRealIslamic = testAccountFullCardUiStateReal.copy(iconResId = R.drawable.account_icon_big_islamic, accountType = "Islamic")
val testAccountFullCardUiStateRealIslamicGold = testAccountFullCardUiStateRealIslamic.copy(iconResId = R.drawable.account_icon_big_islamic_gold, marginFormatted = "+$125.40")
val testAccountFullCardUiStateRealNegative = testAccountFullCardUiStateReal.copy(marginFormatted = "-$125.40", isMarginPositive = false)
/**
 * Demo base for the three full-card demo variants that follow. The positive-margin one also swaps
 * in the gold demo icon.
 */
val testAccountFullCardUiStateDemo = testAccountFullCardUiStateReal.copy(iconResId = R.drawable.account_icon_big_demo, server = "Demo", isDemo = true)
val testAccountFullCardUiStateDemoPositiveMargin = testAccountFullCardUiStateDemo.copy(iconResId = R.drawable.account_icon_big_demo_gold, marginFormatted = "+$125.40")
val testAccountFullCardUiStateDemoNegativeMargin = testAccountFullCardUiStateDemo.copy(marginFormatted = "-$125.40", isMarginPositive = false)
/**
 * The demo card with deposit, transfer and withdraw all switched off.
 */
val testAccountFullCardUiStateDemoDisabled = testAccountFullCardUiStateDemo.copy(depositEnabled = false, transferEnabled = false, withdrawEnabled = false)
val testAccountFullCardUiStateRealWallet = testAccountFullCardUiStateReal.copy(isWallet = true, accountType = "Wallet")

/**
 * Row form of the same account, which AccountCard draws exactly like SmallCard.
 */
val testAccountItemStringReal = AccountCardUiState.Row(
    isSkeleton = false,
    isEnabledClick = true,
    accountNumberFormatted = "#2031455",
    balanceFormatted = "$10,000.00",
    accountType = "Standard",
    platform = "MT5",
    server = "Real",
    isDemo = false,
    onClickSelectAccount = {},
)
val testAccountItemStringSkeleton = testAccountItemStringReal.copy(isSkeleton = true)
val testAccountItemStringDemo = testAccountItemStringReal.copy(server = "Demo", isDemo = true)

/**
 * The empty state carries only two string ids and the open-account callback.
 */
val testAccountEmptyCardUiState = AccountCardUiState.AccountEmptyCard(
    onClickOpenAccount = {},
    titleTextId = R.string.account_card_empty_block_title,
    buttonTextId = R.string.account_card_empty_block_btn,
)
