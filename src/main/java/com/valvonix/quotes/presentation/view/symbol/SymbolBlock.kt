/*
 * Renders one quote row for a symbol. The public overload builds a SymbolBlockVM for the given
 * symbol, collects its UI state flow and hands both the state and the VM's processAction to a
 * stateless internal overload. The stateless overload fills the caller's Row with two columns. The
 * left column holds the icon, name and description and takes the leftover width. The right column
 * holds the price and an optional change indicator. The isSkeleton flag switches the texts to
 * placeholders, and leaving composition sends OnDisposeView back through the action callback.
 */
package com.valvonix.quotes.presentation.view.symbol

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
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
 * Stateful entry point for a Row: callers supply only the symbol id and the star flag, and the
 * view model supplies everything shown.
 */
@Composable
fun RowScope.SymbolBlock(
    symbolId: String,
    isShowFavouriteStar: Boolean = false
) {
    // rememberCoroutineScope is composable, so it cannot be called inside the remember lambda
    // below; it returns the same scope on every recomposition.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on symbolId and isShowFavouriteStar, so a new VM is built whenever either changes. Its scope is
    // cancelled when this call leaves composition.
    val vm = remember(symbolId, isShowFavouriteStar) { SymbolBlockVM(coroutineScope, symbolId, isShowFavouriteStar) }
    // Each new state the view model publishes recomposes the stateless overload with that state.
    val state by vm.uiStateFlow.collectAsState()

    // Bound references to the same method on the same receiver compare equal. Recomposition with
    // the same view model therefore keeps the DisposableEffect key unchanged, while a new view
    // model changes it.
    SymbolBlock(state = state, action = vm::processAction)
}

/**
 * Stateless overload that reads only its arguments, so previews and tests can drive it with a
 * hand-built state and callback.
 */
@Composable
internal fun RowScope.SymbolBlock(
    state: SymbolBlockUiState,
    action: (SymbolBlockUiAction) -> Unit
) {
    // Keyed on action, so OnDisposeView is sent to a view model when the block leaves
    // composition or when the action is replaced by another view model's, never on plain recomposition.
    DisposableEffect(action) {
        onDispose { action(SymbolBlockUiAction.OnDisposeView) }
    }

    // In a Row, weighted children are measured after unweighted ones, so this column gets whatever
    // width the right-hand price column leaves over.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Picks one of three icons. A non-empty URL loads it remotely. No URL while isSkeleton
            // is set draws a placeholder box. Otherwise the tinted question-mark drawable is
            // shown, e.g. iconUrl "" with isSkeleton false gives the default icon.
            if (!state.iconUrl.isNullOrEmpty()) {
                // SvgDecoder.Factory lets Coil decode SVG responses; the question-mark drawable is
                // shown when loading fails or the data is null.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(state.iconUrl)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    contentDescription = "Symbol icon",
                    modifier = Modifier
                        .size(20.dp)
                        .testTagAndId("SymbolBlock.SymbolIcon"),
                    error = painterResource(R.drawable.ic_ds_question),
                    fallback = painterResource(R.drawable.ic_ds_question),
                    contentScale = ContentScale.Crop
                )
            } else if (state.isSkeleton) {
                // The text "X" only gives the placeholder modifier a 20dp box to draw over;
                // placeholder is fixed to true because this branch runs only for skeleton states.
                Text(
                    text = "X",
                    modifier = Modifier
                        .size(20.dp)
                        .placeholder(true)
                        .testTagAndId("SymbolBlock.SymbolIconPlaceholder")
                )
            } else {
                // Uses the same test tag as the remote icon, so tests find the icon whichever
                // branch ran.
                Image(
                    painter = painterResource(R.drawable.ic_ds_question),
                    contentDescription = "Default symbol icon",
                    modifier = Modifier
                        .size(20.dp)
                        .testTagAndId("SymbolBlock.SymbolIcon"),
                    colorFilter = ColorFilter.tint(
                        AppThemeParam.colors.iconsSecondary
                    )
                )
            }

            Spacer(Modifier.width(8.dp))

            // Every text in the block toggles its placeholder with the same isSkeleton flag, so
            // the whole row switches between skeleton and content together.
            Text(
                text = state.symbolName,
                modifier = Modifier
                    .testTagAndId("SymbolBlock.SymbolName")
                    .placeholder(state.isSkeleton),
                color = AppThemeParam.colors.textHeadline,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppThemeParam.typography.fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
            )
        }

        Spacer(Modifier.height(4.dp))

        Text(
            text = state.symbolDescr,
            modifier = Modifier
                .testTagAndId("SymbolBlock.Description")
                .placeholder(state.isSkeleton),
            color = AppThemeParam.colors.textSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppThemeParam.typography.fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 13.sp,
        )
    }

    // No weight here, so this column is sized to its widest child and aligned to the end.
    Column(horizontalAlignment = Alignment.End) {
        Text(
            text = state.priceUi,
            modifier = Modifier
                .testTagAndId("SymbolBlock.Price")
                .placeholder(state.isSkeleton),
            color = AppThemeParam.colors.textHeadline,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppThemeParam.typography.fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
        )

        Spacer(Modifier.height(4.dp))

        // An empty change string drops the whole arrow-and-text row, leaving only the price and
        // spacer in this column.
        if (state.quoteChangeUi.isNotEmpty()) {
            // The change row is always laid out left to right
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(
                            if (state.isPositiveQuoteChange) {
                                R.drawable.ic_polygon_up
                            } else {
                                R.drawable.ic_polygon_down
                            }
                        ),
                        contentDescription = "Arrow down",
                        modifier = Modifier.placeholder(state.isSkeleton),
                        tint = if (state.isPositiveQuoteChange) {
                            AppThemeParam.colors.accentPositive
                        } else {
                            AppThemeParam.colors.accentNegative
                        }
                    )
                    Spacer(Modifier.width(1.dp))
                    // The 1dp spacer above keeps the arrow and change text visually joined as one
                    // token.
                    Text(
                        text = state.quoteChangeUi,
                        modifier = Modifier
                            .testTagAndId("SymbolBlock.LastChange")
                            .placeholder(state.isSkeleton),
                        color = if (state.isPositiveQuoteChange) {
                            AppThemeParam.colors.accentPositive
                        } else {
                            AppThemeParam.colors.accentNegative
                        },
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppThemeParam.typography.fontFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 16.sp,
                    )
                }
            }
        }
    }
}

/**
 * The previews cover two locales and two widths; fa is a right-to-left locale, which exercises
 * mirroring of everything outside the Ltr change row.
 */
@Preview(name = "ru", locale = "ru", group = "FavouriteEditItem")
@Preview(name = "fa", locale = "fa", group = "FavouriteEditItem")
@Composable
@Preview(name = "small ru", locale = "ru", widthDp = 360, group = "FavouriteEditItem")
@Preview(name = "large ru", locale = "ru", widthDp = 600, group = "FavouriteEditItem")
private fun testSymbolBlock() {
    // AppTheme must wrap the content so that AppThemeParam colors and typography resolve.
    AppTheme {
        SymbolBlockSurfacePreview()
    }
}
