/*
 * Draws the trading-idea list screen and takes one of two layouts based on `isGolden`. For golden
 * accounts it shows a header with filter chips collected from the view model and a refreshable
 * paged list. Other accounts see an upgrade prompt whose button sends `OnGoldStateScreen`. Every
 * user action goes back through `vm.processAction`, and the view model's flows supply the
 * displayed state.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.action.TradingIdeaListScreenUiAction
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaItemUiState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState

@Composable
fun TradingIdeaListScreen(
    vm: TradingIdeaListVM,
    isLoading: Boolean,
    itemsUi: LazyPagingItems<TradingIdeaItemUiState>,
    isGolden: Boolean,
) = Block {
    Layout {
        Header {
            HeaderScreen(isGolden, vm)
            if (isGolden) {
                invokeSpacerItem()
                // `ChipsViewUiState()` is the initial value, so the chips start empty until the
                // flow emits. The flow is only collected while the golden branch is composed.
                val filterState by vm.chipsUiState.collectAsState(ChipsViewUiState())
                ChipsView(
                    data = filterState,
                    horizontalContentPadding = AppThemeParam.metrics.insetMKHalf,
                )
                invokeSpacerItem()
            }
        }
        if (isGolden) {
            Content {
                // Pull-to-refresh is disabled while the paged list has zero items, so an empty
                // list cannot trigger `OnRefresh`.
                MKRefreshBox(
                    isLoading = isLoading,
                    onRefresh = {
                        vm.processAction(TradingIdeaListScreenUiAction.OnRefresh)
                    },
                    isRefreshEnable = itemsUi.itemCount.isNotZero(),
                ) {
                    TradingIdeasList(itemsUi, vm)
                }
            }
        } else {
            // The button lambda only reports `OnGoldStateScreen`; the view model decides what
            // happens next.
            NotGoldAccountScrollableContent(
                textCommon = managerRes.tradingIdeasNotGoldDescription,
                textSecondary = managerRes.tradingIdeasUpgradeDescription,
                textRes = managerRes.tradingIdeasTitle,
                btnText = managerRes.upgradeBtn,
                btnPainter = painterResource(id = R.drawable.ic_upgrade),
            ) { vm.processAction(TradingIdeaListScreenUiAction.OnGoldStateScreen) }
        }
    }
}

/**
 * Fixed 24dp search icon, tinted with the theme's secondary active control colour.
 */
internal val SearchIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_ds_search),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = AppThemeParam.colors.controlsSecondaryActive,
    )
}

/**
 * Typed as a `LazyItemScope` extension so it can be passed straight in as lazy-list item content,
 * giving a 12dp gap.
 */
internal val SpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.size(12.dp))
}
