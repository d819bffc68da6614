/*
 * LazyColumnWithIndexBar places the caller's LazyColumn beside a vertical column of letters. The
 * letters come from the first characters of indexItems. A tap on a letter finds that letter's
 * first entry in indexItems and scrolls the list state to the same index, so indexItems must line
 * up with the rows that content emits.
 */
package com.valvonix.uikit.design_system.view.index_bar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.index_bar.state.LazyColumnWithIndexBarUiState
import com.valvonix.uikit.utils.testTagAndId
import kotlinx.coroutines.launch

/** The list with a bar of first letters at its end; a letter scrolls to the first row starting with it. */
@Composable
fun LazyColumnWithIndexBar(uiState: LazyColumnWithIndexBarUiState) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // This is recomputed only when indexItems changes. Empty entries are dropped, case is folded,
    // and distinct keeps first-seen order, so ["anna", "Bob", "", "alex"] gives A, B.
    val letters = remember(uiState.indexItems) {
        uiState.indexItems.mapNotNull { it.firstOrNull()?.uppercaseChar() }.distinct()
    }
    Row {
        LazyColumn(modifier = Modifier.weight(1f).testTagAndId("LazyColumnWithIndexBar.List"), state = listState, content = uiState.content)
        Column(modifier = Modifier.fillMaxHeight().padding(horizontal = 4.dp)) {
            letters.forEach { letter ->
                Text(
                    text = letter.toString(),
                    modifier = Modifier
                        .clickable {
                            // This uses the same uppercase rule as the letters, so it finds the
                            // entry the letter came from. scrollToItem suspends, hence the launch
                            // in the remembered scope.
                            val index = uiState.indexItems.indexOfFirst { it.firstOrNull()?.uppercaseChar() == letter }
                            scope.launch { listState.scrollToItem(index) }
                        }
                        .testTagAndId("LazyColumnWithIndexBar.Letter.$letter"),
                    style = AppThemeParam.typography.caption1,
                    color = AppThemeParam.colors.textSecondary,
                )
            }
        }
    }
}
