/*
 * Maps a fixed integer code onto one of thirty fixed two-argument calls, so a single Function2
 * class can stand in for many distinct callbacks. The code is stored once at construction and read
 * on each invoke, which switches on it, casts the two untyped arguments to the types that branch
 * needs and returns the callee's result unchanged. Most branches pass a Composer and an unboxed
 * int straight through. A few take a String with a Boolean or a Context, and the default takes an
 * int with a String.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog.item;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.phonecard.presentation.ui.view.ComposableSingletons$PhoneDropDownCardKt;
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardInnerUiStateKt;
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardVM;
import com.valvonix.feature.pinprotect.presentation.ui.ComposableSingletons$PinVerifyScreenKt;
import com.valvonix.feature.pinprotect.presentation.ui.PinVerifyScreenUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.ComposableSingletons$EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.ComposableSingletons$EconomicCalendarListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date.ComposableSingletons$EventCalendarFilterDateBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.ComposableSingletons$EventCalendarFilterVolatilityBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.ComposableSingletons$EventCalendarFilterCountryScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item.ComposableSingletons$FilterCountryWithToggleItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.ComposableSingletons$SelectedCountryBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.SelectedCountryBlockKt;

import kotlin.jvm.functions.Function2;

/**
 * Which callee an instance reaches depends only on the number given to the constructor, so callers
 * and this switch must agree on the numbering.
 */
public final class ComposableLambdaFunction implements Function2 {
    /**
     * Branch selector: 0 to 28 pick the explicit cases, and every other value, negative ones
     * included, reaches the default branch. Being final, it cannot change after construction, so
     * an instance always dispatches to the same callee.
     */
    public final int kind;

    /**
     * No range check is made here; an out-of-range value is accepted and later routes to the
     * default branch.
     */
    public ComposableLambdaFunction(int i) {
        this.kind = i;
    }

    /**
     * Argument types are fixed per kind rather than declared, so a wrong runtime type throws
     * ClassCastException, and a null where an Integer or Boolean is expected throws
     * NullPointerException during unboxing.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Composer branches forward the int unboxed and unchanged; for example, kind 0
                // invoked with (composer, 7) calls toggleItemPreviewContent(composer, 7).
                return ComposableSingletons$PhoneCountryCodeToggleItemKt.toggleItemPreviewContent((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$PhoneCountryCodeToggleItemKt.toggleItemPreviewSurface((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$PhoneDropDownCardKt.dropDownCardPreviewContent((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$PhoneDropDownCardKt.dropDownCardPreviewSurface((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // Kinds 4 and 5 expect a String first and a Boolean second, and the Boolean is
                // unboxed before the call.
                return PhoneDropDownCardInnerUiStateKt.ignoreCallback((String) obj, ((Boolean) obj2).booleanValue());
            case 5:
                return PhoneDropDownCardVM.initValueCallback((String) obj, ((Boolean) obj2).booleanValue());
            case 6:
                return ComposableSingletons$PinVerifyScreenKt.navBarPreview((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$PinVerifyScreenKt.pinVerifyScreenPreview((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$PinVerifyScreenKt.surfacePreview((Composer) obj, ((Integer) obj2).intValue());
            case 9: {
                // Argument order is swapped here: the caller passes the String first and the
                // Context second, but the callee takes the Context first, so invoke("x", ctx)
                // becomes emptyContextStringAction(ctx, "x").
                String text = (String) obj;
                return PinVerifyScreenUiStateKt.emptyContextStringAction((Context) obj2, text);
            }
            case 10:
                return ComposableSingletons$EventDetailsScreenKt.detailsPreviewContent((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$EventDetailsScreenKt.detailsPreviewSurface((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$EconomicCalendarListScreenKt.calendarListContent((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$EconomicCalendarListScreenKt.calendarListHeader((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$EconomicCalendarListScreenKt.calendarListFooter((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$EventCalendarFilterDateBottomSheetKt.filterDateContent((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$EventCalendarFilterDateBottomSheetKt.filterDateHeader((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$EventCalendarFilterVolatilityBottomSheetKt.filterVolatilityHeader((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$EventCalendarFilterVolatilityBottomSheetKt.filterVolatilityContent((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$EventCalendarFilterCountryScreenKt.filterCountryContent((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return ComposableSingletons$EventCalendarFilterCountryScreenKt.filterCountryHeader((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$FilterCountryWithToggleItemKt.checkedItemPreview((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$FilterCountryWithToggleItemKt.uncheckedItemPreview((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$FilterCountryWithToggleItemKt.itemPreviewSurface((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$FilterCountryWithToggleItemKt.toggleOnIcon((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$FilterCountryWithToggleItemKt.toggleOffIcon((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$FilterCountryWithToggleItemKt.itemTrailingContent((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$SelectedCountryBlockKt.selectedCountryContent((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$SelectedCountryBlockKt.selectedCountryHeader((Composer) obj, ((Integer) obj2).intValue());
            // Reached for any value outside 0 to 28, such as 29 or -1. It expects an Integer first
            // and a String second, so invoke(3, "x") calls onCountryRemoved(3, "x").
            default:
                return SelectedCountryBlockKt.onCountryRemoved(((Integer) obj).intValue(), (String) obj2);
        }
    }
}
