/*
 * Shows a promo banner card with a title, a gift image, an optional close icon and a countdown to
 * the deadline `time`, given in epoch milliseconds. BonusBannerWithTimer wraps the inner content
 * in PromoBannerCard and passes taps and close taps on to the caller's callbacks.
 * BonusBannerWithTimerInner keeps the countdown text in Compose state, and that state also keys a
 * LaunchedEffect. So every update relaunches the effect, which reads the clock, waits one second
 * and stores the new text. Once the deadline passes, the text becomes empty, the key stops
 * changing and the ticking ends.
 */
package com.valvonix.feature.common.presentation.tabmore.promo.regCashback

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.feature.common.presentation.tabmore.promo.BannerCloseIcon
import com.valvonix.feature.common.presentation.tabmore.promo.PromoBannerCard
import com.valvonix.resource.R
import com.valvonix.uikit.theme.appWhite
import com.valvonix.uikit.theme.backgroundPromoBanner2
import com.valvonix.uikit.old.fontSfPro

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun BonusBannerWithTimer(
    modifier: Modifier,
    model: BonusBannerModel,
    scope: CoroutineScope? = null,
    onClick: (() -> Unit)? = null,
    onHiddenClick: (() -> Unit)? = null,
    time: Long,
) {
    // The close lambda given to the inner content is never null, so banners built here always show
    // the close icon, even when onHiddenClick is null.
    PromoBannerCard(
        modifier = modifier,
        onClick = {
            scope?.launch {
                // The tap handler runs in a coroutine on `scope`, so with a null scope taps do
                // nothing even when onClick is set.
                onClick?.invoke()
            }
        },
        content = {
            BonusBannerWithTimerInner(
                model = model,
                time = time,
                onHiddenClick = {
                    onHiddenClick?.invoke()
                }
            )
        }
    )
}

@Composable
fun BonusBannerWithTimerInner(
    model: BonusBannerModel,
    time: Long,
    onHiddenClick: (() -> Unit)? = null
) {
    LocalLayoutDirection.current
    val gradient = Brush.radialGradient(
        colors = listOf(backgroundPromoBanner2, backgroundPromoBanner2),
        center = Offset(171.5F, 44.0F),
        radius = 85.75F
    )
    val context = LocalContext.current
    // This string is both the shown countdown and the effect key, and it starts empty, so the
    // first frame shows no time.
    var timerMinutesAndSecond by remember {
        mutableStateOf("")
    }

    // Each new text restarts the effect, so the countdown ticks once per second.
    LaunchedEffect(key1 = timerMinutesAndSecond, block = {
        val timerInSecond = (time - Date().time) / 1000

        if (timerInSecond > 0) {
            // Remaining whole seconds split into 0-59 seconds, 0-59 minutes and unbounded hours;
            // for example 3725 s gives hours 1, minutes 2, seconds 5.
            val secondsFormatted = (timerInSecond % 60)
            val minutes = ((timerInSecond / 60) % 60)
            val hours = ((timerInSecond / 60) / 60)

            // The shortest fitting format is picked: 42 s uses the seconds-only string, 125 s (0
            // h, 2 min, 5 s) the minutes string, and 3725 s the full hours string.
            val timerText = if (hours == 0L && minutes == 0L) {
                context.getString(
                    R.string.bonus_banner_main_sub_sec,
                    secondsFormatted.toString()
                )
            } else if (hours == 0L) {
                context.getString(
                    R.string.bonus_banner_main_sub_min,
                    minutes.toString(),
                    secondsFormatted.toString()
                )
            } else {
                context.getString(
                    R.string.bonus_banner_main_sub,
                    hours.toString(),
                    minutes.toString(),
                    secondsFormatted.toString()
                )
            }

            // The text is computed before the wait, so it is shown one second after the moment it
            // describes; the assignment changes the key and relaunches the effect for the next
            // tick.
            delay(1000)
            timerMinutesAndSecond = timerText
        } else {
            // When the text is already empty, this leaves the key unchanged, so no relaunch
            // follows and the countdown stops.
            timerMinutesAndSecond = ""
        }
    })

    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(0.dp)
        .background(brush = gradient)
    ) {
        Image(
            painter = painterResource(id = R.drawable.png_gift),
            modifier = Modifier
                .align(Alignment.CenterEnd),
            contentDescription = null
        )
        if (onHiddenClick != null) {
            BannerCloseIcon(onHiddenClick)
        }

        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 50.dp, bottom = 0.dp)
                .align(alignment = Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = model.title,
                color = appWhite,
                fontSize = 16.sp,
                lineHeight = 18.sp,
                fontFamily = fontSfPro,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start,
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Blank before the first tick and after the deadline.
            Text(
                text = timerMinutesAndSecond,
                color = appWhite,
                fontSize = 12.sp,
                lineHeight = 14.sp,
                fontFamily = fontSfPro,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Start,
            )
        }
    }
}
