/*
 * Draws one economic-calendar event as a card. The public composable builds a view model for the
 * event id, collects its UI state flow, and passes each state to a private overload that only
 * draws. The layout has two rows. The header row holds a flag, the currency, an optional
 * volatility badge, a status icon, the time and the title. The second row shows three labelled
 * values: actual, forecast and previous. While the state is a skeleton, each text, icon, flag and
 * badge is drawn as a placeholder, so loading and loaded cards share one layout.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.flag_icon.FlagIcon
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.modifier.placeholderShapeForIcon
import com.valvonix.uikit.design_system.modifier.placeholderShapeForText
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.badge.Badge
import com.valvonix.uikit.design_system.view.badge.state.BadgeUiState
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.utils.testTagAndId

/**
 * Stateful entry point: owns the view model for the given id and recomposes whenever the view
 * model emits a new UI state.
 */
@Composable
fun EventCalendarCard(
    eventId: String
) {
    // This scope is tied to the card's place in composition, so anything the view model launches
    // in viewModelScope is cancelled when the card leaves composition.
    val scope = rememberCoroutineScope()
    // Keyed on eventId, so recompositions with the same id reuse one view model and a new id
    // builds a fresh one. Despite its name, vm holds the collected State, not the view model.
    val vm = remember(eventId) {
        EventCalendarCardVM(
            viewModelScope = scope,
            eventId = eventId
        )
    }.uiStateFlow.collectAsState()

    // Reading vm.value here subscribes this composable, so each emitted state redraws the card.
    EventCalendarCard(state = vm.value)
}

/**
 * Stateless overload chosen by its parameter type; the preview at the end of the file calls it
 * directly with a fixed state.
 */
@Composable
private fun EventCalendarCard(state: EventCalendarCardUiState) {
    // The card adds 16dp of horizontal padding outside the content's own 16dp, so the text sits
    // 32dp in from the card's horizontal edges.
    Card(
        uiState = CardUiState(
            contentPadding = PaddingValues(horizontal = 16.dp),
            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
            content = {
                Box(Modifier.clickable(onClick = state.onClick).testTagAndId("EventCalendarCard")) {
                    // Wrapping the whole content in the clickable Box makes the full padded area
                    // trigger state.onClick. This includes skeleton cards, so whatever onClick the
                    // state carries also fires while loading.
                    EventCalendarCardContent(state)
                }
            }
        )
    )
}

@Composable
private fun EventCalendarCardContent(state: EventCalendarCardUiState) {
    // The 12dp spacing separates the header row from the row of values.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The flag draws its own placeholder from state.isSkeleton instead of taking the
            // placeholder modifier that the texts use.
            FlagIcon(
                size = 40.dp,
                iconUrl = state.iconUrl,
                enabled = state.enabled,
                testTag = "EventCalendarCard.FlagIcon",
                placeholder = state.isSkeleton
            )
            // Text column beside the flag; the 2dp spacing keeps its two lines (currency, then
            // time and title) close together.
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Currency
                    Text(
                        modifier = Modifier
                            .placeholder(
                                visible = state.isSkeleton,
                                shape = placeholderShapeForText
                            )
                            .testTagAndId("EventCalendarCard.Currency.Text"),
                        text = state.currency,
                        style = AppThemeParam.typography.subheadSemiBold,
                        color = AppThemeParam.colors.textHeadline
                    )
                    // This gap stays even when there is no volatility badge, leaving an 8dp
                    // trailing space after the currency.
                    Spacer(Modifier.width(8.dp))
                    // The badge appears only when volatility is non-null; its text and colour come
                    // from that object, and it shows its own skeleton look.
                    state.volatility?.let {
                        Badge(
                            BadgeUiState(
                                text = it.text,
                                color = it.badgeColor,
                                isSkeleton = state.isSkeleton
                            )
                        )
                    }
                    // The weighted spacer takes whatever width is left in this row after the
                    // currency and badge.
                    Spacer(Modifier.weight(1f))
                }
                // The status icon, time and title share one line. In the icon, isEventActual picks
                // both the drawable and the tint together.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Time
                    Icon(
                        painter = painterResource(
                            id = if (state.isEventActual) {
                                // isEventActual true: clock-style icon with a secondary tint.
                                R.drawable.ic_ds_time_circle
                            } else {
                                // isEventActual false: tick icon with the active-control tint.
                                R.drawable.ic_ds_tick_circle
                            }
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(12.dp)
                            .placeholder(
                                visible = state.isSkeleton,
                                shape = placeholderShapeForIcon
                            ),
                        tint = if (state.isEventActual) {
                            AppThemeParam.colors.iconsSecondary
                        } else {
                            AppThemeParam.colors.controlsPrimaryActive
                        }
                    )
                    Spacer(Modifier.width(4.dp))
                    // The time string comes already formatted in the state; the card does no date
                    // handling.
                    Text(
                        modifier = Modifier
                            .placeholder(
                                visible = state.isSkeleton,
                                shape = placeholderShapeForText
                            )
                            .testTagAndId("EventCalendarCard.EventTime.Text"),
                        text = state.eventTimeFormatted,
                        color = AppThemeParam.colors.textHeadline,
                        style = AppThemeParam.typography.footnoteSemiBold
                    )

                    Spacer(Modifier.width(8.dp))
                    // The title is the only text limited to one line with an ellipsis, so a long
                    // event name cannot push the row taller.
                    Text(
                        modifier = Modifier
                            .placeholder(
                                visible = state.isSkeleton,
                                shape = placeholderShapeForText
                            )
                            .testTagAndId("EventCalendarCard.EventName.Text"),
                        text = state.title,
                        color = AppThemeParam.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppThemeParam.typography.caption2SemiBold
                    )
                }
            }
        }
        // The value row is indented 56dp. SpaceBetween spreads the three columns across the full
        // width, and the 12dp spacers set the smallest gap between them when space is short.
        Row(
            modifier = Modifier
                .padding(start = 56.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Labels come from string resources, but they still show placeholders in the
                // skeleton state so that the whole card shimmers uniformly.
                Text(
                    modifier = Modifier
                        .placeholder(
                            visible = state.isSkeleton,
                            shape = placeholderShapeForText
                        )
                        .testTagAndId("EventCalendarCard.ActualTitle.Text"),
                    text = stringResource(R.string.economic_calendar_actual_title),
                    color = AppThemeParam.colors.textSecondary,
                    style = AppThemeParam.typography.caption2
                )
                // Only the actual value takes its colour from the state through actualColor(); the
                // forecast and previous values always use textPrimary.
                Text(
                    modifier = Modifier
                        .placeholder(
                            visible = state.isSkeleton,
                            shape = placeholderShapeForText
                        )
                        .testTagAndId("EventCalendarCard.ActualValue.Text"),
                    text = state.actualFormatted,
                    color = state.actualColor(),
                    style = AppThemeParam.typography.caption1SemiBold
                )
            }
            // Minimum gap between the actual and forecast columns.
            Spacer(Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .placeholder(
                            visible = state.isSkeleton,
                            shape = placeholderShapeForText
                        )
                        .testTagAndId("EventCalendarCard.ForecastTitle.Text"),
                    text = stringResource(R.string.economic_calendar_forecast_title),
                    color = AppThemeParam.colors.textSecondary,
                    style = AppThemeParam.typography.caption2
                )
                // The forecast label shows the state's consensusFormatted value.
                Text(
                    modifier = Modifier
                        .placeholder(
                            visible = state.isSkeleton,
                            shape = placeholderShapeForText
                        )
                        .testTagAndId("EventCalendarCard.ForecastValue.Text"),
                    text = state.consensusFormatted,
                    color = AppThemeParam.colors.textPrimary,
                    style = AppThemeParam.typography.caption1SemiBold
                )
            }
            // Minimum gap between the forecast and previous columns.
            Spacer(Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .placeholder(
                            visible = state.isSkeleton,
                            shape = placeholderShapeForText
                        )
                        .testTagAndId("EventCalendarCard.PreviousTitle.Text"),
                    text = stringResource(R.string.economic_calendar_previous_title),
                    color = AppThemeParam.colors.textSecondary,
                    style = AppThemeParam.typography.caption2
                )
                // Previous value, drawn with the same style as the forecast value.
                Text(
                    modifier = Modifier
                        .placeholder(
                            visible = state.isSkeleton,
                            shape = placeholderShapeForText
                        )
                        .testTagAndId("EventCalendarCard.PreviousValue.Text"),
                    text = state.previousFormatted,
                    color = AppThemeParam.colors.textPrimary,
                    style = AppThemeParam.typography.caption1SemiBold
                )
            }
        }

    }
}

/**
 * Four previews of the same card: Russian, Persian (a right-to-left locale, which checks the
 * mirrored layout), and Russian at 360dp and 600dp widths to test narrow and wide rows.
 */
@Preview(
    group = "EventCalendarCard",
    name = "ru",
    locale = "ru"
)
@Preview(
    group = "EventCalendarCard",
    name = "fa",
    locale = "fa"
)
@Preview(
    group = "EventCalendarCard",
    name = "small ru",
    locale = "ru",
    widthDp = 360
)
@Preview(
    group = "EventCalendarCard",
    name = "large ru",
    locale = "ru",
    widthDp = 600
)
/**
 * Preview body drawn in the dark theme.
 */
@Composable
private fun TestEventCalendarCard() {
    // The preview calls the stateless overload with a single state object instead of collecting
    // the flow, so it shows a fixed frame.
    AppTheme(
        isDarkTheme = true
    ) {
        // the skeleton card a new VM starts with
        EventCalendarCard(EventCalendarCardVM(rememberCoroutineScope(), "0").initUiState())
    }
}
