/*
 * Captures a string, a boolean and an int and replays them into one of six functions that all take
 * (text, flag, number, Composer, int). invoke unboxes the Composer and int once before the switch,
 * so every branch receives the same call-time values and only the target differs. The
 * four-argument constructor lets the caller pick the target. The three-argument one always selects
 * recomposeTitledToggle.
 */
package com.valvonix.feature.notifications.presentation.main;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.phonecard.presentation.ui.dialog.item.PhoneCountryCodeToggleItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item.FilterCountryWithToggleItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem.EventDayItemKt;

import kotlin.jvm.functions.Function2;

// Restarts one of several (text, flag, number) composables; variant picks which one.
public final class NotificationsMainParamComposable implements Function2 {
    /**
     * Values 0–4 select a named target; any other value, including negative ones, reaches
     * EventDayItemKt.recomposeEventDayItem.
     */
    public final int variant;
    public final boolean flag;
    public final String text;
    public final int number;

    /**
     * Parameter order is (number, text, flag), unlike the other constructor, and variant is fixed
     * at 0.
     */
    public NotificationsMainParamComposable(int number, String text, boolean flag) {
        this.variant = 0;
        this.flag = flag;
        this.text = text;
        this.number = number;
    }

    /**
     * number and variant are adjacent ints, so swapping them compiles. For example, (text, 1, 3,
     * flag) calls the case-3 target with number 1, but (text, 3, 1, flag) calls the phone country
     * code item with number 3.
     */
    public NotificationsMainParamComposable(String text, int number, int variant, boolean flag) {
        this.variant = variant;
        this.text = text;
        this.flag = flag;
        this.number = number;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both casts run before the switch, so a wrong type or a null p2 fails the same way
        // whichever variant is set.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (this.variant) {
            case 0:
                return NotificationsMainScreenKt.recomposeTitledToggle(this.text, this.flag, this.number, composer, intValue);
            case 1:
                return PhoneCountryCodeToggleItemKt.recomposePhoneCountryCodeToggleItem(this.text, this.flag, this.number, composer, intValue);
            case 2:
                return EventDetailsScreenKt.recomposeEventDetailsRow(this.text, this.flag, this.number, composer, intValue);
            case 3:
                return EconomicCalendarListScreenKt.recomposeCalendarListItem(this.text, this.flag, this.number, composer, intValue);
            case 4:
                return FilterCountryWithToggleItemKt.recomposeFilterCountryWithToggleItem(this.text, this.flag, this.number, composer, intValue);
            default:
                return EventDayItemKt.recomposeEventDayItem(this.text, this.flag, this.number, composer, intValue);
        }
    }
}
