/*
 * Renders the gold loyalty status screen in Jetpack Compose: one scrolling column with a header
 * image and back arrow, a progress card built from the user's profile, a fixed list of six benefit
 * cards and a link to the terms. GoldStateContent is the entry point and hands the profile State
 * to GoldGetStateBanner. The banner reads that State and derives a headline, an optional expiry
 * line and two LineProgress bars from its attributes. While the State holds null, the headline and
 * both bars are covered by fading placeholders. ListStatusGold and GoldStateContentInnerCard take
 * no profile data, so they draw the same content on every composition.
 */
package com.valvonix.feature.gold_state.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.api.domain.server.user.profile.response.UserProfileResp
import com.valvonix.core.util.ext.separateAmount
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.toDateYyyyMmDd
import com.valvonix.feature.common.util.toTxtDate
import com.valvonix.feature.gold_state.R
import com.valvonix.resource.ui.theme.blackGray1
import com.valvonix.resource.ui.theme.blackGray2
import com.valvonix.resource.ui.theme.blackGray3
import com.valvonix.resource.ui.theme.blackGray4
import com.valvonix.resource.ui.theme.dark50
import com.valvonix.resource.ui.theme.gold101
import com.valvonix.resource.ui.theme.gold104
import com.valvonix.resource.ui.theme.mainBlue
import com.valvonix.resource.ui.theme.mainWhite
import com.valvonix.resource.ui.theme.shapes
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.theme.button
import com.valvonix.uikit.theme.header01
import com.valvonix.uikit.theme.paragraph02
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder
import java.util.Date

/**
 * Entry composable. The profile is passed on as a State rather than its value, so it is read
 * inside GoldGetStateBanner. onBack defaults to null, and then tapping the arrow does nothing.
 */
@Composable
fun GoldStateContent(stateUserProfileData: State<UserProfileResp.UserProfileData?>, onBack: (() -> Unit)? = null) {
    // Captured here because the terms link's click lambda runs outside composition and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(blackGray3)
    ) {
        // The whole page scrolls as one column, and its scroll position is remembered across
        // recompositions.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // The Box stacks the back arrow over the hero image. The image fills the width and
            // keeps its aspect ratio, so the image alone sets the height.
            Box(
                modifier = Modifier
            ) {
                Image(
                    painter = painterResource(id = com.valvonix.feature.gold_state.R.drawable.ic_gold_state_big),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )


                // Aligned to the image's top-start corner, with a 32dp square tap target.
                Image(
                    painter = painterResource(id = com.valvonix.feature.gold_state.R.drawable.ic_arrow_left),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 16.dp, top = 24.dp)
                        .width(32.dp)
                        .height(32.dp)
                        .clickable {
                            onBack?.invoke()
                        },
                    contentScale = ContentScale.FillWidth
                )
            }

            Spacer(modifier = Modifier.height(22.dp))

            Text(
                text = stringResource(com.valvonix.feature.gold_state.R.string.gold_status_privilege),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = header01,
                color = mainWhite
            )

            Spacer(modifier = Modifier.height(24.dp))

            // card
            GoldGetStateBanner(stateUserProfileData)

            Spacer(modifier = Modifier.height(56.dp))

            Text(
                text = stringResource(com.valvonix.feature.gold_state.R.string.gold_status_is),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = header01,
                color = mainWhite
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Emits six fixed cards, each followed by a 16dp spacer, so no extra gap is added
            // before the terms link.
            ListStatusGold()

            Text(
                text = stringResource(com.valvonix.feature.gold_state.R.string.all_terms),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 32.dp)
                    .align(Alignment.Start)
                    .clickable {
                        // The URL comes from a string resource and is looked up only at click
                        // time. It is then handed to Utils.openExternalWebPage.
                        val url = context.getString(com.valvonix.feature.gold_state.R.string.regulations_for_obtaining_gold_status)
                        Utils.openExternalWebPage(context, url)
                    },
                color = mainBlue,
                style = button
            )

        }
    }
}

/**
 * Progress card. Everything it shows is derived from the profile attributes. A null state or null
 * attributes fall back to the non-gold text and zero progress.
 */
@Composable
private fun GoldGetStateBanner(stateUserProfileData: State<UserProfileResp.UserProfileData?>) {
    val attributes = stateUserProfileData.value?.attributes
    // Exact, case-sensitive match against "gold". A null profile or null status gives false.
    val isGoldStatus =
        attributes?.loyaltyStatus == "gold"


    Card(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 8.dp
        ),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = blackGray1,
        elevation = 10.dp
    ) {
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 24.dp,
            )
        ) {
            // Gold users see the renewal headline and everyone else the "getting status" one. The
            // latter is also what sits under the placeholder while the profile is loading.
            Text(
                text = stringResource(
                    if (isGoldStatus) com.valvonix.feature.gold_state.R.string.before_status_renewal
                    else com.valvonix.feature.gold_state.R.string.before_getting_status
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .placeholder(
                        visible = stateUserProfileData.value == null,
                        color = blackGray4,
                        shape = shapes.medium,
                        highlight = PlaceholderHighlight.fade(highlightColor = blackGray2)
                    ),
                textAlign = TextAlign.Start,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp,
                lineHeight = 24.sp,
                color = mainWhite,
            )

            // Epoch milliseconds of the assignment date. This is non-null only for gold users
            // whose date converts; otherwise the expiry line is skipped.
            val greedDate =
                if (isGoldStatus) attributes?.goldDateOfAssignment?.toDateYyyyMmDd()
                    ?.time else null
            if (greedDate != null) {
                // 15552000000 ms equals 180 × 86,400,000 ms. The shown date is therefore exactly
                // 180 × 24 hours after the assignment instant.
                val until180days = Date(greedDate + 15552000000).toTxtDate()
                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(
                        com.valvonix.feature.gold_state.R.string.gold_status_is_granted_for,
                        until180days
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    style = paragraph02,
                    color = dark50
                )
            }
            // This spacer is always present, whether or not the expiry line was drawn.
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(com.valvonix.feature.gold_state.R.string.gold_status_equity),
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                color = mainWhite,
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Missing equity counts as 0, so the bar shows as empty rather than being hidden.
            val goldEquity = stateUserProfileData.value?.attributes?.goldEquity ?: 0L
            // A fixed equity target; unlike the volume bar, it is not read from the profile.
            val goldMinEquity = 20000L

            LineProgress(
                modifier = Modifier.placeholder(
                    visible = stateUserProfileData.value == null,
                    color = blackGray4,
                    shape = shapes.medium,
                    highlight = PlaceholderHighlight.fade(highlightColor = blackGray2)
                ),
                first = if (goldEquity < goldMinEquity) "$" + goldEquity.toString()
                    .separateAmount(3) else "",
                second = "$" + goldMinEquity.toString().separateAmount(3),
                percent = goldEquity / (goldMinEquity / 100f) / 100f
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(com.valvonix.feature.gold_state.R.string.gold_status_lot),
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                color = mainWhite,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Volume falls back to 0 and the target to goldMaxVolume, or 150 when that is absent.
            val goldVolume = stateUserProfileData.value?.attributes?.goldVolume ?: 0L
            val goldMinVolume = stateUserProfileData.value?.attributes?.goldMaxVolume ?: 150L

            LineProgress(
                modifier = Modifier.placeholder(
                    visible = stateUserProfileData.value == null,
                    color = blackGray4,
                    shape = shapes.medium,
                    highlight = PlaceholderHighlight.fade(highlightColor = blackGray2)
                ),
                first = if (goldVolume < goldMinVolume) goldVolume.toString() else "",
                second = goldMinVolume.toString(),
                percent = goldVolume / (goldMinVolume / 100f) / 100f
            )
        }
    }
}

/**
 * Draws a 24dp rounded track with a gold gradient fill and two labels on top. percent is passed
 * straight to fillMaxWidth as the fill's share of the track width, so 0.25 fills a quarter of it.
 */
@Composable
fun LineProgress(
    modifier: Modifier,
    first: String,
    second: String,
    percent: Float
) {
    Box(
        modifier = modifier
    ) {
        // track
        Card(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = blackGray2,
            elevation = 10.dp
        ) {
            // This inner Box lets the fill and both labels be aligned independently inside the
            // track. The fill is declared first, so the text draws over it.
            Box(
                modifier = Modifier
            ) {
                // progress
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .fillMaxWidth(percent)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    gold104,
                                    gold101
                                )
                            ), shape = RoundedCornerShape(12.dp)
                        )
                        .align(Alignment.CenterStart)
                )

                // first sits 12dp from the left edge, over the filled part when there is progress.
                // An empty string shows nothing.
                Text(
                    text = first,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .align(Alignment.CenterStart),
                    textAlign = TextAlign.Start,
                    fontFamily = fontSfPro,
                    fontWeight = FontWeight.Normal,
                    fontSize = 13.sp,
                    lineHeight = 15.sp,
                    color = mainWhite,
                )

                // second is pinned 12dp from the right end. The Text wraps its content, so
                // textAlign does not move it.
                Text(
                    text = second,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .align(Alignment.CenterEnd),
                    textAlign = TextAlign.Start,
                    fontFamily = fontSfPro,
                    fontWeight = FontWeight.Normal,
                    fontSize = 13.sp,
                    lineHeight = 15.sp,
                    color = mainWhite,
                )
            }
        }
    }
}

/**
 * Emits its cards directly into the caller's Column and has no layout of its own. Order and
 * spacing come only from the sequence of calls.
 */
@Composable
private fun ListStatusGold() {

    // card 1
    GoldStateContentInnerCard(
        stringResource(com.valvonix.feature.gold_state.R.string.personal_manager),
        stringResource(com.valvonix.feature.gold_state.R.string.personalized_service_advice_in_any_situation),
        painterResource(id = com.valvonix.feature.gold_state.R.drawable.ic_user_support_white),
    )

    Spacer(modifier = Modifier.height(16.dp))

    // card 2
    GoldStateContentInnerCard(
        stringResource(com.valvonix.feature.gold_state.R.string.more_trading_bonuses),
        stringResource(R.string.trade_and_get_more_bonus_funds),
        painterResource(id = com.valvonix.feature.gold_state.R.drawable.ic_row_up_white),
    )

    Spacer(modifier = Modifier.height(16.dp))

    // card 3
    GoldStateContentInnerCard(
        stringResource(com.valvonix.feature.gold_state.R.string.priority_service),
        stringResource(com.valvonix.feature.gold_state.R.string.withdraw_your_profits_faster),
        painterResource(id = com.valvonix.feature.gold_state.R.drawable.ic_star_white),
    )

    Spacer(modifier = Modifier.height(16.dp))

    // card 4
    GoldStateContentInnerCard(
        stringResource(com.valvonix.feature.gold_state.R.string.minus_percent_on_swaps),
        stringResource(com.valvonix.feature.gold_state.R.string.save_on_your_trading_fees),
        painterResource(id = com.valvonix.feature.gold_state.R.drawable.ic_down_rates),
    )

    Spacer(modifier = Modifier.height(16.dp))

    // card 5
    GoldStateContentInnerCard(
        stringResource(com.valvonix.feature.gold_state.R.string.vip_market_analysis),
        stringResource(com.valvonix.feature.gold_state.R.string.most_analysis_and_trading_insights),
        painterResource(id = com.valvonix.feature.gold_state.R.drawable.ic_analytics),
    )

    Spacer(modifier = Modifier.height(16.dp))

    // card 6
    GoldStateContentInnerCard(
        stringResource(com.valvonix.feature.gold_state.R.string.unique_personal_area),
        stringResource(com.valvonix.feature.gold_state.R.string.unique_personal_area_description),
        painterResource(id = com.valvonix.feature.gold_state.R.drawable.ic_color_palette),
    )

    Spacer(modifier = Modifier.height(16.dp))

}

/**
 * One benefit card: the title and icon share a row, and the description sits below them.
 */
@Composable
private fun GoldStateContentInnerCard(title: String, description: String, icon: Painter) {
    Card(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp
        ),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = blackGray1,
        elevation = 10.dp
    ) {
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 16.dp,
            )
        ) {
            Row(
                modifier = Modifier
            ) {
                // Weights 2 and 1 split the width left after the fixed 40dp icon. The title gets
                // two thirds of it and the spacer one third.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(2F),
                    textAlign = TextAlign.Start,
                    fontFamily = fontSfPro,
                    fontWeight = FontWeight.Bold,
                    fontSize = 22.sp,
                    lineHeight = 24.sp,
                    color = mainWhite,
                )

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1F)
                )

                // The radial gradient is centred at (70, 40) px with a 50 px radius. A 40dp corner
                // radius on a 40dp box clips it to a circle. ContentScale.Inside draws the icon at
                // its own size and only scales it down when it is larger.
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .width(40.dp)
                        .height(40.dp)
                        .background(
                            brush = Brush.radialGradient(
                                listOf(gold101, gold104),
                                Offset(70F, 40F),
                                50F
                            ), shape = RoundedCornerShape(40.dp)
                        ),
                    contentScale = ContentScale.Inside
                )
            }

            // Its 16dp bottom padding adds to the column's own 16dp, leaving 32dp below the
            // description.
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 16.dp
                    ),
                textAlign = TextAlign.Start,
                fontFamily = fontSfPro,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                color = mainWhite,
            )
        }
    }
}
