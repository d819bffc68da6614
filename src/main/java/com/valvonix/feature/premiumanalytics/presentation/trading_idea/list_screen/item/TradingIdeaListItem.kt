/*
 * Renders one trading-idea card in a list from a TradingIdeaItemUiState passed in by the caller.
 * That state fills a cover image, a row with the symbol icon, symbol name and time, and a one-line
 * title. Its isSkeleton flag turns on the placeholder modifier for the image, the row and the
 * title, so the same layout can show a loading look. Clicks go to a TradingIdeaListItemVM that the
 * item creates itself; it collects that view model's uiState and calls its onTradingIdeaClick with
 * the item's id. Two previews render the card with testTradingIdeaData.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.feature.common.presentation.ui.view.AsyncImageCustom
import com.valvonix.feature.common.presentation.ui.view.FlagDefaultImage
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun TradingIdeaListItem(
    uiState: TradingIdeaItemUiState
) {
    // remember keeps one view model per composition slot, so recomposition does not create a new
    // one; collectAsState turns its uiState into Compose state.
    val vm = remember { TradingIdeaListItemVM() }
    val state = vm.uiState.collectAsState()

    // Top padding is zero, so the cover image starts at the card's top edge, while start and end
    // get 16 dp.
    Card(
        CardUiState(
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated
        ) {
            Column(
                modifier = Modifier
                    .clickable {
                        // state.value is read when the tap happens, not during composition, so the
                        // handler current at tap time receives this item's id.
                        state.value.onTradingIdeaClick(uiState.id)
                    }
            ) {
                // The same drawable serves as placeholder and error image, so a loading cover and
                // a failed one look alike; the clip gives the 116 dp high cover its 12 dp rounded
                // corners.
                AsyncImageCustom(
                    "TradingIdeaListItem.AsyncImage",
                    uiState.imageUrl,
                    null,
                    modifier = Modifier
                        .height(116.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(color = AppThemeParam.colors.backgroundPrimaryElevated)
                        .fillMaxWidth()
                        .placeholder(uiState.isSkeleton),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(R.drawable.no_image_digest),
                    error = painterResource(R.drawable.no_image_digest)
                )

                Spacer(modifier = Modifier.height(12.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .placeholder(uiState.isSkeleton),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val symbolImage = uiState.symbolImage
                    // With no symbolImage no request is made and the default flag is drawn
                    // instead.
                    if (symbolImage == null) {
                        FlagDefaultImage()
                    } else {
                        // The request sets SvgDecoder.Factory so that SVG symbol icons can be
                        // decoded; the question icon covers both loading and failure at 16 dp.
                        AsyncImageCustom(
                            "TradingIdeaListItem.AsyncImage",
                            ImageRequest.Builder(LocalContext.current)
                                .data(symbolImage)
                                .decoderFactory(SvgDecoder.Factory())
                                .build(),
                            null,
                            modifier = Modifier
                                .size(16.dp),
                            contentScale = ContentScale.Crop,
                            placeholder = painterResource(R.drawable.ic_ds_question),
                            error = painterResource(R.drawable.ic_ds_question)
                        )
                    }

                    // The row aligns children to Top, so this text centers itself vertically
                    // against the 16 dp icon; the padding puts 4 dp after the icon and 8 dp before
                    // the time.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 4.dp, end = 8.dp)
                            .testTagAndId("TradingIdeaListItem.SymbolName"),
                        text = uiState.symbolName,
                        style = AppThemeParam.typography.caption1,
                        color = AppThemeParam.colors.textPrimary,
                    )

                    // Only the time text is given a left-to-right layout direction, so its
                    // contents keep that order even when the surrounding row follows a
                    // right-to-left locale.
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .testTagAndId("TradingIdeaListItem.LastTime"),
                            text = uiState.lastTime,
                            style = AppThemeParam.typography.caption1,
                            color = AppThemeParam.colors.textSecondary,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))

                // The title is aligned to the start of the column and cut to one line with an
                // ellipsis when it is too long.
                Text(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(horizontal = 16.dp)
                        .placeholder(uiState.isSkeleton)
                        .testTagAndId("TradingIdeaListItem.Title"),
                    text = uiState.title,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppThemeParam.typography.subhead,
                    color = AppThemeParam.colors.textHeadline,
                )

                // This space sits inside the clickable column, so it is part of the tap target;
                // the card's 8 dp bottom padding lies outside it.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    )
}

@Composable
@Preview
private fun testTradingIdeaCard() {
    TradingIdeaListItem(
        uiState = testTradingIdeaData
    )
}

/**
 * Renders with testTradingIdeaData, so the skeleton look appears only as far as that data's
 * isSkeleton value turns it on.
 */
@Composable
@Preview
private fun testTradingIdeaCardSkeleton() {
    TradingIdeaListItem(
        uiState = testTradingIdeaData
    )
}
