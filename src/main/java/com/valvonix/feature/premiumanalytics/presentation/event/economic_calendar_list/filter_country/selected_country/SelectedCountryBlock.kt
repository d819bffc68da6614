/*
 * Shows the selected country codes as a horizontal scrolling row that expands into and out of
 * view. The stateful entry point builds a SelectedCountryBlockVM on the composition's coroutine
 * scope and passes its collected state to a stateless overload, which the previews also call. That
 * overload hides the row while no codes are selected and skips the enter animation during its
 * first second. The row scrolls to any requested index and then asks the state to clear the
 * request.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.theme.AppTheme

import kotlinx.coroutines.delay

@Composable
fun SelectedCountryBlock() {
    val scope = rememberCoroutineScope()
    // Remembered once, so the VM keeps the scope it was first built with across recompositions.
    val vm = remember { SelectedCountryBlockVM(scope) }
    val state = vm.uiStateFlow.collectAsState().value
    SelectedCountryBlock(state = state)
}

@Composable
internal fun SelectedCountryBlock(state: SelectedCountryBlockUiState) {
    // Starts true so a block that is already non-empty on first composition appears without
    // expanding; after one second, newly shown rows expand and fade in.
    var showEnterTransition by remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        delay(1000) // don't show enter transition for first 1 sec
        showEnterTransition = false
    }
    AnimatedVisibility(
        visible = state.selectedCountryCodes.isNotEmpty(),
        enter = if (showEnterTransition) EnterTransition.None else expandVertically()
            .plus(fadeIn()),
        exit = shrinkOut().plus(fadeOut()),
    ) {
        AnimatedSelectedCountryContent(state = state)
    }
}

@Composable
private fun AnimatedVisibilityScope.AnimatedSelectedCountryContent(state: SelectedCountryBlockUiState) {
    // Indices count every LazyRow item, and index 0 is the leading 16dp spacer, so the first
    // country sits at index 1.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = state.scrollToItem ?: 0)
    // Scroll to the requested item once, then let the state clear the request
    LaunchedEffect(state.scrollToItem) {
        state.scrollToItem?.let {
            listState.animateScrollToItem(it)
            // Runs only after the animated scroll finishes; the key then becomes null, which
            // restarts the effect with nothing to do.
            state.onScrollReset()
        }
    }
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        LazyRow(state = listState) {
            addSelectedCountryItems(state = state)
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

private fun LazyListScope.addSelectedCountryItems(
    state: SelectedCountryBlockUiState,
) {
    item { Spacer(modifier = Modifier.width(16.dp)) }
    val items = state.selectedCountryCodes
    // Country codes are the item keys, so each code must appear once, because Compose rejects
    // duplicate keys in a lazy list.
    itemsIndexed(
        items = items,
        key = { index, item -> selectedCountryItemKey(index, item) },
        contentType = { _, _ -> null },
    ) { index, item ->
        SelectedCountryItemContent(items)(this, index)
    }
    // During the exit animation the content is still composed with the now-empty list, and this
    // spacer gives the row an 8dp height.
    if (state.selectedCountryCodes.isEmpty()) item { Spacer(modifier = Modifier.height(8.dp)) }
    item { Spacer(modifier = Modifier.width(16.dp)) }
}

/**
 * The index is ignored, so an item keeps its identity when codes before it are added or removed.
 */
private fun selectedCountryItemKey(index: Int, item: String) = item

@Preview(
    name = "ru",
    group = "SelectedCountryBlock",
    locale = "ru",
)
/**
 * The fa locale previews right-to-left layout.
 */
@Preview(
    name = "fa",
    group = "SelectedCountryBlock",
    locale = "fa",
)
@Preview(
    name = "small ru",
    group = "SelectedCountryBlock",
    locale = "ru",
    widthDp = 360,
)
@Preview(
    name = "large ru",
    group = "SelectedCountryBlock",
    locale = "ru",
    widthDp = 600,
)
@Composable
private fun TestSelectedCountryBlock() {
    AppTheme {
        SelectedCountryBlock(state = testSelectedCountryBlockUiState)
    }
}
