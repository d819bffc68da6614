/*
 * Draws a fixed-height orange card with a check icon, a two-part message and a rounded tab on the
 * right that holds an arrow. AccVerificationBanner supplies the card, its height, shape and tap
 * handling, then delegates all content to AccVerificationBannerInner. The inner composable reads
 * string resources through the current context and builds a styled text from the model's current
 * and maximum step.
 */
package com.valvonix.account.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.account.R
import com.valvonix.core.util.ext.formattedStrings
import com.valvonix.core.util.ext.strings
import com.valvonix.resource.ui.theme.appOrange10
import com.valvonix.resource.ui.theme.orange20
import com.valvonix.uikit.old.typography
import com.valvonix.uikit.theme.mainDark

import kotlinx.coroutines.launch

/**
 * Fixed banner height applied to the card; the right-hand tab below is 80dp, taller than this
 * value.
 */
val accVerificationBannerHeight = 64.dp

/**
 * Tapping launches onClick in a coroutine; when onClick is null the card still reacts to taps but
 * the coroutine does nothing.
 */
@ExperimentalMaterialApi
@Composable
fun AccVerificationBanner(
    modifier: Modifier,
    model: AccVerificationBannerModel,
    onClick: (() -> Unit)? = null
) {
    // The scope is tied to this composition, so a launched onClick coroutine is cancelled once the
    // banner leaves composition.
    val scope = rememberCoroutineScope()
    // The caller's modifier is applied first and the height is chained after it.
    Card(
        onClick = { scope.launch { onClick?.invoke() } },
        modifier = modifier
            .height(accVerificationBannerHeight),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = appOrange10,
        elevation = 0.dp,
    ) {
        // Only the model is passed down; taps are handled by the card, not by the inner content.
        AccVerificationBannerInner(
            model = model,
        )
    }
}

@Composable
fun AccVerificationBannerInner(model: AccVerificationBannerModel) {
    // The context is needed to resolve the prompt and the step-counter format through the strings
    // and formattedStrings helpers.
    val context = LocalContext.current
    Box(
        Modifier
    ) {

        // The row has no end padding because the text reserves its own 60dp on the right for the
        // arrow tab.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .align(alignment = Alignment.CenterStart)
                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The icon overrides the row's Top alignment so that it sits vertically centred.
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .align(alignment = Alignment.CenterVertically),
            )

            // Two spans: the prompt in normal weight, followed by the step counter in bold.
            val annotatedString = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append(context.strings[R.string.verify_data_to_work_with_accounts_format])
                }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // Both steps are turned into strings before formatting: with currentStep 2 and
                    // maxStep 5 the format resource receives "2" and "5", and the result is
                    // prefixed with a space that separates it from the prompt.
                    append(
                        " ${
                            context.formattedStrings[R.string.number_of_steps_format](
                                arrayOf(
                                    model.currentStep.toString(),
                                    model.maxStep.toString()
                                )
                            )
                        }"
                    )
                }
            }

            // The 60dp end padding equals the tab's width, so the message does not run underneath
            // the arrow.
            Text(
                text = annotatedString,
                modifier = Modifier
                    .padding(start = 8.dp, end = 60.dp)
                    .align(alignment = Alignment.CenterVertically),
                color = mainDark,
                lineHeight = 20.sp,
                style = typography.overline,
            )
        }

        // Rounded tab on the right edge holding the arrow icon
        Box(
            modifier = Modifier
                .height(80.dp)
                .width(60.dp)
                .align(alignment = Alignment.CenterEnd)
                .background(
                    orange20,
                    shape = RoundedCornerShape(
                        topStart = 80.dp,
                        topEnd = 0.dp,
                        bottomStart = 80.dp,
                        bottomEnd = 0.dp
                    )
                ),
        ) {

            // The arrow is centred in the tab and, like the check icon, has no content
            // description.
            Image(
                painter = painterResource(id = R.drawable.ic_row_end),
                contentDescription = null,
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .align(alignment = Alignment.Center),
            )
        }

    }
}
