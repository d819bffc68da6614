/*
 * Renders a promotional banner with a blue gradient background, a picture on the right, a title,
 * an optional subtitle and an optional BannerCloseIcon. BannerApplesInSnow wraps the inner content
 * in PromoBannerCard and routes taps through a coroutine scope. BannerApplesInSnowInner draws the
 * content from a PromoBanner15YearsModel. The two test functions feed one fixed sample model to
 * each composable.
 */
package com.valvonix.feature.common.presentation.tabmore.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.feature.common.ca.domain.model.PromoBanner15YearsModel
import com.valvonix.resource.R
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.theme.mainWhite

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun BannerApplesInSnow(
    modifier: Modifier,
    model: PromoBanner15YearsModel,
    scope: CoroutineScope? = null,
    onClick: (() -> Unit)? = null,
    onHiddenClick: (() -> Unit)? = null,
) {
    PromoBannerCard(
        modifier,
        0.dp,
        // The click is only dispatched when a scope is provided
        onClick = {
            scope?.launch {
                // onClick runs inside the launched coroutine, so it executes on the scope's
                // dispatcher rather than directly in the tap handler; a null onClick makes that
                // coroutine do nothing.
                onClick?.invoke()
            }
        },
    ) {
        // onHiddenClick goes straight to the inner content without passing through the scope, so
        // the hide action still fires when scope is null.
        BannerApplesInSnowInner(
            model = model,
            onHiddenClick = onHiddenClick,
        )
    }
}

/**
 * Both test composables share this sample model, and its non-empty subTitle exercises the subtitle
 * branch.
 */
val testModel = PromoBanner15YearsModel(
    title = "15 years of trust with Northwind Trading",
    subTitle = "Earn and get prizes",
)

@ExperimentalMaterialApi
@Composable
fun testBannerApplesInSnow() {
    // No scope, onClick or onHiddenClick is passed, so taps on this sample do nothing and no close
    // icon is drawn.
    BannerApplesInSnow(
        modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
        model = testModel,
    )
}

@Composable
fun BannerApplesInSnowInner(
    model: PromoBanner15YearsModel,
    onHiddenClick: (() -> Unit)? = null,
) {
    // Brush.linearGradient with no offsets spreads these two colors from the Box's top-left corner
    // to its bottom-right corner.
    val colors = listOf(Color(0xFF56CCF2), Color(0xFF2F80ED))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp)
            .background(
                brush = Brush.linearGradient(
                    colors = colors
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // The picture is declared first in the Box, so the close icon and text declared after it
        // paint on top of it.
        Image(
            painter = painterResource(id = R.drawable.banner_apples_in_snow),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd)
        )
        if (onHiddenClick != null) {
            BannerCloseIcon(
                onClick = onHiddenClick,
            )
        }
        // The 100.dp end padding keeps the text off the right side, where the picture is aligned,
        // so long titles wrap before reaching it.
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 100.dp,
                    bottom = 0.dp
                )
                .align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = model.title,
                color = mainWhite,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp,
            )
            // An empty subtitle drops both the spacer and the second Text, leaving the title
            // alone, vertically centered.
            if (model.subTitle.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = model.subTitle,
                    color = mainWhite,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSfPro,
                    textAlign = TextAlign.Start,
                    lineHeight = 14.sp,
                )
            }
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun testPromoBanner15YearsInner() {
    // Shows the inner content without the card wrapper and without a close icon.
    BannerApplesInSnowInner(
        model = testModel,
    )
}
