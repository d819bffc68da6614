/*
 * Describes, as plain data, which variant of an account card to show and everything it needs:
 * preformatted text, resource ids, enable flags and click callbacks. The caller builds one
 * subclass and a composable can switch over it; because the class is sealed, a `when` over it can
 * cover every variant without an else branch. Numbers arrive already formatted as strings, so no
 * formatting happens here.
 */
package com.valvonix.uikit.design_system.view.account_card

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R

sealed class AccountCardUiState {

    /**
     * Most compact variant: it has no icon and no account actions, and tapping it can only select
     * the account. Padding defaults to 16.dp on both sides. As with every data class here,
     * equality compares the lambdas by reference, so two states built with fresh lambdas never
     * compare equal.
     */
    data class Row(
        val isSkeleton: Boolean,
        val isEnabledClick: Boolean,
        val accountNumberFormatted: String,
        val balanceFormatted: String,
        val accountType: String,
        val platform: String,
        val server: String,
        val isDemo: Boolean,
        val horizontalPadding: Dp = 16.dp,
        val onClickSelectAccount: () -> Unit,
    ) : AccountCardUiState()

    /**
     * Only variant with deposit, transfer and withdraw actions, each enabled by default. The arrow
     * icon may be set to null, and the layout-coordinate callbacks stay null unless the caller
     * needs the card's position.
     */
    data class FullCard(
        val id: String = "",
        val isSkeleton: Boolean,
        val isEnabledClick: Boolean,
        @DrawableRes val iconResId: Int,
        @DrawableRes val iconArrowResId: Int? = R.drawable.ic_ds_arrow_small_down,
        val iconMaskColor: Color? = null,
        val accountNumberFormatted: String,
        val badge: String,
        val balanceFormatted: String,
        val accountType: String,
        val platform: String,
        val server: String,
        val isDemo: Boolean,
        val isWallet: Boolean,
        val marginFormatted: String = "",
        val isMarginPositive: Boolean = true,
        val onClickSelectAccount: () -> Unit,
        val onClickDeposit: () -> Unit,
        val onClickTransfer: () -> Unit,
        val onClickWithdraw: () -> Unit,
        val depositEnabled: Boolean = true,
        val transferEnabled: Boolean = true,
        val withdrawEnabled: Boolean = true,
        val onLayoutCoordinatesCard: ((LayoutCoordinates) -> Unit)? = null,
        val onLayoutCoordinatesCardDeposit: ((LayoutCoordinates) -> Unit)? = null,
        @StringRes val walletTextId: Int,
        @StringRes val depositTextId: Int,
        @StringRes val transferTextId: Int,
        @StringRes val withdrawalTextId: Int,
    ) : AccountCardUiState()

    /**
     * Same account fields as FullCard, but with no badge, wallet flag or account actions.
     */
    data class SmallCard(
        val isSkeleton: Boolean,
        val isEnabledClick: Boolean,
        @DrawableRes val iconResId: Int,
        @DrawableRes val iconArrowResId: Int? = R.drawable.ic_ds_arrow_small_down,
        val accountNumberFormatted: String,
        val balanceFormatted: String,
        val accountType: String,
        val platform: String,
        val server: String,
        val isDemo: Boolean,
        val marginFormatted: String = "",
        val isMarginPositive: Boolean = true,
        val onClickSelectAccount: () -> Unit,
    ) : AccountCardUiState()

    /**
     * Shown when there is no account, offering a single action to open one.
     */
    data class AccountEmptyCard(
        val onClickOpenAccount: () -> Unit,
        @StringRes val titleTextId: Int,
        @StringRes val buttonTextId: Int,
    ) : AccountCardUiState()

    /**
     * Shown when loading fails; the refresh callback lets the caller retry.
     */
    data class AccountErrorCard(
        val onClickRefresh: () -> Unit,
        @StringRes val errorLoadDataTextId: Int,
        @StringRes val actionRefreshTextId: Int,
    ) : AccountCardUiState()
}
