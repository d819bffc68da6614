/*
 * Captures a string and a boolean and passes them, with the call-time Composer and int, to one of
 * three functions that take (text, flag, Composer, int). The two-argument constructor always
 * selects the economic calendar title.
 */
package com.valvonix.feature.notifications.presentation.main;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreenKt;
import com.valvonix.quotes.presentation.view.pager.PagerTabKt;

import kotlin.jvm.functions.Function2;

// Restarts one of several (text, flag) composables; variant picks which one.
public final class NotificationsMainSwitchComposable implements Function2 {
    /**
     * 0 targets the notifications switch item, 1 the calendar flagged title, and any other value
     * the pager tab.
     */
    public final int variant;
    public final boolean flag;
    public final String text;

    /**
     * Parameter order is (variant, text, flag); omitting the variant uses the other constructor
     * and yields variant 1, not 0.
     */
    public NotificationsMainSwitchComposable(int variant, String text, boolean flag) {
        this.variant = variant;
        this.flag = flag;
        this.text = text;
    }

    public NotificationsMainSwitchComposable(String text, boolean flag) {
        this.variant = 1;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unboxing happens before the switch, so a null p2 throws NullPointerException for every
        // variant.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (this.variant) {
            case 0:
                return NotificationsMainScreenKt.recomposeSwitchItem(this.text, this.flag, composer, intValue);
            case 1:
                return EconomicCalendarListScreenKt.recomposeFlaggedTitle(this.text, this.flag, composer, intValue);
            default:
                return PagerTabKt.recomposePagerTab(this.text, this.flag, composer, intValue);
        }
    }
}
