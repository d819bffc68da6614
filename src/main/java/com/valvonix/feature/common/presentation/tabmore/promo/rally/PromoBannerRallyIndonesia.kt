/*
 * Renders a promotional banner from a PromoBannerRallyIndonesiaModel, showing a title, an optional
 * subtitle and two right-aligned images over a background. The outer composable wraps the inner
 * content in PromoBannerCard and turns a card click into a coroutine launch on the caller's scope.
 * The inner composable stacks the Box children in declaration order. A close icon is added only
 * when a hide callback is passed. Two parameterless functions call these composables with fixed
 * sample models.
 */
package com.valvonix.feature.common.presentation.tabmore.promo.rally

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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.feature.common.ca.domain.model.PromoBannerRallyIndonesiaModel
import com.valvonix.feature.common.presentation.tabmore.promo.BannerCloseIcon
import com.valvonix.feature.common.presentation.tabmore.promo.PromoBannerCard
import com.valvonix.resource.R
import com.valvonix.uikit.theme.appWhite
import com.valvonix.uikit.theme.backgroundPromoBanner2
import com.valvonix.uikit.old.fontSfPro

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
public fun promoBannerRallyIndonesia(
    modifier: Modifier,
    model: PromoBannerRallyIndonesiaModel,
    scope: CoroutineScope? = null,
    onClick: (() -> Unit?)? = null,
    onHiddenClick: (() -> Unit?)? = null,
) {
    PromoBannerCard(
        modifier = modifier,
        onClick = { scope?.launch { onClick?.invoke() } }
    ) {
        promoBannerRallyIndonesiaInner(model, onHiddenClick)
    }
}

@ExperimentalMaterialApi
@Composable
public fun testPromoBannerRallyIndonesia() {
    // No scope or callbacks are passed here, so clicking this sample card has no effect and no
    // close icon is shown.
    promoBannerRallyIndonesia(
        modifier = Modifier.padding(16.dp),
        model = PromoBannerRallyIndonesiaModel(
            title = "Menangkan Trading\nRally Indonesia 2022",
            subTitle = "Total hadiah lebih dari \$100 000"
        ),
    )
}

@Composable
public fun promoBannerRallyIndonesiaInner(
    model: PromoBannerRallyIndonesiaModel,
    onHiddenClick: (() -> Unit?)? = null,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(0.dp)
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(backgroundPromoBanner2, backgroundPromoBanner2),
                    center = Offset(171.5f, 44.0f),
                    radius = 85.75f
                ),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Box draws its children in order, so the flag is the bottom layer and the bike drawn next
        // sits on top of it, both anchored to the vertical center of the right edge.
        Image(
            painter = painterResource(R.drawable.flag_indonesia),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd)
        )

        Image(
            painter = painterResource(R.drawable.bike),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 0.dp, top = 12.dp, end = 5.dp, bottom = 0.dp)
                .align(Alignment.CenterEnd)
        )

        // The icon is composed only when onHiddenClick is non-null and simply forwards the click
        // to it.
        onHiddenClick?.let { BannerCloseIcon(onClick = { it() }) }

        // Declared after the images and the icon, so the text column is drawn above them,
        // vertically centered at the left with a 16dp inset.
        Column(
            Modifier
                .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterStart),
            Arrangement.Top,
            Alignment.Start
        ) {
            Text(
                text = model.title,
                color = appWhite,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp
            )

            // An empty subtitle skips both the spacer and the text, so no 8dp gap is left below
            // the title.
            if (model.subTitle.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))

                Text(
                    text = model.subTitle,
                    color = appWhite,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSfPro,
                    textAlign = TextAlign.Start,
                    lineHeight = 14.sp
                )
            }
        }
    }

}

@ExperimentalMaterialApi
@Composable
public fun testPromoBannerRallyIndonesiaInner() {
    // The empty subtitle exercises the branch with the title only, and with no onHiddenClick no
    // close icon is shown.
    promoBannerRallyIndonesiaInner(
        model = PromoBannerRallyIndonesiaModel(
            title = "Menangkan Trading Rally\nIndonesia 2022",
            subTitle = ""
        )
    )
}
