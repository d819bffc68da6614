/*
 * Shows a swipeable pager of account and wallet cards, with a segmented page indicator and an
 * operations card below it. AccCard keeps only the filled account and wallet items and picks a
 * start page from an account id. It copies the pager's current page into one Int state. That state
 * highlights the Pagination segment and is passed to the operations card, and each page change is
 * also reported through onChangeSelectAcc and an EventOnClick.ChangeCard event. InnerAccCard draws
 * a single page, tinting the amount gold once the user gold flow emits true.
 */
package com.valvonix.account.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import com.valvonix.account.R
import com.valvonix.core.util.ext.separateAmount
import com.valvonix.feature.common.ca.domain.enums.currencyConverterToSign
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter
import com.valvonix.resource.R as ResourceR
import com.valvonix.resource.ui.theme.gold100
import com.valvonix.uikit.theme.dark50
import com.valvonix.uikit.theme.header01
import com.valvonix.uikit.theme.mainDark
import com.valvonix.uikit.theme.paragraph01
import com.valvonix.uikit.theme.paragraph02
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * Thickness of each indicator segment that AccCard passes to Pagination.
 */
val paginationHeight = 3.dp
val accOperationCardHeight = 72.dp

@ExperimentalMaterialApi
@Composable
fun AccCard(
    modifier: Modifier,
    accounts: List<AccountsPagerAdapter.Item>,
    initialAccountId: String? = null,
    isAllVerification: Boolean,
    userGoldStateFlow: Flow<Boolean>,
    onChangeSelectAcc: ((AccountsPagerAdapter.Item?) -> Unit)? = null,
    onClick: ((EventOnClick) -> Unit)? = null,
) {
    // Starts at null until the flow emits, so amounts are not tinted gold before the first value
    // arrives.
    val isUserGoldState = userGoldStateFlow.collectAsState(null, Dispatchers.Main)

    // Pages index this filtered list, not accounts, so every page number below refers to filterAcc
    // positions.
    val filterAcc = accounts.filter {
        it is AccountsPagerAdapter.Item.FilledAccountModel ||
                it is AccountsPagerAdapter.Item.FilledAccountWalletModel
    }

    Timber.e("filterAcc.size = ${filterAcc.size}")

    val coroutineScope = rememberCoroutineScope()
    // Start on the page of the requested account, falling back to the first page
    val initialPage = initialAccountId?.let {
        // For example, an id matching the third filtered item gives page 2, while an unknown id
        // makes indexOfFirst return -1, which is mapped to page 0.
        val newValue = filterAcc.indexOfFirst {
            (it is AccountsPagerAdapter.Item.FilledAccountModel && it.model.id == initialAccountId) ||
                    (it is AccountsPagerAdapter.Item.FilledAccountWalletModel && it.model.id == initialAccountId)
        }
        if (newValue == -1) 0 else newValue
    } ?: 0
    // The initial page is only used when the pager state is first created, so a later change of
    // initialAccountId does not move the pager.
    val pagerState = rememberPagerState(initialPage = initialPage)
    // A plain Int state separate from the pager, so Pagination and AccOperationCard can read the
    // selected index without depending on pager internals.
    val selectPageState = remember {
        mutableStateOf(initialPage)
    }

    // Keyed on filterAcc, so a changed list restarts the collector and later lookups use the
    // current list. snapshotFlow emits the current page when collection starts, so the starting
    // page is reported once before any swipe.
    LaunchedEffect(filterAcc) {
        Timber.e("LaunchedEffect(filterAcc)")

        snapshotFlow { pagerState.currentPage }.collect { page ->
            Timber.e("LaunchedEffect(filterAcc) change page $page")
            selectPageState.value = page
            // getOrNull yields null for an empty list, and both callbacks then receive null
            // instead of the code throwing.
            val item = filterAcc.getOrNull(page)
            onChangeSelectAcc?.invoke(item)
            onClick?.invoke(EventOnClick.ChangeCard(item))
        }
    }

    Column(modifier = modifier) {
        // Providing null turns off the overscroll effect for the pager only.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            HorizontalPager(
                count = filterAcc.size,
                modifier = Modifier.fillMaxWidth(),
                state = pagerState
            ) { page ->
                InnerAccCard(
                    Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    filterAcc[page],
                    isUserGoldState,
                    onClick = onClick
                )
            }
        }

        // With a single card there is nothing to page through, so the indicator and its spacing
        // are left out.
        if (filterAcc.size > 1) {
            Spacer(modifier = Modifier.height(16.dp))
            Pagination(
                height = paginationHeight,
                count = filterAcc.size,
                state = selectPageState
            )
        }

        // The operations card gets the same selected-page state and filtered list, so it follows
        // whichever card is showing.
        if (isAllVerification) {
            Spacer(modifier = Modifier.height(16.dp))
            AccOperationCard(Modifier, selectPageState, filterAcc, isUserGoldState, onClick)
        }
    }
}

/**
 * Draws one bar per page in a centered row, and the bar whose index equals the state's value is
 * drawn in the selected colour.
 */
@ExperimentalMaterialApi
@Composable
fun Pagination(
    modifier: Modifier = Modifier,
    count: Int,
    state: State<Int>,
    height: Dp
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Each segment builds its own transition, because its colour depends only on whether its
        // index is the selected one.
        repeat(count) { index ->

            val transition = updateTransition(targetState = state, label = "paginationStateColor")
            val paginationStateColor by transition.animateColor(
                transitionSpec = {
                    tween(500)
                }, label = "paginationStateColorAnim"
            ) { color ->
                when (index) {
                    // With a state value of 2, the third segment becomes dark gray and all the
                    // others use the light gray resource.
                    color.value -> Color.DarkGray
                    else -> colorResource(R.color.grayLight)
                }
            }

            // weight(1f) splits the width left after the fixed 8dp spacers equally among segments.
            // Every segment, including the last one, is followed by a spacer.
            Box(
                modifier = Modifier
                    .height(height)
                    .weight(1f)
                    .background(paginationStateColor)
            )

            Spacer(modifier = Modifier.width(8.dp).fillMaxHeight())
        }
    }
}

/**
 * Draws one card page, a title, a secondary line and a bold amount, choosing the fields by item
 * type. Accounts show equity with the balance currency's sign, and wallets show the balance amount
 * with a sign from currencyConverterToSign.
 */
@ExperimentalMaterialApi
@Composable
internal fun InnerAccCard(
    modifier: Modifier,
    item: AccountsPagerAdapter.Item,
    isUserGoldState: State<Boolean?>,
    onClick: ((EventOnClick) -> Unit)? = null,
) {
    val coroutineScope = rememberCoroutineScope()
    val isAcc = item is AccountsPagerAdapter.Item.FilledAccountModel
    val accId = if (isAcc)
        (item as? AccountsPagerAdapter.Item.FilledAccountModel)?.model?.id
    else null

    Box(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            when {
                isAcc -> {
                    val itemCast = item as AccountsPagerAdapter.Item.FilledAccountModel
                    // Accounts display equity rather than the balance amount, while the currency
                    // sign is still taken from balance.currency.
                    val equity = separateAmount(itemCast.model.attributes.equity.toString(), 3)
                    // trimStart removes any leading whitespace from the formatted number, so the
                    // sign sits directly against the digits.
                    val amount =
                        itemCast.model.attributes.balance.currency.sign + equity.trimStart()
                            .toString()
                    Timber.e("amount = $amount")

                    Text(
                        text = itemCast.model.attributes.typeRaw,
                        color = mainDark,
                        style = paragraph01
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Text(
                        text = itemCast.model.attributes.login.toString(),
                        color = dark50,
                        style = paragraph02
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = amount,
                        color = when (isUserGoldState.value) {
                            // Only a true gold value gives gold100, so both null (not emitted yet)
                            // and false fall back to mainDark.
                            true -> gold100
                            else -> mainDark
                        },
                        fontWeight = FontWeight.Bold,
                        style = header01
                    )
                }
                // Any other item type draws an empty column. AccCard never passes one here,
                // because it filters them out.
                item is AccountsPagerAdapter.Item.FilledAccountWalletModel -> {
                    val itemCast = item as AccountsPagerAdapter.Item.FilledAccountWalletModel

                    // Wallets format balance.amount, unlike accounts, which format equity.
                    val equity = separateAmount(itemCast.model.attr.balance.amount.toString(), 3)
                    val amount = currencyConverterToSign(itemCast.model.attr.balance.currency)
                        .plus(equity.trimStart())

                    // Wallets have no type label, so a fixed string resource is used as the title.
                    Text(
                        text = stringResource(ResourceR.string.wallet),
                        color = mainDark,
                        style = paragraph01
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // The wallet number takes the place of the account login on the secondary
                    // line.
                    Text(
                        text = itemCast.model.attr.number,
                        color = dark50,
                        style = paragraph02
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = amount,
                        color = when (isUserGoldState.value) {
                            true -> gold100
                            else -> mainDark
                        },
                        fontWeight = FontWeight.Bold,
                        style = header01
                    )
                }
                else -> {

                }
            }
        }
    }
}
