/*
 * Renders an account details panel in Compose from an AccountInfoState and passes each user action
 * out as an AccountInfoEvent through onEvent, without handling any action itself. accountInfoView
 * stacks labelled rows and optional MT5/MT4 buttons, choosing which to show from the state's
 * nullable fields and boolean flags. Each row goes through accountInfoRow, which puts the title on
 * the left and the value on the right. The value becomes a blue clickable text button only when a
 * click handler is supplied; otherwise it is plain dark text. TextWithIcon draws the value with an
 * optional trailing icon tinted to match. Sample state and a preview show the panel inside a
 * one-page HorizontalPager.
 */
package com.valvonix.feature.account.presentation.new_account.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.R
import com.valvonix.feature.common.ca.domain.enums.AccountType
import com.valvonix.resource.ui.theme.AppWhite as appWhite
import com.valvonix.uikit.theme.dark50
import com.valvonix.uikit.theme.mainBackground
import com.valvonix.uikit.theme.mainBlue
import com.valvonix.uikit.theme.mainDark
import com.valvonix.uikit.theme.paragraph01
import com.valvonix.uikit.view.StyledButton
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager

/**
 * Rows appear in a fixed order: number, type, islamic option, platform, server, password, archive,
 * then the MT5 and MT4 buttons. The caller's modifier is applied to the inner Column, while the
 * outer Box always fills the available space.
 */
@Composable
fun accountInfoView(
    modifier: Modifier = Modifier,
    accountInfoState: AccountInfoState,
    btnEcnPromoState: State<EnableDiscountVS>,
    onEvent: (AccountInfoEvent) -> Unit
) {
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = modifier.align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The event carries the account number, so the copy handler needs no other state to
            // know what to copy.
            accountInfoRow(
                title = stringResource(R.string.account_number),
                value = accountInfoState.number,
                iconId = R.drawable.ic_copy_paste_select_add_plus,
                iconOnClick = { onEvent(AccountInfoEvent.OnClickCopyAccountNumber(accountInfoState.number)) },
                iconContentDescription = "Copy account number"
            )
            // With no icon and no handler, this row renders as plain dark text.
            accountInfoRow(
                title = stringResource(R.string.account_type),
                value = accountInfoState.typeRaw
            )
            // The lambda is stored in a value so the when branch below can return it; it is used
            // only when connecting is possible.
            val iconOnClickForConnect = { onEvent(AccountInfoEvent.OnClickIslamicConnect) }
            // The whole row is skipped when islamicState is null. Each when below is an expression
            // without else, so it must cover every IslamicStatusType value, and a new value needs
            // a branch in all three.
            accountInfoState.islamicState?.let { islamicState ->
                accountInfoRow(
                    title = stringResource(R.string.islamic_account),
                    value = islamicState.islamicStatusText,
                    iconId = when (islamicState.islamicStatusType) {
                        IslamicStatusType.IN_PROGRESS -> R.drawable.ic_time_clock
                        IslamicStatusType.CONNECT_IS_POSSIBLE -> R.drawable.ic_plus_add
                    },
                    iconOnClick = when (islamicState.islamicStatusType) {
                        // A null handler makes accountInfoRow draw a non-clickable dark value,
                        // still showing the clock icon, since iconId is set.
                        IslamicStatusType.IN_PROGRESS -> null
                        IslamicStatusType.CONNECT_IS_POSSIBLE -> iconOnClickForConnect
                    },
                    iconContentDescription = when (islamicState.islamicStatusType) {
                        IslamicStatusType.IN_PROGRESS -> "In progress"
                        IslamicStatusType.CONNECT_IS_POSSIBLE -> "Connect islamic option"
                    }
                )
            }
            // The platform and server rows are shown only when their values are non-null.
            accountInfoState.platform?.let {
                accountInfoRow(
                    title = stringResource(R.string.platform),
                    value = it
                )
            }
            accountInfoState.server?.let {
                accountInfoRow(
                    title = stringResource(R.string.server),
                    value = it
                )
            }

            // The value here is a fixed label from resources rather than account data; tapping it
            // emits the reset event.
            if (accountInfoState.isResetPasswordShow) {
                accountInfoRow(
                    title = stringResource(R.string.password),
                    value = stringResource(R.string.change_trading_password),
                    iconId = R.drawable.ic_rotate_refresh_loading,
                    iconOnClick = { onEvent(AccountInfoEvent.OnClickResetPassword) },
                    iconContentDescription = "Reset password"
                )
            }
            if (accountInfoState.isArchiveShow) {
                accountInfoRow(
                    title = stringResource(R.string.archive_trading),
                    value = stringResource(R.string.archive_trading_desc),
                    iconId = R.drawable.ic_folder_archive,
                    iconOnClick = { onEvent(AccountInfoEvent.OnClickArchiveAccount) },
                    iconContentDescription = "Archive account"
                )
            }
            // Each button brings its own 24dp spacer, so when both are shown each one gets a gap
            // above it.
            if (accountInfoState.isBtnMt5Show) {
                Spacer(modifier = Modifier.height(24.dp))
                StyledButton(
                    title = stringResource(R.string.to_trading_mt5),
                    onClick = { onEvent(AccountInfoEvent.OnClickBtnMt5) },
                    backgroundColor = mainBackground,
                    focusBackgroundColor = mainBackground,
                    textColor = mainDark,
                    focusTextColor = mainBackground,
                    borderColor = mainBackground,
                )
            }
            if (accountInfoState.isBtnMt4Show) {
                Spacer(modifier = Modifier.height(24.dp))
                StyledButton(
                    title = stringResource(R.string.meta_traider_4_title),
                    onClick = { onEvent(AccountInfoEvent.OnClickBtnMt4) },
                    backgroundColor = mainBackground,
                    focusBackgroundColor = mainBackground,
                    textColor = mainDark,
                    focusTextColor = mainBackground,
                    borderColor = mainBackground,
                )
            }

            // This bottom spacer is always added, whatever the flags are.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Whether a row is clickable depends only on iconOnClick, and whether it has an icon depends only
 * on iconId. For example, iconId set with a null handler gives dark text plus an icon that does
 * not react to taps.
 */
@Composable
fun accountInfoRow(
    title: String,
    value: String,
    iconId: Int? = null,
    iconOnClick: (() -> Unit)? = null,
    iconContentDescription: String? = null
) {
    // Rows are at least 40dp tall. The row itself aligns children to the top, but each child
    // centers itself vertically with its own align modifier.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the title all the width that is left over, which pushes the value and
        // icon to the row's end.
        Text(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            text = title,
            color = dark50,
            style = paragraph01,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.width(8.dp))
        if (iconOnClick != null) {
            // End padding is zero so the value or icon sits at the row's end, matching the
            // non-clickable layout.
            TextButton(
                onClick = iconOnClick,
                modifier = Modifier.align(Alignment.CenterVertically),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = appWhite,
                    contentColor = mainBlue,
                    disabledContentColor = mainBlue
                ),
                contentPadding = PaddingValues(start = 4.dp, end = 0.dp, top = 2.dp, bottom = 2.dp)
            ) {
                // The inner Row supplies the RowScope in which TextWithIcon's align modifiers
                // apply.
                Row {
                    TextWithIcon(
                        text = value,
                        textColor = mainBlue,
                        iconId = iconId,
                        iconContentDescription = iconContentDescription
                    )
                }
            }
        } else {
            // Here TextWithIcon runs directly in the outer row's scope, in dark text.
            TextWithIcon(
                text = value,
                textColor = mainDark,
                iconId = iconId,
                iconContentDescription = iconContentDescription
            )
        }
    }
}

/**
 * The text keeps paragraph01 but overrides its color, and the icon uses the same color as its
 * tint: blue in clickable rows, dark otherwise.
 */
@Composable
fun RowScope.TextWithIcon(
    text: String,
    textColor: Color,
    iconId: Int?,
    iconContentDescription: String? = null
) {
    Text(
        modifier = Modifier.align(Alignment.CenterVertically),
        text = text,
        style = paragraph01.copy(color = textColor)
    )
    // The 8dp spacer is added only along with an icon, so a row without an icon has no trailing
    // gap.
    if (iconId != null) {
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            modifier = Modifier.align(Alignment.CenterVertically),
            painter = painterResource(id = iconId),
            contentDescription = iconContentDescription,
            tint = textColor
        )
    }
}

/**
 * Sample data: IN_PROGRESS gives a non-clickable islamic row with a clock icon, and MT5 true with
 * MT4 false shows one button. The leverage fields are not read anywhere in this file.
 */
val testAccountInfoState = AccountInfoState(
    number = "1234",
    typeRaw = AccountType.STANDARD.displayedName,
    platform = "PlatformHumanName",
    server = "ServerName",
    islamicState = IslamicState("Processing", IslamicStatusType.IN_PROGRESS),
    isResetPasswordShow = true,
    isArchiveShow = true,
    isBtnMt5Show = true,
    isBtnMt4Show = false,
    leverage = "500",
    isShowLeverage = false,
    accountLeverageRequestIsActive = false
)
/**
 * A fixed State that always returns EnableDiscountVS.Default, so its value never changes.
 */
val testBtnEcnPromoState = object : State<EnableDiscountVS> {
    override val value: EnableDiscountVS
        get() = EnableDiscountVS.Default
}

/**
 * Needs the accompanist pager opt-in. Shows the panel on a single page that is 500dp tall with
 * 16dp horizontal padding, with an onEvent that ignores all events.
 */
@ExperimentalPagerApi
@Preview(showBackground = true)
@Composable
fun testAccountInfoView() {
    HorizontalPager(
        count = 1,
        modifier = Modifier
            .height(500.dp)
            .padding(start = 16.dp, end = 16.dp),
    ) {
        accountInfoView(
            accountInfoState = testAccountInfoState,
            btnEcnPromoState = testBtnEcnPromoState,
            onEvent = {}
        )
    }
}
