/*
 * Draws a tappable gold-status promo banner. An outer Material Card supplies the click handling,
 * rounded shape and orange base, and an inner composable paints a gradient, a decorative image, an
 * optional close icon and the promo text. The inner part mirrors both the gradient and the image
 * when the layout is right-to-left. When onClick is null the card still reacts to taps but does
 * nothing, and when onHiddenClick is null no close icon is drawn.
 */
package com.valvonix.feature.gold_state.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.feature.common.presentation.tabmore.promo.BannerCloseIcon
import com.valvonix.resource.R
import com.valvonix.resource.ui.theme.appOrange10
import com.valvonix.resource.ui.theme.appWhite
import com.valvonix.resource.ui.theme.gold104
import com.valvonix.uikit.old.fontSfPro

import kotlinx.coroutines.launch

/**
 * The tap is handled by launching a coroutine in a scope remembered for this composition, and
 * onClick is invoked inside that coroutine rather than directly in the Card's handler.
 */
@ExperimentalMaterialApi
@Composable
fun BannerGoldState(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onHiddenClick: (() -> Unit)? = null
) {
    val scope = rememberCoroutineScope()
    val shape = RoundedCornerShape(10.dp)

    Card(
        onClick = { scope.launch { onClick?.invoke() } },
        modifier = modifier,
        shape = shape,
        backgroundColor = appOrange10,
        elevation = 0.dp
    ) {
        // Only the hide callback is passed down, since the Card already owns the main tap.
        BannerGoldStateInner(onHiddenClick = onHiddenClick)
    }
}

@Composable
fun BannerGoldStateInner(onHiddenClick: (() -> Unit)? = null) {
    // This single check drives two mirrored choices below: the order of the gradient colours and
    // the horizontal flip of the image.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val context = LocalContext.current

    val actionColor = Color(0xFF181818)

    // Brush.linearGradient runs from top-left to bottom-right regardless of layout direction.
    // Reversing the list therefore keeps gold on the start side, where the text sits, and the dark
    // colour on the end side, where the image is aligned.
    val background = if (isRtl) {
        Brush.linearGradient(
            colors = listOf(
                actionColor,
                actionColor,
                gold104,
            )
        )
    } else {
        Brush.linearGradient(
            colors = listOf(
                gold104,
                actionColor,
                actionColor,
            )
        )
    }

    val backgroundModifier = Modifier
        .fillMaxWidth()
        .padding(0.dp)
        .background(background)

    Box(
        modifier = backgroundModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Alignment.CenterEnd already follows the layout direction. The 180° rotationY
        // additionally mirrors the pixels in RTL, so the artwork faces the same way relative to
        // the text.
        Image(
            painter = painterResource(com.valvonix.feature.gold_state.R.drawable.img_gold_state),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .graphicsLayer {
                    rotationY = if (isRtl) 180f else 0f
                }
        )

        // Declared after the image, so it draws on top of it; it is omitted entirely when there is
        // no callback.
        onHiddenClick?.let { lambda ->
            BannerCloseIcon(onClick = lambda)
        }

        // Together with the Text's own end padding, this reserves 150 dp at the end (50 + 100).
        // The text therefore wraps before reaching the image side.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 50.dp)
                .align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.gold_status_gold_ad),
                modifier = Modifier
                    .padding(end = 100.dp),
                color = appWhite,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp
            )
        }
    }
}
