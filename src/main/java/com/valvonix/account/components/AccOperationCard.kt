/*
 * Draws a rounded card with three equal-width actions (make deposit, transfer, withdrawal)
 * separated by thin vertical dividers, and reports each tap as an event that carries the account
 * currently picked. The composable reads the picked index from the shared mutable state only when
 * a tap happens, so an event carries the account selected at tap time, not at composition time.
 * The card and divider colors switch on the gold flag.
 */
package com.valvonix.account.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.account.R
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter
import com.valvonix.resource.ui.theme.gold102
import com.valvonix.resource.ui.theme.gold103
import com.valvonix.resource.ui.theme.shapes
import com.valvonix.uikit.theme.dark90
import com.valvonix.uikit.theme.mainDark
import com.valvonix.uikit.theme.mainWhite
import com.valvonix.uikit.theme.paragraph02

import kotlinx.coroutines.launch

/**
 * state is an index into accounts. isUserGoldState is nullable, and only true selects the gold
 * palette; false and null both fall back to the dark colors.
 */
@ExperimentalMaterialApi
@Composable
fun AccOperationCard(
    modifier: Modifier = Modifier,
    state: MutableState<Int>,
    accounts: List<AccountsPagerAdapter.Item>,
    isUserGoldState: State<Boolean?>,
    onClick: ((EventOnClick) -> Unit)?
) {
    val scope = rememberCoroutineScope()
    // For example, a gold flag of null gives mainDark for the card and dark90 for the dividers,
    // exactly as false does.
    val pickedBackgroundColor =
        if (isUserGoldState.value == true) gold103 else mainDark
    val dividerColor =
        if (isUserGoldState.value == true) gold102 else dark90

    Card(
        modifier = modifier.height(accOperationCardHeight),
        shape = shapes.large,
        backgroundColor = pickedBackgroundColor,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FinOperationItem(
                iconResId = R.drawable.ic_makedeposit,
                textResId = R.string.make_deposit
            ) {
                // The tap runs inside a coroutine scope tied to this composable, so the launch is
                // cancelled if the card leaves composition. If onClick is null, the tap does
                // nothing.
                scope.launch {
                    // getOrNull keeps an out-of-range index from throwing: with two accounts and
                    // state.value = 2, selectedItem is null and the event carries null.
                    val selectedItem = accounts.getOrNull(state.value)
                    onClick?.invoke(EventOnClick.MakeDeposit(selectedItem))
                }
            }
            FinOperationItemDelimiter(dividerColor)
            FinOperationItem(
                iconResId = R.drawable.ic_transfer,
                textResId = R.string.transfer
            ) {
                scope.launch {
                    val selectedItem = accounts.getOrNull(state.value)
                    onClick?.invoke(EventOnClick.Transfer(selectedItem))
                }
            }
            FinOperationItemDelimiter(dividerColor)
            FinOperationItem(
                iconResId = R.drawable.ic_withdrawal,
                textResId = R.string.withdrawal
            ) {
                scope.launch {
                    val selectedItem = accounts.getOrNull(state.value)
                    onClick?.invoke(EventOnClick.Withdrawal(selectedItem))
                }
            }
        }
    }
}

/**
 * The RowScope receiver is required for weight. With weight(1f) on all three items, the width left
 * after the two 1 dp dividers is split evenly among them.
 */
@Composable
fun RowScope.FinOperationItem(
    iconResId: Int,
    textResId: Int,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .clickable {
                onClick.invoke()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null contentDescription marks the icon as decorative, and the text label below it
            // carries the meaning.
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(textResId),
                color = mainWhite,
                style = paragraph02
            )
        }
    }
}

@Composable
fun RowScope.FinOperationItemDelimiter(
    color: Color
) {
    // The divider is 1 dp wide and fills the row's full height, so each line runs from the card's
    // top edge to its bottom edge.
    Box(
        modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .background(color)
    )
}
