/*
 * Renders a promo banner row whose title counts down to an end timestamp, next to a looping Lottie
 * animation and a bordered button. The public composable collects a visibility flag and an end
 * time from BannerPromoVM and passes them to the inner composable only when both allow it. Inside,
 * the measured title width drives one effect that picks a font size, while a second effect, keyed
 * on the title text, restarts itself every second by rewriting that text.
 */
package com.valvonix.feature.home.presentation.ui.banner48

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valvonix.feature.common.presentation.ui.old.primary100
import com.valvonix.feature.home.R
import com.valvonix.uikit.theme.appWhite
import com.valvonix.uikit.theme.fontApp
import java.util.Date
import kotlinx.coroutines.delay

/**
 * Preview with an end time one second in the past, so the countdown effect takes the expired
 * branch and clears the title.
 */
@Preview
@Composable
private fun PresenterBonusBanner48WithTimer(){
    BonusBanner48WithTimerInner(
        model = BonusBannerModel(stringResource(R.string.new_bonus_banner_title),"subTitle","description"),
        endTime = Date().time - 1000
    )
}

@Composable
fun BonusBanner48WithTimer() {
    // The VM is built directly and kept by remember, so it lives as long as this composable stays
    // in the composition.
    val vm = remember { BannerPromoVM() }
    val show by vm.showFeatureBanner48().collectAsState(initial = false)
    // Starts as null, so nothing is drawn until the first end time is emitted.
    val endTime by vm.timeRegistrationUser().collectAsState(initial = null)
    val model = BonusBannerModel(
        title = stringResource(R.string.new_bonus_banner_title),
        subTitle = ""
    )

    if (show) {
        // Null, zero and negative end times are dropped, so the banner shows only when the flag is
        // true and the timestamp is positive.
        endTime
            ?.takeIf { it > 0L }
            ?.let { endTimeNotNull ->
                BonusBanner48WithTimerInner(
                    model = model,
                    endTime = endTimeNotNull,
                    onClick = vm::navigationNewPromo48hHeaderToBonusBannerDialog
                )
            }
    }
}

@Composable
fun BonusBanner48WithTimerInner(
    model: BonusBannerModel,
    endTime: Long,
    onClick: (() -> Unit)? = null
) {
    val textMeasurer = rememberTextMeasurer()

    var titleText by remember { mutableStateOf(model.title) }
    var textSize by remember { mutableStateOf(16.sp) }
    // Stays 0 until the title Text is first laid out; the fitting effect skips that value.
    var widthAvailable by remember { mutableIntStateOf(0) }
    LaunchedEffect(widthAvailable) {
        if (widthAvailable == 0)
            return@LaunchedEffect
        // Shrink the font until the title with a full timer fits on one line
        var maxTextSize = 17
        // Tries 16sp first and steps down while the title plus a widest timer wraps; at 11sp the
        // loop still steps once more, so the smallest result is 10sp.
        do {
            maxTextSize--
            val text = "${model.title} 00:00:00"
        } while (textMeasurer.measure(
                text = text,
                style = TextStyle(
                    fontSize = maxTextSize.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontApp
                ),
                constraints = Constraints(maxWidth = widthAvailable)
            ).lineCount > 1 && maxTextSize >= 11
        )
        textSize = maxTextSize.sp
    }
    // Each run sets titleText after its delay, which changes this key and relaunches the effect,
    // giving a one-second tick.
    LaunchedEffect(titleText){
        val currentTime = Date().time
        val timeDifferenceInSeconds = (endTime - currentTime) / 1000
        val timeLeft: String
        if (timeDifferenceInSeconds > 0) {
            val seconds = timeDifferenceInSeconds % 60
            val minutes = (timeDifferenceInSeconds / 60) % 60
            // Example: 3725 seconds left gives hours 1, minutes 2, seconds 5, shown as 01:02:05.
            val hours = (timeDifferenceInSeconds / 3600) % 60

            val secondsStr = if (seconds.toString().length == 1) "0$seconds" else seconds.toString()
            val minutesStr = if (minutes.toString().length == 1) "0$minutes" else minutes.toString()
            val hoursStr = if (hours.toString().length == 1) "0$hours" else hours.toString()
            // Leading zero units are dropped: 65 seconds shows as 01:05, and 42 seconds shows as
            // just 42.
            timeLeft = if (hours == 0L && minutes == 0L) {
                secondsStr
            } else if (hours == 0L) {
                "$minutesStr:$secondsStr"
            } else {
                "$hoursStr:$minutesStr:$secondsStr"
            }
        }else{
            // Once time runs out the title is emptied; the relaunch this causes hits the same
            // branch, and setting the same empty string changes no key, so ticking stops.
            titleText = ""
            return@LaunchedEffect
        }

        // The label written after the delay holds the value computed before it.
        delay(1000)
        titleText = "${model.title} $timeLeft"
    }
    Row(
        modifier = Modifier
            .background(primary100)
            .padding(horizontal = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        GlideGif()
        // onSizeChanged feeds the width into widthAvailable, which reruns the font-fitting effect
        // whenever the Text's size changes.
        Text(
            text = titleText,
            modifier = Modifier
                .weight(1f)
                .onSizeChanged { widthAvailable = it.width },
            color = appWhite,
            fontFamily = fontApp,
            fontSize = textSize,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
        )
        // Clickable even when onClick is null; the tap then does nothing.
        Box(modifier = Modifier
            .padding(vertical = 8.dp)
            .padding(end = 8.dp)
            .border(1.dp, Color.White)
            .clickable(
                role = Role.Button,
                onClick = {
                    onClick?.invoke()
                }
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.new_bonus_banner_replenish),
                color = Color.White, fontSize = 12.sp
            )
        }
    }
}
@Composable
fun GlideGif() {
    // Loads a composition from a raw resource; animateLottieCompositionAsState with IterateForever
    // keeps the progress looping for as long as this stays composed.
    val gif by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.fire)
    )
    val progress by animateLottieCompositionAsState(
        gif,
        iterations= LottieConstants.IterateForever
    )

    LottieAnimation(
        composition = gif,
        progress = { progress },
        modifier = Modifier
            .padding(bottom = 5.dp)
            .size(25.dp)
    )
}
