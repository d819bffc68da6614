/*
 * Renders a promotion details screen in Jetpack Compose: a scrollable area holding a banner with a
 * back button, two headings, a rules heading and a numbered rules text, followed by one action
 * button pinned below it. The rules text is assembled from string resources, and a bold value is
 * spliced into each placeholder. The view model supplies only two flags, which pick the button.
 * Every user action is reported through the onNavigate callback as a NewPromoDetailsNavigate
 * value, so this code holds no state of its own apart from the scroll position.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.promoApplesInSnow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.feature.tabmore.R
import com.valvonix.resource.ui.theme.AppWhite
import com.valvonix.resource.ui.theme.appBlack3
import com.valvonix.resource.ui.theme.backgroundPromoBanner2
import com.valvonix.resource.ui.theme.mainWhite
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.view.StyledButton

/**
 * Preview-style entry point that passes null for both arguments, so the bottom button is not drawn
 * and the back button does nothing.
 */
@Composable
fun testScaffold() {
    Surface {
        Scaffold(null, null)
    }
}

/**
 * Both arguments are nullable: with a null vm no action button is shown, and with a null
 * onNavigate every click is silently ignored through the safe call.
 */
@Composable
fun Scaffold(vm: PromoDetailsApplesInSnowVm?, onNavigate: ((NewPromoDetailsNavigate) -> Unit)?) {
    Column {
        // weight(1f) makes this scrollable part take all height the outer Column has left after
        // the bottom spacers and button, which keeps the button fixed at the bottom while the
        // content scrolls.
        Column(
            modifier = Modifier.background(mainWhite).weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center
        ) {
            // The Box stacks its children in order, so the IconButton declared after the image is
            // drawn on top of it, at the Box's default top-start position.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundPromoBanner2)
            ) {
                // Decorative banner with no content description, scaled to the full width and
                // anchored to the bottom edge of the coloured box.
                Image(
                    painter = painterResource(R.drawable.device_big),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
                // Uses the arrow drawable from com.valvonix.R rather than the feature's own R, and
                // tints it white so it shows over the banner.
                IconButton(
                    onClick = {
                        onNavigate?.invoke(NewPromoDetailsNavigate.Back)
                    },
                    content = {
                        Icon(
                            painterResource(com.valvonix.R.drawable.ic_arrow_left),
                            contentDescription = "Back",
                            tint = AppWhite,
                        )
                    }
                )
            }

            // Side padding of 16 dp matches the padding of the bottom button box, so the text and
            // the button line up.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.promo_new_year_details_title),
                    color = appBlack3,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSfPro,
                    textAlign = TextAlign.Start,
                    lineHeight = 32.sp,
                )

                Text(
                    text = stringResource(R.string.promo_new_year_details_second_title),
                    color = appBlack3,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSfPro,
                    textAlign = TextAlign.Start,
                    lineHeight = 32.sp,
                )

                // Fixed gaps of 32, 24 and 40 dp separate the headings, the rules and the end of
                // the scrollable area.
                Spacer(Modifier.height(32.dp))

                Text(
                    text = stringResource(R.string.promo_15_years_details_rule_title),
                    color = appBlack3,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSfPro,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp,
                )

                Spacer(Modifier.height(24.dp))

                // Each paragraph string is expected to contain exactly its marker; indexOf returns
                // -1 when the marker is missing, and substring(0, -1) then throws, which would
                // crash the composition.
                val rule15YearsParagraph1: String = stringResource(R.string.promo_15_years_details_rule_paragraph1)
                val newYearParagraph1Sum: String = stringResource(R.string.promo_new_year_details_rule_paragraph1_sum)
                val rule15YearsParagraph2: String = stringResource(R.string.promo_15_years_details_rule_paragraph2)
                val newYearParagraph2Lot: String = stringResource(R.string.promo_new_year_details_rule_paragraph2_lot)
                val rule15YearsParagraph3: String = stringResource(R.string.promo_15_years_details_rule_paragraph3)
                val rule15YearsParagraph3Max: String = stringResource(R.string.promo_15_years_details_rule_paragraph3_max)
                val newYearRuleEnd: String = stringResource(R.string.promo_new_year_details_rule_end)

                // Each numbered rule replaces its placeholder (##SUM##, ##LOT##, ##MAX##) with a bold value
                val rulesText: AnnotatedString = buildAnnotatedString {
                    // First line not indented, following lines indented by 16 sp, so a wrapped
                    // rule line is set to the right of its number rather than under it.
                    val indent = TextIndent(0.sp, 16.sp)

                    append(
                        buildAnnotatedString {
                            withStyle(
                                style = ParagraphStyle(
                                    textIndent = indent
                                )
                            ) {
                                append("1. ")
                                // The text before the first marker is kept, the bold value is
                                // inserted, and the rest follows; for "Deposit ##SUM## now"
                                // indexOf gives 8, the prefix is "Deposit " and substring(8 + 7 =
                                // 15) gives " now".
                                append(rule15YearsParagraph1.substring(0, rule15YearsParagraph1.indexOf("##SUM##")))
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(newYearParagraph1Sum)
                                }
                                // The 7 is the length of the seven-character marker, so the marker
                                // itself is dropped; only its first occurrence is replaced.
                                append(rule15YearsParagraph1.substring(rule15YearsParagraph1.indexOf("##SUM##") + 7))
                                append("\n")
                            }
                        }
                    )

                    // Same splice as rule 1, using the ##LOT## marker and the lot value.
                    append(
                        buildAnnotatedString {
                            withStyle(
                                style = ParagraphStyle(
                                    textIndent = indent
                                )
                            ) {
                                append("2. ")
                                append(rule15YearsParagraph2.substring(0, rule15YearsParagraph2.indexOf("##LOT##")))
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(newYearParagraph2Lot)
                                }
                                append(rule15YearsParagraph2.substring(rule15YearsParagraph2.indexOf("##LOT##") + 7))
                                append("\n")
                            }
                        }
                    )

                    // Same splice again with ##MAX##, its bold value coming from the 15-years
                    // resource set.
                    append(
                        buildAnnotatedString {
                            withStyle(
                                style = ParagraphStyle(
                                    textIndent = indent
                                )
                            ) {
                                append("3. ")
                                append(rule15YearsParagraph3.substring(0, rule15YearsParagraph3.indexOf("##MAX##")))
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(rule15YearsParagraph3Max)
                                }
                                append(rule15YearsParagraph3.substring(rule15YearsParagraph3.indexOf("##MAX##") + 7))
                                append("\n")
                            }
                        }
                    )

                    // The closing text is appended outside any ParagraphStyle, so it gets no
                    // hanging indent and no number.
                    append(newYearRuleEnd)
                }

                // Normal weight is the base style here, and the SpanStyle ranges inside rulesText
                // turn only the spliced values bold.
                Text(
                    text = rulesText,
                    color = appBlack3,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSfPro,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.4.sp
                )

                Spacer(Modifier.height(40.dp))
            }
        }

        // Spacing outside the scrollable Column, so it stays visible whatever the scroll position.
        Spacer(Modifier.height(16.dp))

        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
        ) {
            // With a null vm the Box stays empty, but it and both 16 dp spacers are still laid
            // out.
            vm?.let {
                // Unauthorized users get the registration button whatever the verification flag
                // says; that flag is read only once the user is authorized.
                if (it.isUserAuthorized) {
                    // Authorized and verified users can open an account; authorized but unverified
                    // users are sent to verification first.
                    if (it.isUserVerify) {
                        StyledButton(
                            text = stringResource(R.string.promo_rally_details_open_account),
                            onClick = {
                                onNavigate?.invoke(NewPromoDetailsNavigate.OpenAccount)
                            },
                        )
                    } else {
                        StyledButton(
                            text = stringResource(com.valvonix.R.string.bonus_banner_complete_verification),
                            onClick = {
                                onNavigate?.invoke(NewPromoDetailsNavigate.OpenVerification)
                            },
                        )
                    }
                } else {
                    StyledButton(
                        text = stringResource(R.string.promo_15_years_details_registrate_account),
                        onClick = {
                            onNavigate?.invoke(NewPromoDetailsNavigate.OpenRegistration)
                        },
                    )
                }
            }
        }

        // Bottom margin under the button, matching the 16 dp gap above it.
        Spacer(Modifier.height(16.dp))
    }
}
