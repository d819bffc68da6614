/*
 * Builds a design-system showcase screen for card containers, wrapped in the shared screen
 * container with the title "Card". The public composable hands the inner list to that container as
 * its content. The inner list calls testBlock three times, and each call adds a sticky title and
 * one item that holds a card sample followed by a divider. The samples are a plain card with text,
 * a card list with two rows and a card list with a hundred rows, each row being an ActiveCell
 * built from an ActiveCellUiState.
 */
package com.valvonix.feature.design_system.presentation.switch_

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.color.ColorApp
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.card.CardContainer
import com.valvonix.uikit.design_system.view.card.CardListContainer

@Composable
fun DesignSystemCardScreen() {
    DesignSystemScreenContainer(
        title = "Card",
        content = { DesignSystemCardScreenInner() }
    )
}

@Composable
internal fun DesignSystemCardScreenInner() {
    // Each testBlock call adds two entries to this column, a header and an item, so the three
    // blocks give six entries in all.
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        testBlock(
            title = "1. Карточка для любого содержимого",
            content = {
                CardContainer(
                    modifier = Modifier.wrapContentSize(),
                    borderColor = null
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        text = "Контент тут",
                        color = ColorApp.gray900,
                        style = AppThemeParam.typography.body
                    )
                }
            }
        )
        // Only the first of the two rows sets isNeedDownDivider = true; the second row leaves that
        // argument out.
        testBlock(
            title = "2. Карточка, внутри маленький список",
            content = {
                CardListContainer(
                    modifier = Modifier.wrapContentSize(),
                    borderColor = null,
                    listItemBlock = listOf(
                        { CardList1Row1() },
                        { CardList1Row2() }
                    )
                )
            }
        )
        // List(size = 100) builds a hundred identical lambdas, each calling CardList1Row. All
        // hundred rows sit inside a single item of the outer column, so that column treats them as
        // one entry.
        testBlock(
            title = "3. Карточка, внутри большой список",
            content = {
                CardListContainer(
                    modifier = Modifier.wrapContentSize(),
                    borderColor = null,
                    listItemBlock = List(size = 100) { { CardList1Row() } }
                )
            }
        )
    }
}

/**
 * Renders the whole screen inside AppTheme with the ru locale.
 */
@Preview(name = "ru", locale = "ru", group = "DesignSystemCardScreen")
@Composable
private fun TestDesignSystemCardScreen() = AppTheme { DesignSystemCardScreen() }

// The sample rows of the list cards
@Composable
private fun CardList1Row1() = ActiveCell(ActiveCellUiState(text = CellTextUiState(title = "Строка 1"), isNeedDownDivider = true))

@Composable
private fun CardList1Row2() = ActiveCell(ActiveCellUiState(text = CellTextUiState(title = "Строка 2")))

/**
 * Every one of the hundred copies of this row sets isNeedDownDivider = true, the last copy
 * included.
 */
@Composable
private fun CardList1Row() = ActiveCell(ActiveCellUiState(text = CellTextUiState(title = "Строка"), isNeedDownDivider = true))

// Adds a sticky title header followed by the content and a divider.
private fun LazyListScope.testBlock(
    title: String,
    content: @Composable () -> Unit
) {
    // The title stays pinned at the top of the column while its block's item scrolls beneath it,
    // until the next header pushes it off.
    stickyHeader {
        TitleBigBlock(
            title,
            PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            ColorApp.gray600
        )
    }
    // The sample and its divider share one item, so the divider always directly follows the sample
    // and scrolls along with it.
    item {
        content()
        DividerBlock()
    }
}
