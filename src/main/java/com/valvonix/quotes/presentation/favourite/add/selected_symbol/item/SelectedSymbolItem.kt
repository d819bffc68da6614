/*
 * Shows one selected symbol as an icon with a small delete badge. The public overload holds a view
 * model keyed by symbolId and collects its UI state. It passes that state and a dispatcher to the
 * internal stateless overload, which only draws the state and reports taps as
 * SelectedSymbolItemUiAction values. The icon is loaded from state.iconUrl through Coil, with a
 * bundled question-mark drawable for missing URLs, loading and failures. isSkeleton turns the
 * delete badge into a disabled placeholder.
 */
package com.valvonix.quotes.presentation.favourite.add.selected_symbol.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.valvonix.feature.qoutes.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun SelectedSymbolItem(
    symbolId: String,
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on symbolId, so a new symbol gets a new view model while recompositions with the same
    // id keep the old one; the scope is cancelled when this item leaves composition.
    val vm: SelectedSymbolItemVM = remember(symbolId) {
        SelectedSymbolItemVM(
            coroutineScope = coroutineScope,
            symbolId = symbolId,
        )
    }
    // collectAsState without an initial value needs a StateFlow, and its current value is the
    // first state drawn.
    val uiState: SelectedSymbolItemUiState by vm.uiStateFlow.collectAsState()
    SelectedSymbolItem(
        state = uiState,
        actionDispatcher = remember(vm) { vm::processAction }
    )
}

@Composable
internal fun SelectedSymbolItem(
    state: SelectedSymbolItemUiState,
    actionDispatcher: (SelectedSymbolItemUiAction) -> Unit,
) {
    // The 49dp box holds a 44dp icon at top-start and a 24dp badge at bottom-end, so the badge
    // spans 25–49dp on each axis and overlaps the icon's last 19dp.
    Box(
        modifier = Modifier
            .padding(end = 16.dp)
            .size(49.dp),
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .align(alignment = Alignment.TopStart)
        ) {
            // A null or empty URL skips the image load and shows the tinted question-mark drawable
            // directly.
            if (state.iconUrl.isNullOrEmpty()) {
                Image(
                    painter = painterResource(R.drawable.ic_ds_question),
                    contentDescription = "Default symbol icon",
                    modifier = Modifier
                        .fillMaxSize()
                        .testTagAndId("SelectedSymbolItem.SymbolIcon"),
                    colorFilter = ColorFilter.tint(AppThemeParam.colors.controlsSecondaryActive),
                )
            } else {
                val context = LocalContext.current
                // The request carries an SVG decoder factory, and the question-mark drawable
                // serves both as placeholder while loading and as error image on failure.
                AsyncImage(
                    model = ImageRequest.Builder(context = context)
                        .data(state.iconUrl)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    contentDescription = "Symbol icon",
                    modifier = Modifier
                        .fillMaxSize()
                        .testTagAndId("SelectedSymbolItem.SymbolIcon"),
                    placeholder = painterResource(id = R.drawable.ic_ds_question),
                    error = painterResource(id = R.drawable.ic_ds_question),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Box(
            modifier = Modifier
                .size(24.dp)
                .align(alignment = Alignment.BottomEnd),
        ) {
            // The button is enabled only when isSkeleton is exactly false, and a tap sends
            // OnDeleteSelected through the dispatcher. The icon's primary background covers the
            // icon corner under the badge, and placeholder masks the cross while in the skeleton
            // state.
            IconButton(
                onClick = { actionDispatcher(SelectedSymbolItemUiAction.OnDeleteSelected) },
                modifier = Modifier.testTagAndId("SelectedSymbolItem.IconButton.DeleteSelected"),
                enabled = state.isSkeleton == false,
                content = {
                    Icon(
                        modifier = Modifier
                            .background(color = AppThemeParam.colors.backgroundPrimary)
                            .size(24.dp)
                            .placeholder(visible = state.isSkeleton),
                        painter = painterResource(id = R.drawable.ic_ds_cross_circle),
                        contentDescription = "Delete selected symbol",
                        tint = AppThemeParam.colors.controlsSecondaryActive,
                    )
                }
            )
        }
    }
}

@Composable
@Preview(name = "small ru", locale = "ru", group = "SelectedSymbolItem", widthDp = 360)
@Preview(name = "large ru", locale = "ru", group = "SelectedSymbolItem", widthDp = 600)
@Preview(name = "ru", locale = "ru", group = "SelectedSymbolItem")
@Preview(name = "fa", locale = "fa", group = "SelectedSymbolItem")
private fun testSelectedSymbolItem() {
    // The previews use the stateful overload, so each one builds a real view model for a fixed id.
    AppTheme {
        SelectedSymbolItem(
            symbolId = "symbolId",
        )
    }
}
