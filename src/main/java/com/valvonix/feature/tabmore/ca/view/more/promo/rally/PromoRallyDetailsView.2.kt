/*
 * Builds a promo rally details screen in Jetpack Compose: a vertically scrolling page with a
 * banner header, headings and body texts, a sideways-scrolling strip of prize cards with its own
 * scroll bar, a two-by-two grid of period cards, two side-by-side rule cards and an action button.
 * Scaffold composes the page from top to bottom and passes user actions out through onNavigate as
 * PromoRallyDetailsNavigate values, so it navigates nowhere itself. Each card composable renders
 * one model of string and drawable resource ids. A text helper offsets text by a top padding, and
 * a Modifier extension draws a scrollbar over a LazyList from its layout info.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.rally

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.ca.view.ui.HorizontalScrollBar
import com.valvonix.resource.ui.theme.appBlack3
import com.valvonix.resource.ui.theme.appOrange4
import com.valvonix.resource.ui.theme.appWhite
import com.valvonix.resource.ui.theme.backgroundPromoBanner2
import com.valvonix.resource.ui.theme.grayWhiteBackground
import com.valvonix.resource.ui.theme.prizeCardBackground
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.view.StyledButton

/**
 * Composes the whole details page; vm only decides the bottom button and may be null, in which
 * case no button is shown, while a null onNavigate makes every tap a no-op. The header and the
 * Back button work without a view model.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun Scaffold(
    vm: PromoRallyDetailsViewVm?,
    onNavigate: ((PromoRallyDetailsNavigate) -> Unit)?
) {
    // Holds the page's vertical scroll position across recompositions, so the page keeps its place
    // when state inside it changes.
    val scrollState = rememberScrollState()

    // The outer column scrolls as a whole, so the page can be taller than the screen and every
    // section below simply stacks.
    Column(
        modifier = Modifier
            .background(grayWhiteBackground)
            .verticalScroll(scrollState),
    ) {
        // Banner header: its children overlap, so the order of declaration is also the drawing
        // order.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundPromoBanner2),

            ) {
            // The flag is drawn first, so it sits behind the bike, anchored to the bottom and
            // scaled to the full banner width.
            Image(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                painter = painterResource(R.drawable.flag_indonesia_big),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
            // The bike is 150dp tall and 80% wide. With Crop and TopCenter, the top of the picture
            // is kept and any overflow at the bottom is cut away.
            Image(
                modifier = Modifier
                    .height(150.dp)
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(0.8f),
                painter = painterResource(R.drawable.bike_big),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                alignment = Alignment.TopCenter
            )

            // Declared last so it is drawn above both images and takes touches; with no alignment
            // it lands at the top-start corner of the banner.
            IconButton(onClick = { onNavigate?.invoke(PromoRallyDetailsNavigate.Back) }) {
                Icon(
                    painterResource(R.drawable.ic_back_2),
                    contentDescription = "Back",
                    tint = appOrange4
                )
            }
        }

        // The 16dp padding applies to every section below, so all the text and cards share the
        // same side margins.
        Column(Modifier.padding(16.dp)) {
            Text(
                text = stringResource(id = R.string.promo_rally_details_title),
                color = appBlack3,
                fontSize = 28.sp,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                lineHeight = 32.sp
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(id = R.string.promo_rally_detail_descr),
                color = appBlack3,
                fontSize = 16.sp,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.4.sp
            )

            Spacer(modifier = Modifier.height(48.dp))

            Text(
                text = stringResource(id = R.string.promo_rally_details_prize_title),
                color = appBlack3,
                fontSize = 22.sp,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                lineHeight = 32.sp
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Fixed list of eleven prizes, rebuilt on each recomposition; the order here is the
            // order of the cards in the strip.
            val prizeList = listOf(
                PrizeModel(titleResId = R.string.prize_title_01, imageResId = R.drawable.prize_01),
                PrizeModel(titleResId = R.string.prize_title_02, imageResId = R.drawable.prize_02),
                PrizeModel(titleResId = R.string.prize_title_03, imageResId = R.drawable.prize_03),
                PrizeModel(titleResId = R.string.prize_title_04, imageResId = R.drawable.prize_04),
                PrizeModel(titleResId = R.string.prize_title_05, imageResId = R.drawable.prize_05),
                PrizeModel(titleResId = R.string.prize_title_06, imageResId = R.drawable.prize_06),
                PrizeModel(titleResId = R.string.prize_title_07, imageResId = R.drawable.prize_07),
                PrizeModel(titleResId = R.string.prize_title_08, imageResId = R.drawable.prize_08),
                PrizeModel(titleResId = R.string.prize_title_09, imageResId = R.drawable.prize_09),
                PrizeModel(titleResId = R.string.prize_title_10, imageResId = R.drawable.prize_10),
                PrizeModel(titleResId = R.string.prize_title_11, imageResId = R.drawable.prize_11),
            )
            // Scroll state shared by the prize row and HorizontalScrollBar, so the bar follows the
            // row's offset.
            val rowState = rememberScrollState()
            Column {

                // Measured row size, used by the scroll bar below
                var prizeListSize by remember { mutableStateOf(IntSize.Zero) }

                // The row scrolls sideways inside the vertically scrolling page. With 184dp cards
                // and 8dp gaps, the eleven cards span 11 × 184 + 10 × 8 = 2104dp of content.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rowState)
                        .onSizeChanged { prizeListSize = it },
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Cards are emitted eagerly in a plain Row, not a lazy list, so all eleven are
                    // composed at once.
                    prizeList.forEach { model ->
                        ListPrizeItem(
                            model = model
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
                // Takes the measured width in pixels, which stays 0 until the row has been laid
                // out for the first time.
                HorizontalScrollBar(rowState, prizeListSize.width)
            }

            Spacer(modifier = Modifier.height(48.dp))

            Text(
                text = stringResource(id = R.string.promo_rally_details_period_title),
                color = appBlack3,
                fontSize = 22.sp,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                lineHeight = 32.sp
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(id = R.string.promo_rally_details_period_descr),
                color = appBlack3,
                fontSize = 16.sp,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.4.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Two-by-two grid of period cards. In each row, two columns with weight 1 share the
            // width left after the 8dp spacer, so each gets (width − 8dp) / 2.
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Column(Modifier.weight(1f)) {
                        PeriodItem(
                            model = PeriodModel(
                                titleResId = R.string.period_title_1,
                                periodResId = R.string.period_1
                            )
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    Column(Modifier.weight(1f)) {
                        PeriodItem(
                            model = PeriodModel(
                                titleResId = R.string.period_title_2,
                                periodResId = R.string.period_2
                            )
                        )
                    }
                }
                // Vertical gap between the two grid rows, matching the 8dp horizontal gap between
                // columns.
                Spacer(Modifier.height(8.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    Column(Modifier.weight(1f)) {
                        PeriodItem(
                            model = PeriodModel(
                                titleResId = R.string.period_title_3,
                                periodResId = R.string.period_3
                            )
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    Column(Modifier.weight(1f)) {
                        PeriodItem(
                            model = PeriodModel(
                                titleResId = R.string.period_title_4,
                                periodResId = R.string.period_4
                            )
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(48.dp))

            Text(
                text = stringResource(id = R.string.promo_rally_detail_rule_title),
                color = appBlack3,
                fontSize = 22.sp,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                lineHeight = 32.sp
            )

            Spacer(modifier = Modifier.height(40.dp))

            // Two rule cards. Each one takes weight 1 in the row below, so adding a third would
            // narrow all of them.
            val rules = listOf(
                RuleModel(
                    imageResId = R.drawable.ic_rule_01,
                    titleResId = R.string.rule1_title,
                    messageResId = R.string.rule1_message
                ),
                RuleModel(
                    imageResId = R.drawable.ic_rule_02,
                    titleResId = R.string.rule2_title,
                    messageResId = R.string.rule2_message
                )
            )

            Column {
                // The RowScope is handed to ListRuleItem through this, because weight can only be
                // used inside a RowScope.
                Row(Modifier, Arrangement.Start) {
                    rules.forEach { rule ->
                        ListRuleItem(model = rule, rowScope = this)
                    }
                }
            }

            Spacer(modifier = Modifier.height(64.dp))

            // Button choice: not a stub session, demo registered and zero accounts gives
            // CreateRealAccount; not a stub session otherwise gives OpenAccount; a stub session
            // gives CreateAccount. The first and third cases share the same label.
            if (vm != null) {
                if (!vm.preferenceStorage.userSession.stub) {
                    if (vm.preferenceStorage.isDemoRegistered && vm.preferenceStorage.accountsCount == 0) {
                        StyledButton(
                            text = stringResource(id = R.string.promo_rally_details_registrate_account),
                            onClick = {
                                onNavigate?.invoke(PromoRallyDetailsNavigate.CreateRealAccount)
                            }
                        )
                    } else {
                        StyledButton(
                            text = stringResource(id = R.string.promo_rally_details_open_account),
                            onClick = {
                                onNavigate?.invoke(PromoRallyDetailsNavigate.OpenAccount)
                            }
                        )
                    }
                } else {
                    StyledButton(
                        text = stringResource(id = R.string.promo_rally_details_registrate_account),
                        onClick = {
                            onNavigate?.invoke(PromoRallyDetailsNavigate.CreateAccount)
                        }
                    )
                }
            }

        }
    }
}

/**
 * Fixed 184dp square prize card. After the 8dp padding on each side, 168dp is left; the image box
 * takes 70%, which is 117.6dp, and the text box fills the remaining 50.4dp.
 */
@Composable
fun ListPrizeItem(
    model: PrizeModel,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
            .width(184.dp)
            .height(184.dp),
        shape = RoundedCornerShape(12.dp),
        color = prizeCardBackground
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(8.dp)
        ) {
            // fillMaxHeight(0.7f) is a fraction of the padded card height, not of the screen.
            Box(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.7f)
            ) {

                Image(
                    modifier = Modifier
                        .align(Alignment.Center),
                    painter = painterResource(model.imageResId),
                    contentDescription = null
                )

            }
            // Inside a Column, fillMaxHeight here fills only the height the image box left over,
            // so the title is centred in the bottom part.
            Box(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.Center),
                    text = stringResource(id = model.titleResId),
                    color = appBlack3,
                    fontSize = 14.sp,
                    fontFamily = fontSfPro,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            }

        }
    }
}

/**
 * Preview pairs a prize title with a drawable from another module's R, so this preview depends on
 * that resource existing.
 */
@Preview
@Composable
fun testListPrizeItem() {
    ListPrizeItem(
        model = PrizeModel(
            titleResId = R.string.prize_title_01,
            imageResId = com.valvonix.R.drawable.bike
        )
    )
}

/**
 * Period card with a fixed 70dp height. The 12dp padding leaves 46dp for a 12sp title line, a 4dp
 * gap and a 19.6sp period line, so longer period strings can be cut off.
 */
@Composable
fun PeriodItem(
    model: PeriodModel
) {
    // fillMaxWidth fills whatever width the weighted grid column gives it.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp),
        shape = RoundedCornerShape(8.dp),
        color = appWhite
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(12.dp)
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.Start),
                text = stringResource(id = model.titleResId),
                color = appOrange4,
                fontSize = 12.sp,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 12.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier
                    .align(Alignment.Start),
                text = stringResource(id = model.periodResId),
                color = appBlack3,
                fontSize = 14.sp,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 19.6.sp
            )


        }
    }
}

@Preview
@Composable
fun testPeriodItem() {
    PeriodItem(
        model = PeriodModel(
            titleResId = R.string.period_title_1,
            periodResId = R.string.period_1
        )
    )
}

/**
 * Takes the caller's RowScope explicitly, so it can apply weight from outside the Row's content
 * lambda. It must be called inside a Row, and each call takes an equal share of the row.
 */
@Composable
fun ListRuleItem(
    model: RuleModel,
    modifier: Modifier = Modifier,
    rowScope: RowScope
) {
    // with(rowScope) brings RowScope.weight into scope for this Box's modifier.
    with(rowScope) {
        // Fixed 330dp cell; the 10dp start padding is applied to every card, including the first,
        // so the row starts 10dp in from its left edge.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 10.dp)
                .height(330.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The card starts 36dp below the top of the cell, which leaves room for the icon drawn
            // at the top-start corner to overlap its edge.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 36.dp, end = 0.dp, bottom = 0.dp)
                    .fillMaxHeight(),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 12.dp,
                    bottomEnd = 12.dp,
                    bottomStart = 12.dp
                ),
                color = appWhite
            ) {
                // The 40dp top padding pushes the title below the part of the icon that overlaps
                // the card.
                Column(
                    Modifier
                        .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.Start),
                        text = stringResource(id = model.titleResId),
                        color = appBlack3,
                        fontSize = 16.sp,
                        fontFamily = fontSfPro,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 20.sp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        modifier = Modifier
                            .align(Alignment.Start),
                        text = stringResource(id = model.messageResId),
                        color = appBlack3,
                        fontSize = 14.sp,
                        fontFamily = fontSfPro,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp
                    )
                    // The link row appears only when the model carries a link; a tap runs the
                    // link's own callback and navigates nowhere here.
                    if (model.link != null) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.Start)
                                .clickable { model.link.link() },
                            text = stringResource(id = model.link.titleResId),
                            color = appOrange4,
                            fontSize = 14.sp,
                            fontFamily = fontSfPro,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            lineHeight = 20.sp,
                            style = TextStyle(textDecoration = TextDecoration.Underline)
                        )
                    }
                }
            }
            // Declared after the Surface, so the icon is drawn on top of the card at the cell's
            // top-start corner.
            Image(
                modifier = Modifier
                    .align(Alignment.TopStart),
                painter = painterResource(model.imageResId),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Preview
@Composable
fun testScaffold() {
    MaterialTheme(
        colors = lightColors(
            background = grayWhiteBackground,
            surface = grayWhiteBackground
        )
    ) {

    }
}

/**
 * Draws text pushed down by y dp of top padding, with a minimum height of y dp. clickable comes
 * before padding in the chain, so the padded area also responds to clickFun, which does nothing by
 * default.
 */
@Composable
fun TextWithPos(
    content: String,
    modifier: Modifier,
    x: Int,
    y: Int,
    clickFun: () -> Unit = {}
) {
    // Example: y = 24 gives 24dp of empty space above the text, and the whole element is never
    // shorter than 24dp.
    Text(
        text = content,
        modifier = modifier
            .defaultMinSize(minHeight = y.dp)
            .clickable(onClick = clickFun)
            .padding(top = y.dp)
    )
}

/**
 * Modifier extension that paints a red vertical scrollbar along the right edge of a LazyList. The
 * thumb's position and length come from item counts in layoutInfo, not from pixel offsets.
 */
@Composable
fun Modifier.simpleVerticalScrollbar(
    state: LazyListState,
    width: Dp = 8.dp
): Modifier {
    // The animation lasts 150ms while a scroll is in progress and 500ms otherwise. The duration is
    // read on each recomposition, so a change applies to the next animation.
    val duration = if (state.isScrollInProgress) 150 else 500

    // The alpha animates toward 1, and the draw check below uses it to decide whether to paint.
    val alpha by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(durationMillis = duration)
    )

    // drawWithContent draws the list first and then the bar, so the bar sits on top of the items.
    return drawWithContent {
        drawContent()

        // Null when no items are visible, which also covers an empty list, so the let block below
        // never divides by a zero item count.
        val firstVisibleElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index

        if (state.isScrollInProgress || alpha > 0.0f) {
            firstVisibleElementIndex?.let {
                // Splits the component height evenly per item. Example: 1000px tall with 20 items
                // gives 50px per item.
                val elementHeight =
                    this.size.height / state.layoutInfo.totalItemsCount
                // Continuing the example: if the first visible index is 4, the thumb starts at 4 ×
                // 50 = 200px.
                val scrollbarOffsetY = firstVisibleElementIndex * elementHeight

                // Continuing the example: with 5 visible items, the thumb is 5 × 50 = 250px long.
                // Partly visible items count as whole items, so the thumb can be slightly too
                // long.
                val scrollbarHeight = state.layoutInfo.visibleItemsInfo.size * elementHeight

                // The thumb is width pixels wide, inset from the right edge by that same width and
                // faded by the animated alpha.
                drawRect(
                    color = Color.Red,
                    topLeft = Offset(this.size.width - width.toPx(), scrollbarOffsetY),
                    size = Size(width.toPx(), scrollbarHeight),
                    alpha = alpha
                )
            }
        }
    }
}
