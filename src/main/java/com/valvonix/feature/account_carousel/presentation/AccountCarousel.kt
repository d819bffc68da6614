/*
 * Shows a horizontally paged row of account cards with a page indicator, driven by the UI state of
 * a view model built for the given accountId and place. While the state is a skeleton, the pager
 * starts at its default page. Otherwise the pager starts at the state's initial position, and each
 * page change is wrapped to an account index and reported through the state's onScroll callback.
 * On the home screen with several accounts, the accounts repeat many times, and Pager and
 * PagerIndicator use modulo to map raw pages back to accounts.
 */
package com.valvonix.feature.account_carousel.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.account_card.AccountCard
import com.valvonix.uikit.design_system.view.page_control.PageControl
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.collectLatest

/**
 * full is the repeat factor for the home-screen page count, and half is the item spacing in dp.
 */
const val full = 20
const val half = 10

@Composable
fun AccountCarousel(accountId: String? = null, place: AccountCarouselPlace) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on accountId and place, so a change to either builds a new view model on the
    // composition-bound scope.
    val viewModel = remember(accountId, place) {
        AccountCarouselVM(coroutineScope, accountId, place)
    }
    val state = viewModel.uiState.collectAsState().value


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (state.isSkeleton) {
            // A default pager state starts at page 0.
            val pagerState = rememberPagerState()

            Pager(state = state, pagerState = pagerState, pageCount = state.accounts.size)
            PagerIndicator(state = state, pagerState = pagerState)
        } else {
            // Has no keys, so initialPosition is read only when this branch first composes, for
            // example after the skeleton ends; later changes to it do not move the pager.
            val pagerState = remember {
                PagerState(state.initialPosition)
            }
            // Restarts when the place or the account count changes; collectLatest drops unfinished
            // handling of an older page.
            LaunchedEffect(place, state.accounts.count()) {
                snapshotFlow {
                    pagerState.currentPage
                }.collectLatest { currentPage ->
                    if (state.accounts.isNotEmpty()) {
                        // With 3 accounts, raw page 7 is reported as index 1.
                        state.onScroll.invoke(
                            currentPage % state.accounts.size,
                            pagerState.currentPageOffset,
                        )
                    } else {
                        // With no accounts, the raw page goes through unchanged, because a modulo
                        // by zero would throw.
                        state.onScroll.invoke(
                            currentPage,
                            pagerState.currentPageOffset,
                        )
                    }
                }
            }

            // With 3 accounts on the home screen there are 60 pages; with one account, or on the
            // account screen, there are exactly as many pages as accounts.
            Pager(
                state = state,
                pagerState = pagerState,
                pageCount = if (place == AccountCarouselPlace.HOME_SCREEN && state.accounts.size > 1) state.accounts.size * full else state.accounts.size,
            )
            PagerIndicator(state = state, pagerState = pagerState)
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun Pager(state: AccountCarouselUiState, pagerState: PagerState, pageCount: Int) {
    // Uses wider side padding when there is more than one account. getOrNull leaves a page empty
    // if the wrapped index has no account.
    HorizontalPager(
        count = pageCount,
        state = pagerState,
        contentPadding = PaddingValues(
            horizontal = if(state.accounts.size > 1) 30.dp else 16.dp
        ),
        itemSpacing = half.dp,
        modifier = Modifier.fillMaxWidth()
    ) { page ->
        state.accounts.getOrNull(page % state.accounts.size)?.let { account ->
            AccountCard(
                account,
            )
        }
    }
}

@Composable
private fun PagerIndicator(state: AccountCarouselUiState, pagerState: PagerState) {
    // Hidden for a single real account but always shown during the skeleton.
    if (state.accounts.count() > 1 || state.isSkeleton) {
        // The current page is wrapped so the dot matches the account index, not the repeated page.
        PageControl(
            Modifier
                .padding(top = 8.dp)
                .background(
                    AppThemeParam.colors.transparentGray10,
                    RoundedCornerShape(99.dp)
                )
                .padding(horizontal = 8.dp, vertical = 6.dp),
            state.accounts.size,
            pagerState.currentPage % state.accounts.size,
        )
    }
}
