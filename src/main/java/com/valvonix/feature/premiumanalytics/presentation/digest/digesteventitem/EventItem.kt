/*
 * Draws one digest event as a rounded, clickable row made of a time line with a status icon, a
 * flag-and-title line and a trailing arrow. Everything shown comes from a single EventUI. A
 * non-blank timeLeft switches the row to its pending look, with secondary colours, a clock icon
 * and countdown text. A blank timeLeft gives a tick icon with headline and primary colours.
 * isSkeleton is passed to a placeholder modifier on every visible element, so the same layout also
 * serves as the loading state.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.digesteventitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.feature.common.presentation.ui.view.AsyncImageCustom
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun EventItem(
    event: EventUI,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clipping comes before clickable, so the touch feedback is bounded by the 8dp rounded
        // corners. The whole row, arrow included, fires onClick.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column all the width left after the 10dp spacer and the 20dp
            // arrow. This keeps the arrow at the row's end whatever the title length.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The time is forced to left-to-right text direction, so it keeps its order in
                    // right-to-left locales. It is dimmed to textSecondary while timeLeft is
                    // non-blank.
                    Text(
                        modifier = Modifier
                            .placeholder(event.isSkeleton)
                            .testTagAndId("EventItem.Time"),
                        text = event.time,
                        color = if (event.timeLeft.isNotBlank()) AppThemeParam.colors.textSecondary else AppThemeParam.colors.textHeadline,
                        style = AppThemeParam.typography.title3SemiBold.copy(
                            textDirection = TextDirection.Ltr
                        ),
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // isNotBlank treats whitespace as empty. For example, timeLeft "2h" gives
                        // the time-circle icon tinted iconsTertiary, while "" or "  " gives the
                        // tick-circle icon tinted accentBranded.
                        Image(
                            modifier = Modifier
                                .placeholder(event.isSkeleton)
                                .size(12.dp),
                            painter = painterResource(id = if (event.timeLeft.isNotBlank()) R.drawable.ic_ds_time_circle else R.drawable.ic_ds_tick_circle),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(
                                if (event.timeLeft.isNotBlank()) AppThemeParam.colors.iconsTertiary
                                else AppThemeParam.colors.accentBranded
                            ),
                        )
                        // The countdown and its 4dp gap exist only for non-blank timeLeft, so a
                        // finished event shows its icon directly after the time.
                        if (event.timeLeft.isNotBlank()) {
                            Spacer(modifier = Modifier.size(4.dp))
                            Text(
                                modifier = Modifier
                                    .placeholder(event.isSkeleton)
                                    .testTagAndId("EventItem.TimeLeft"),
                                text = event.timeLeft,
                                color = AppThemeParam.colors.textSecondary,
                                style = AppThemeParam.typography.footnote
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.size(8.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Padding is applied before size, so each use takes a 28dp square footprint (4
                    // + 20 + 4) around 20dp of content.
                    val spacerSize = Modifier
                        .padding(4.dp)
                        .size(20.dp)
                    // The request uses the composition's context and the Coil SVG decoder factory,
                    // so the data at flagUrl is decoded as SVG. Placeholder is added on top of the
                    // shared padding-and-size modifier.
                    AsyncImageCustom(
                        "EventItem.IconArrowRight",
                        ImageRequest
                            .Builder(LocalContext.current)
                            .data(event.flagUrl)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        "",
                        spacerSize
                            .placeholder(event.isSkeleton)
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    // The title follows the same rule as the time: textSecondary while timeLeft is
                    // non-blank, otherwise textPrimary.
                    Text(
                        modifier = Modifier
                            .placeholder(event.isSkeleton)
                            .testTagAndId("EventItem.Title"),
                        text = event.title,
                        color = if (event.timeLeft.isNotBlank()) AppThemeParam.colors.textSecondary else AppThemeParam.colors.textPrimary,
                        style = AppThemeParam.typography.calloutSemiBold,
                    )
                }
            }
            Spacer(modifier = Modifier.size(10.dp))
            // The arrow has an empty content description and is not clickable itself, so taps on
            // it are handled by the row's clickable.
            Icon(
                modifier = Modifier
                    .size(20.dp)
                    .placeholder(event.isSkeleton)
                    .testTagAndId("EventItem.ArrowIconButton"),
                painter = painterResource(id = R.drawable.ic_ds_arrow_small_right),
                contentDescription = "",
                tint = AppThemeParam.colors.iconsTertiary,
            )
        }
    }
}
