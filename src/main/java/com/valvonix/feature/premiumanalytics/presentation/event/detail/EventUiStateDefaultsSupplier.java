/*
 * Returns the result of one parameterless function from the event-related UI-state files, chosen
 * by classId when invoke runs, so one Function0 class covers thirty targets. The only state is the
 * final classId, so instances with the same id always call the same function. Nothing is cached:
 * each invoke calls the target again. Targets come from the event details, economic calendar list,
 * date and volatility filter sheets, country filter and list item states.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.detail;

import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreenUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date.EventCalendarFilterDateBottomSheetUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheetUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreenUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item.FilterCountryWithToggleItemUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.SelectedCountryBlockUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item.SelectedCountryItemUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.EventCalendarCardUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem.EventDayItemUiStateKt;

import kotlin.jvm.functions.Function0;

public final class EventUiStateDefaultsSupplier implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;

    /**
     * There is no range check: any int is accepted, and every value other than 0 to 28 falls to
     * the default branch.
     */
    public EventUiStateDefaultsSupplier(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        // Selector numbers are grouped by owning file: 0–1 event details, 2–8 calendar list, 9–15
        // date filter sheet, 16–20 volatility sheet, and 21–22 country filter screen. Then 23–25
        // cover the country item and selected-country states, 26–27 the calendar card, and 28 plus
        // the default the event day item.
        int i = this.classId;
        switch (i) {
            case 0:
                return EventDetailsScreenUiStateKt.unitCallback();
            case 1:
                return EventDetailsScreenUiStateKt.unitAction();
            case 2:
                return EconomicCalendarListScreenUiStateKt.placeholderActionFirst();
            case 3:
                return EconomicCalendarListScreenUiStateKt.placeholderActionSecond();
            case 4:
                return EconomicCalendarListScreenUiStateKt.placeholderActionThird();
            // Numbering does not follow the name suffixes here: 5 calls Sixth, 6 Fourth, 7 Fifth
            // and 8 Seventh. Look up a selector by its case, not by counting names.
            case 5:
                return EconomicCalendarListScreenUiStateKt.placeholderActionSixth();
            case 6:
                return EconomicCalendarListScreenUiStateKt.placeholderActionFourth();
            case 7:
                return EconomicCalendarListScreenUiStateKt.placeholderActionFifth();
            case 8:
                return EconomicCalendarListScreenUiStateKt.placeholderActionSeventh();
            case 9:
                // Each branch returns the target's result to invoke's caller as an Object, with no
                // cast or check.
                return EventCalendarFilterDateBottomSheetUiStateKt.onTodayClick();
            case 10:
                return EventCalendarFilterDateBottomSheetUiStateKt.onTomorrowClick();
            case 11:
                return EventCalendarFilterDateBottomSheetUiStateKt.onTodayAndTomorrowClick();
            case 12:
                return EventCalendarFilterDateBottomSheetUiStateKt.onYesterdayClick();
            case 13:
                return EventCalendarFilterDateBottomSheetUiStateKt.onThisWeekClick();
            case 14:
                return EventCalendarFilterDateBottomSheetUiStateKt.onClickSaveAction();
            case 15:
                return EventCalendarFilterDateBottomSheetUiStateKt.onOpenBottomSheet();
            case 16:
                return EventCalendarFilterVolatilityBottomSheetUiStateKt.noOpCallback0();
            case 17:
                return EventCalendarFilterVolatilityBottomSheetUiStateKt.noOpCallback1();
            case 18:
                return EventCalendarFilterVolatilityBottomSheetUiStateKt.noOpCallback2();
            case 19:
                return EventCalendarFilterVolatilityBottomSheetUiStateKt.noOpCallback3();
            case 20:
                return EventCalendarFilterVolatilityBottomSheetUiStateKt.noOpCallback4();
            case 21:
                return EventCalendarFilterCountryScreenUiStateKt.ignoreBack();
            case 22:
                return EventCalendarFilterCountryScreenUiStateKt.ignoreClickSave();
            case 23:
                return FilterCountryWithToggleItemUiStateKt.unitAction();
            case 24:
                return SelectedCountryBlockUiStateKt.unitCallback();
            case 25:
                return SelectedCountryItemUiStateKt.emptyAction();
            case 26:
                return EventCalendarCardUiStateKt.emptyActionFirst();
            case 27:
                return EventCalendarCardUiStateKt.emptyActionSecond();
            case 28:
                return EventDayItemUiStateKt.testEventDayItemUiStateClick();
            // Serves 29 and every other int, including negatives, so an unexpected id still yields
            // this function's result rather than an error.
            default:
                return EventDayItemUiStateKt.testEventDayItemUiState2Click();
        }
    }
}
