/*
 * Renders one row of a symbol picker: an icon, the symbol name, a star for favourites, a
 * description and a round selector button on the right. The stateful overload builds a
 * SymbolWithToggleItemVM in the composition's coroutine scope, collects its UI state and passes
 * that state, along with the view model's processAction, to the stateless overload. The stateless
 * overload draws only from SymbolWithToggleItemUiState and reports taps as
 * SymbolWithToggleItemUiAction.OnClick, so clicks go to the view model and new state comes back
 * through its flow. While isSkeleton is true, every element is drawn under a placeholder.
 */
package com.valvonix.quotes.presentation.favourite.add.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.feature.qoutes.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId

/**
 * Stateful entry point: it is given only a symbol id and gets everything else it shows from the
 * view model.
 */
@Composable
fun SymbolWithToggleItem(symbolId: String) {
    // The view model is recreated whenever the symbol changes
    val vm = run {
        // This scope is cancelled when the item leaves the composition, which bounds any coroutine
        // the view model runs in it, and the same scope is passed to each new view model.
        val viewModelCoroutineScope = rememberCoroutineScope()
        remember(symbolId) { SymbolWithToggleItemVM(viewModelCoroutineScope, symbolId) }
    }
    // collectAsState with no initial value reads the flow's current value directly, so the first
    // frame already has real state and later emissions trigger recomposition.
    val uiState = vm.uiStateFlow.collectAsState().value
    // Remembering the method reference keeps the same lambda across recompositions, so the
    // stateless child sees a stable parameter; a new reference is made only when the view model is
    // replaced.
    val onAction = remember(vm) { vm::processAction }
    SymbolWithToggleItem(uiState, onAction)
}

/**
 * Stateless overload: the previews call it directly with a fixed state and a no-op handler.
 */
@Composable
internal fun SymbolWithToggleItem(
    uiState: SymbolWithToggleItemUiState,
    onAction: (SymbolWithToggleItemUiAction) -> Unit
) {

    // The text column takes all remaining width through weight(1f), which pushes the selector
    // button to the trailing edge whatever the row width.
    Row(
        modifier = Modifier
            .background(color = AppThemeParam.colors.backgroundPrimaryElevated)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null or empty iconUrl uses the bundled question-mark drawable tinted with the
                // theme colour, so no image request is made; any other value is loaded remotely.
                if (uiState.iconUrl.isNullOrEmpty()) {
                    Image(
                        modifier = Modifier
                            .size(20.dp)
                            .testTagAndId("SymbolWithToggleItem.SymbolIcon")
                            .placeholder(
                                visible = uiState.isSkeleton,
                            ),
                        painter = painterResource(R.drawable.ic_ds_question),
                        contentDescription = "Default symbol icon",
                        colorFilter = ColorFilter.tint(AppThemeParam.colors.controlsSecondaryActive),
                    )
                } else {
                    // The SVG decoder lets vector icons from the URL decode, and the error painter
                    // shows the same question mark when loading fails; both branches share one
                    // test tag, so tests find the icon either way.
                    AsyncImage(
                        modifier = Modifier
                            .size(20.dp)
                            .testTagAndId("SymbolWithToggleItem.SymbolIcon")
                            .placeholder(
                                visible = uiState.isSkeleton,
                            ),
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(uiState.iconUrl)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentDescription = "Default symbol icon",
                        error = painterResource(R.drawable.ic_ds_question),
                        contentScale = ContentScale.Crop,
                        fallback = painterResource(R.drawable.ic_ds_question),
                    )
                }
                // Fixed 8dp gap between the icon and the name.
                Spacer(
                    Modifier
                        .width(8.dp),
                )
                // Uses the same font family and weight as the description below it, but headline
                // colour and a larger 15sp size.
                Text(
                    modifier = Modifier
                        .testTagAndId("SymbolWithToggleItem.SymbolName")
                        .placeholder(
                            visible = uiState.isSkeleton,
                        ),
                    text = uiState.symbolName,
                    fontFamily = AppThemeParam.typography.fontFamily,
                    fontWeight = FontWeight.Medium,
                    color = AppThemeParam.colors.textHeadline,
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Start,
                )
                // The star appears only for favourites and adds 4dp of leading padding, so
                // non-favourite rows have nothing after the name.
                if (uiState.isFavourite) {
                    Icon(
                        painter = painterResource(R.drawable.ic_ds_star_fill),
                        contentDescription = "Favourite icon",
                        tint = AppThemeParam.colors.accentBranded,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(12.dp)
                            .placeholder(
                                visible = uiState.isSkeleton,
                            ),
                    )
                }

            }
            // Fixed 4dp gap between the name row and the description.
            Spacer(
                Modifier
                    .height(4.dp),
            )
            // Secondary colour at 11sp, the smaller second line under the name.
            Text(
                modifier = Modifier
                    .testTagAndId("SymbolWithToggleItem.Description")
                    .placeholder(
                        visible = uiState.isSkeleton,
                    ),
                text = uiState.symbolDescr,
                fontFamily = AppThemeParam.typography.fontFamily,
                fontWeight = FontWeight.Medium,
                color = AppThemeParam.colors.textSecondary,
                fontSize = 11.sp,
                lineHeight = 13.sp,
                textAlign = TextAlign.Start,
            )
        }
        // Already favourite symbols can't be toggled
        IconButton(
            onClick = remember(onAction) { { onAction(SymbolWithToggleItemUiAction.OnClick) } },
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically)
                .testTagAndId("SymbolWithToggleItem.IconButton.Check"),
            enabled = !uiState.isFavourite,
        ) {
            // Favourite takes precedence over checked: favourite shows the disabled-checked
            // drawable whatever isChecked is; otherwise checked gives the checked drawable and
            // unchecked gives the empty stroke circle.
            val iconId = if (uiState.isFavourite) {
                R.drawable.ic_selector_checked_disable
            } else if (uiState.isChecked) {
                R.drawable.ic_selector_checked
            } else {
                R.drawable.ic_ds_stroke_circle
            }
            // The content description follows only isChecked; favourite icons get
            // Color.Unspecified, so the drawable keeps its own colours, while the other two are
            // tinted textSecondary.
            Icon(
                painter = painterResource(iconId),
                contentDescription = if (uiState.isChecked) "Checked" else "Unchecked",
                tint = if (uiState.isFavourite) Color.Unspecified else AppThemeParam.colors.textSecondary,
                modifier = Modifier
                    .size(48.dp)
                    .placeholder(
                        visible = uiState.isSkeleton,
                    ),
            )
        }

    }
}

/**
 * Renders under a right-to-left locale (fa) and at 360dp and 600dp widths to check mirroring and
 * how the weighted text column stretches.
 */
@Composable
@Preview(locale = "ru", name = "ru", group = "SymbolWithToggleItem")
@Preview(locale = "fa", name = "fa", group = "SymbolWithToggleItem")
@Preview(locale = "ru", name = "small ru", group = "SymbolWithToggleItem", widthDp = 360)
@Preview(locale = "ru", name = "large ru", group = "SymbolWithToggleItem", widthDp = 600)
private fun testSymbolWithToggleItem() {
    // AppTheme supplies the AppThemeParam colours and typography that the item reads.
    AppTheme {
        Box(modifier = Modifier) {
            // An empty iconUrl takes the default icon branch, unchecked and not favourite.
            SymbolWithToggleItem(
                testSymbolWithToggleItemUiState.copy(
                    iconUrl = "",
                    isChecked = false,
                    isFavourite = false,
                    symbolDescr = "data",
                    symbolName = "name",
                ),
                {},
            )
        }
    }
}

/**
 * Checked but not favourite: the enabled button shows the tinted checked drawable and no star
 * appears next to the name.
 */
@Composable
@Preview(locale = "ru", name = "ru", group = "SymbolWithToggleItem")
private fun testSymbolWithToggleItem2() {
    AppTheme {
        Box(modifier = Modifier) {
            SymbolWithToggleItem(
                testSymbolWithToggleItemUiState.copy(
                    iconUrl = "",
                    isChecked = true,
                    isFavourite = false,
                    symbolDescr = "data",
                    symbolName = "name",
                ),
                {},
            )
        }
    }
}

/**
 * Both flags true: the favourite branch wins, so the row shows the star, the untinted
 * disabled-checked drawable and a disabled button, while the content description still reads
 * "Checked".
 */
@Composable
@Preview(locale = "ru", name = "ru", group = "SymbolWithToggleItem")
private fun testSymbolWithToggleItem3() {
    AppTheme {
        Box(modifier = Modifier) {
            SymbolWithToggleItem(
                testSymbolWithToggleItemUiState.copy(
                    iconUrl = "",
                    isChecked = true,
                    isFavourite = true,
                    symbolDescr = "data",
                    symbolName = "name",
                ),
                {},
            )
        }
    }
}
