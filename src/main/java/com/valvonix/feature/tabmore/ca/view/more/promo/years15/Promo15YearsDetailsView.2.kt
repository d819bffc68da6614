/*
 * Renders a promo details screen: a scrolling column with a banner image, a title, a rules heading
 * and a numbered rules text, followed by a bottom action button that sits outside the scroll area.
 * The rules text is built from string resources in which a placeholder marker is replaced by a
 * separately loaded value shown in bold. Navigation leaves the screen only through the optional
 * onNavigate callback. The view model is read only to choose which button to show. The preview
 * passes no view model and no callback, so it renders no button.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.years15

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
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
 * Preview entry that passes null for both parameters, so the back button does nothing and the
 * button box stays empty.
 */
@Preview(showBackground = true, locale = "en")
@Composable
fun testScaffold() {
    Surface(
        content = {
            Scaffold(vm = null, onNavigate = null)
        }
    )
}

/**
 * Builds the whole screen from vm and onNavigate. Both may be null, and each click handler calls
 * onNavigate with a Promo15YearsDetailsNavigate value only when the callback is present.
 */
@Composable
fun Scaffold(vm: Promo15YearsDetailsViewVm?, onNavigate: ((Promo15YearsDetailsNavigate) -> Unit)?) {
    Column(modifier = Modifier) {
        // weight(1f) gives this scrolling column all the height the outer column leaves after the
        // spacers and the button, so the button stays at the bottom while the content scrolls.
        Column(
            modifier = Modifier
                .background(color = mainWhite)
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = backgroundPromoBanner2)
            ) {
                // Scaled to full width with its height following the drawable's aspect ratio, and
                // anchored to the bottom of the banner box.
                Image(
                    painter = painterResource(id = com.valvonix.R.drawable.promo_15_years_big),
                    contentDescription = null,
                    modifier = Modifier
                        .align(alignment = Alignment.BottomCenter)
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                // Declared after the image so it is drawn on top of it, in the box's default
                // top-start corner.
                IconButton(
                    onClick = { onNavigate?.invoke(Promo15YearsDetailsNavigate.Back) },
                    content = {
                        Icon(painterResource(com.valvonix.R.drawable.ic_arrow_left), "Back", tint = AppWhite)
                    }
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.promo_15_years_details_title),
                    color = appBlack3,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSfPro,
                    textAlign = TextAlign.Start,
                    lineHeight = 32.sp
                )

                Spacer(modifier = Modifier.height(height = 32.dp))

                Text(
                    text = stringResource(id = R.string.promo_15_years_details_rule_title),
                    color = appBlack3,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSfPro,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp
                )

                Spacer(modifier = Modifier.height(height = 24.dp))

                Text(
                    text = buildAnnotatedString {
                        val text1 = stringResource(id = R.string.promo_15_years_details_rule_paragraph1)
                        val text1Sum = stringResource(id = R.string.promo_15_years_details_rule_paragraph1_sum)
                        val text2 = stringResource(id = R.string.promo_15_years_details_rule_paragraph2)
                        val text2Lot = stringResource(id = R.string.promo_15_years_details_rule_paragraph2_lot)
                        val text3 = stringResource(id = R.string.promo_15_years_details_rule_paragraph3)
                        val text3Max = stringResource(id = R.string.promo_15_years_details_rule_paragraph3_max)

                        val text4 = stringResource(id = R.string.promo_15_years_details_rule_end)
                        val text4Date = stringResource(id = R.string.promo_15_years_details_rule_end_date)

                        // Each rule text holds a placeholder (##SUM##, ##LOT##, ##MAX##, ##DATE##) replaced by its value in bold
                        append(buildAnnotatedString {
                            // The hanging indent keeps the wrapped lines of an item 16sp in from
                            // the number prefix on its first line.
                            withStyle(style = ParagraphStyle(textIndent = TextIndent(firstLine = 0.sp, restLine = 16.sp))) {
                                append("1. ")
                                // Splits the text into the part before the marker, the bold value
                                // and the part after it. "##SUM##" is 7 characters, so for "Pay
                                // ##SUM## now" the marker starts at index 4, giving "Pay " and,
                                // from index 11, " now". Only the first marker is replaced. A
                                // string without the marker makes indexOf return -1, and
                                // substring(0, -1) then throws.
                                append(text1.substring(0, text1.indexOf("##SUM##")))
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(text1Sum)
                                }
                                append(text1.substring(text1.indexOf("##SUM##") + 7))
                                append("\n")
                            }
                        })

                        append(buildAnnotatedString {
                            withStyle(style = ParagraphStyle(textIndent = TextIndent(firstLine = 0.sp, restLine = 16.sp))) {
                                append("2. ")
                                append(text2.substring(0, text2.indexOf("##LOT##")))
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(text2Lot)
                                }
                                append(text2.substring(text2.indexOf("##LOT##") + 7))
                                // The line break ends this item inside its paragraph before the
                                // next numbered item is appended.
                                append("\n")
                            }
                        })

                        append(buildAnnotatedString {
                            withStyle(style = ParagraphStyle(textIndent = TextIndent(firstLine = 0.sp, restLine = 16.sp))) {
                                append("3. ")
                                // Same split as the first item with the 7-character "##MAX##"
                                // marker, so the resource must contain it.
                                append(text3.substring(0, text3.indexOf("##MAX##")))
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(text3Max)
                                }
                                append(text3.substring(text3.indexOf("##MAX##") + 7))
                                append("\n")
                            }
                        })

                        // The closing line gets no number, no indent and no trailing line break.
                        // "##DATE##" is 8 characters, which is why the offset below is +8 rather
                        // than +7.
                        append(text4.substring(0, text4.indexOf("##DATE##")))
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(text4Date)
                        }
                        append(text4.substring(text4.indexOf("##DATE##") + 8))
                    },
                    color = appBlack3,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSfPro,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.4.sp
                )

                // Space after the last rules line, at the end of the scrolled content.
                Spacer(modifier = Modifier.height(height = 40.dp))
            }
        }

        // Fixed gap between the scroll area and the button; it sits outside the scroll, so it
        // never moves.
        Spacer(modifier = Modifier.height(height = 16.dp))

        Box(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp)
        ) {
            // No button appears at all when vm is null. Inside apply, this is vm, so the checks
            // below read its fields.
            vm.takeIf { it != null }?.apply {
                // apply returns vm itself, which is non-null, so the registration button after ?:
                // appears only when isUserAuthorized is false.
                takeIf { isUserAuthorized }?.apply {
                    // An authorized, verified user gets the open-account button. StyledButton
                    // returns Unit, which is non-null, so the run after ?: executes only when
                    // isUserVerify is false and shows the verification button instead.
                    takeIf { isUserVerify }
                        ?.run {
                            StyledButton(
                                text = stringResource(id = R.string.promo_rally_details_open_account),
                                onClick = { onNavigate?.invoke(Promo15YearsDetailsNavigate.OpenAccount) }
                            )
                        }
                        ?: run {
                            StyledButton(
                                text = stringResource(id = com.valvonix.R.string.bonus_banner_complete_verification),
                                onClick = { onNavigate?.invoke(Promo15YearsDetailsNavigate.OpenVerification) }
                            )
                        }
                }
                    ?: StyledButton(
                        text = stringResource(id = R.string.promo_15_years_details_registrate_account),
                        onClick = { onNavigate?.invoke(Promo15YearsDetailsNavigate.OpenRegistration) }
                    )
            }
        }

        // Bottom margin below the button, matching the 16dp gap above it.
        Spacer(modifier = Modifier.height(height = 16.dp))
    }
}
