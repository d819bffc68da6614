/*
 * Renders one row of a day's event list, showing a flag, a currency code, a title, an optional
 * status icon and a time. The public overload builds an EventDayItemVM keyed on the event id and
 * skeleton flag, collects its UI state and hands it to the private stateless overload, so the row
 * itself holds no state. In skeleton mode the same layout is drawn under placeholders and clicks
 * are disabled. Previews render the stateless overload with a fixed sample state.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.feature.common.presentation.ui.view.AsyncImageCustom
import com.valvonix.feature.common.presentation.ui.view.FlagDefaultImage
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun EventDayItem(
    eventId: String,
    isSkeleton: Boolean
){
    // This scope is cancelled when the item leaves composition, so any work the view model
    // launches in it ends with the row.
    val scope = rememberCoroutineScope()
    // Keyed on both inputs: a new eventId or a change of the skeleton flag builds a fresh view
    // model, and any other recomposition reuses the existing one.
    val vm: EventDayItemVM = remember(eventId, isSkeleton) {
        EventDayItemVM(
            eventId = eventId,
            viewModelScope = scope,
            isCheckBlockContent = isSkeleton
        )
    }

    // No initial value is passed, so the flow's current value is read first, and each later
    // emission recomposes the row.
    val state = vm.uiStateFlow.collectAsState()

    // Delegates to the private overload so the layout can be previewed and tested with a plain
    // state object, without a view model.
    EventDayItem(
        state = state.value
    )
}

@Composable
private fun EventDayItem(state: EventDayItemUiState) {
    // The row stays clickable only once real data is shown; while it is a skeleton, taps are
    // ignored.
    Surface(
        onClick = state.onClick,
        enabled = !state.isSkeleton,
        modifier = Modifier
            .height(44.dp),
        color = Color.Unspecified
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 20dp box reserves the flag's space in both states, so the placeholder and the
            // loaded image have the same size.
            Box(modifier = Modifier
                .size(20.dp)
                .placeholder(state.isSkeleton)) {
                // A null or empty URL goes straight to the default flag. Otherwise the question
                // icon shows while the image loads and stays if loading fails.
                if (!state.flagImageUrl.isNullOrEmpty()) {
                    // SVG flags need the SVG decoder
                    AsyncImageCustom(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(state.flagImageUrl)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentDescription = "Flag of economic calendar event",
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        placeholder = painterResource(R.drawable.ic_ds_question),
                        error = painterResource(R.drawable.ic_ds_question),
                        tag = "EconomicCalendarEventItem.AsyncImage"
                    )
                } else {
                    FlagDefaultImage()
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = state.currencyCode,
                modifier = Modifier
                    .placeholder(state.isSkeleton)
                    .testTagAndId("EconomicCalendarEventItem.CurrencyCode"),
                style = AppThemeParam.typography.subheadSemiBold,
                color = AppThemeParam.colors.textHeadline,
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.width(12.dp))

            // Weight 1f gives the title all width left after the fixed-size parts, so a long title
            // is cut to one line with an ellipsis instead of pushing the icon and time off the
            // row.
            Text(
                text = state.title,
                modifier = Modifier
                    .weight(1f)
                    .placeholder(state.isSkeleton)
                    .testTagAndId("EconomicCalendarEventItem.Title"),
                style = AppThemeParam.typography.caption2SemiBold,
                color = AppThemeParam.colors.textPrimary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(modifier = Modifier.width(12.dp))

            // A null isHappen draws neither the icon nor its spacer. true shows a tick in the
            // branded accent color, and false shows a clock in the tertiary icon color.
            state.isHappen?.let {
                Icon(
                    painter = painterResource(if (it) R.drawable.ic_ds_tick_circle else R.drawable.ic_ds_time_circle),
                    contentDescription = "Arrow to end",
                    tint = if (it) AppThemeParam.colors.accentBranded else AppThemeParam.colors.iconsTertiary,
                    modifier = Modifier
                        .size(12.dp)
                        .placeholder(state.isSkeleton)
                )
                // This spacer sits inside let, so the 4dp gap exists only when an icon is drawn.
                Spacer(modifier = Modifier.width(4.dp))
            }

            // A fixed 38dp width keeps the time column the same width in every row.
            Text(
                text = state.time,
                modifier = Modifier
                    .width(38.dp)
                    .placeholder(state.isSkeleton)
                    .testTagAndId("EconomicCalendarEventItem.Time"),
                style = AppThemeParam.typography.footnote,
                color = AppThemeParam.colors.textPrimary,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * The fa preview checks right-to-left layout, where Start arrangement and alignment mirror. The
 * 360dp and 600dp previews check title truncation at narrow and wide widths.
 */
@Preview(group = "EventDayItem", locale = "ru", name = "ru")
@Preview(group = "EventDayItem", locale = "fa", name = "fa")
@Preview(group = "EventDayItem", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "EventDayItem", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestEconomicCalendarEventItem() {
    AppTheme {
        Surface {
            EventDayItem(state = testEventDayItemUiState)
        }
    }
}
