/*
 * Shows a paged list of digest cards behind a gold-state gate. The public composable creates a
 * view model bound to the composition's coroutine scope, collects its UI state and hands state
 * plus the action handler to a private stateless overload. That overload draws a nav bar and,
 * inside the gate, collects digest ids as lazy paging items. It then picks between an error scene,
 * loading placeholders, an empty list and the card list. Back presses from the container and from
 * the nav bar arrow both send OnBack.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItem
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemStyle
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene.PagerErrorScene
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene.pagingScene
import com.valvonix.feature.premiumanalytics.presentation.view.BlockingWithGoldState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun PremiumAnalyticsDigestListScreen() {
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one view model across recompositions. It is given the scope from
    // rememberCoroutineScope, which is cancelled when this composable leaves composition.
    val vm = remember { PremiumAnalyticsDigestListScreenVM(coroutineScope) }

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = {
            vm.processAction(PremiumAnalyticsDigestListScreenUiAction.OnBack)
        }
    ) {
        // State is read inside the container's content lambda, so a new state recomposes this
        // block rather than the container call.
        val uiState = vm.uiState.collectAsState().value

        PremiumAnalyticsDigestListScreen(
            uiState = uiState,
            onAction = vm::processAction
        )
    }
}

@Composable
private fun PremiumAnalyticsDigestListScreen(
    uiState: PremiumAnalyticsDigestListScreenUiState,
    onAction: (PremiumAnalyticsDigestListScreenUiAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTagAndId("PremiumAnalyticsDigestListScreen")
            .background(AppThemeParam.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Nav Bar
        NavBar(
            iconState = NavBarIconState.Arrow(onClick = { onAction(PremiumAnalyticsDigestListScreenUiAction.OnBack) }),
            titleState = NavBarTitleState.Texts(stringResource(uiState.titleResId)),
        )

        // isBlocking comes from the state, and a click on the gate sends OnGoldStateScreen to the
        // view model.
        BlockingWithGoldState(
            isBlocked = uiState.isBlocking,
            onClickAction = { onAction(PremiumAnalyticsDigestListScreenUiAction.OnGoldStateScreen) },
        ) {
            // The paged values are digest ids rather than full digests; each card receives only an
            // id.
            val pagingItems = uiState.digestIdsPagingDataFlow.collectAsLazyPagingItems()

            // Only a refresh error, meaning the first load or a reload failed, swaps the whole
            // list for the error scene. Errors while loading further pages leave the list in
            // place.
            if (pagingItems.loadState.refresh is LoadState.Error) {
                PagerErrorScene()
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    if (pagingItems.loadState.refresh is LoadState.Loading) {
                        // Placeholder rows while the first page is loading
                        items(5) {
                            // Each placeholder is a stencil with no content, so it takes up only
                            // the padding and top gap.
                            DigestItemStencil { }
                        }
                    } else if (pagingItems.itemCount == 0) {
                        // With a finished load and zero ids, one empty item is emitted, so no rows
                        // appear but the list below still receives pagingScene.
                        item { }
                    } else {
                        items(pagingItems.itemCount) { index ->
                            val payloadId = pagingItems[index]
                            // Indexing the paging items returns null for positions not loaded yet,
                            // and those rows render nothing. The same access is what lets paging
                            // fetch further pages as the user scrolls.
                            if (payloadId != null) {
                                DigestItemStencil {
                                    DigestCardItem(
                                        digestId = payloadId,
                                        style = DigestCardItemStyle.BIG,
                                    )
                                }
                            }
                        }
                    }
                    // This runs after whichever branch above was taken, so the paging footer
                    // content is present in all three cases.
                    pagingScene(pagingItems)
                }
            }
        }
    }
}

/**
 * Wraps every row, placeholder or card, with 16dp horizontal padding and a 12dp gap above it,
 * which spaces consecutive rows 12dp apart.
 */
@Composable
private fun DigestItemStencil(
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        content()
    }
}
