/*
 * Dispatches one shared two-argument function to one of thirty targets across the auth,
 * bottom-sheet, account and analytics screens, picked by an index fixed at construction. Most
 * targets draw a title, icon, button, sheet or screen piece from a Composer and a boxed Integer.
 * Three kinds take other pairs instead: a string and Context for message formatting, a string and
 * Boolean for field validation, and a page index and Float for a carousel offset. The caller must
 * pass the argument types the chosen kind expects.
 */
package com.valvonix.auth.presentation.ui.change_password;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.valvonix.auth.presentation.ui.create_pin.ComposableSingletons$PinCreateScreenKt;
import com.valvonix.auth.presentation.ui.create_pin.PinCreateScreenUiStateKt;
import com.valvonix.auth.presentation.ui.login.ComposableSingletons$LoginScreenKt;
import com.valvonix.auth.presentation.ui.login_2fa.ComposableSingletons$Login2FAScreenKt;
import com.valvonix.auth.presentation.ui.login_2fa_contact.ComposableSingletons$Login2FAContactScreenKt;
import com.valvonix.auth.presentation.ui.login_2fa_sms.ComposableSingletons$Login2FASmsScreenKt;
import com.valvonix.auth.presentation.ui.registration.ComposableSingletons$RegistrationScreenKt;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenUiStateKt;
import com.valvonix.auth.presentation.ui.reset_password.ComposableSingletons$ResetPasswordScreenKt;
import com.valvonix.coordinator.presentation.service.compose.bottomsheet.ComposableSingletons$NavigateComposeBottomSheetKt;
import com.valvonix.feature.account.presentation.bottom_sheet.ComposableSingletons$RiskStrategyInfoBottomSheetKt;
import com.valvonix.feature.account.presentation.full_registration.ComposableSingletons$FullRegistrationScreenKt;
import com.valvonix.feature.account_carousel.presentation.AccountCarouselUiState;
import com.valvonix.feature.accountactionbutton.presentation.ui.ComposableSingletons$AccountActionButtonKt;
import com.valvonix.feature.aianalytics.presentation.ui.bs.ComposableSingletons$AiAnalyticsPeriodBottomSheetKt;
import com.valvonix.feature.aianalytics.presentation.ui.main.ComposableSingletons$AiAnalyticsScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * No state besides kind, so one instance per kind can be shared between callers.
 */
public final class ComposableSingletonsLambda implements Function2 {
    /**
     * Values 0 to 28 select a named case. Every other int, including negative ones, reaches the
     * analytics icon target.
     */
    public final int kind;

    public ComposableSingletonsLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Casts happen inside each case, so a wrong argument type fails only once the matching branch
     * runs.
     */
    @Override
    public final Object invoke(Object value, Object flags) {
        switch (kind) {
            case 0:
                return ComposableSingletons$ChangePasswordScreenKt.titleContent((Composer) value, (Integer) flags);
            case 1:
                return ComposableSingletons$ChangePasswordScreenKt.iconContent((Composer) value, (Integer) flags);
            case 2:
                return ComposableSingletons$ChangePasswordScreenKt.buttonContent((Composer) value, (Integer) flags);
            case 3:
                return ComposableSingletons$ChangePasswordScreenKt.spacerContent((Composer) value, (Integer) flags);
            case 4:
                return ComposableSingletons$PinCreateScreenKt.titleContent((Composer) value, (Integer) flags);
            case 5:
                return ComposableSingletons$PinCreateScreenKt.iconContent((Composer) value, (Integer) flags);
            case 6:
                {
                    // Here value is the text and flags is a Context, the reverse of the order
                    // formatMessage takes. So invoke("x", ctx) calls formatMessage(ctx, "x").
                    String text = (String) value;
                    return PinCreateScreenUiStateKt.formatMessage((Context) flags, text);
                }
            case 7:
                return ComposableSingletons$LoginScreenKt.titleContent((Composer) value, (Integer) flags);
            case 8:
                return ComposableSingletons$LoginScreenKt.iconContent((Composer) value, (Integer) flags);
            case 9:
                return ComposableSingletons$Login2FAScreenKt.titleContent((Composer) value, (Integer) flags);
            case 10:
                return ComposableSingletons$Login2FAScreenKt.iconContent((Composer) value, (Integer) flags);
            case 11:
                return ComposableSingletons$Login2FAContactScreenKt.titleContent((Composer) value, (Integer) flags);
            case 12:
                return ComposableSingletons$Login2FAContactScreenKt.iconContent((Composer) value, (Integer) flags);
            case 13:
                return ComposableSingletons$Login2FASmsScreenKt.titleContent((Composer) value, (Integer) flags);
            case 14:
                return ComposableSingletons$Login2FASmsScreenKt.iconContent((Composer) value, (Integer) flags);
            case 15:
                return ComposableSingletons$RegistrationScreenKt.titleContent((Composer) value, (Integer) flags);
            case 16:
                return ComposableSingletons$RegistrationScreenKt.iconContent((Composer) value, (Integer) flags);
            case 17:
                // Both arguments are data rather than a Composer: the field text and a Boolean
                // validity flag.
                return RegistrationScreenUiStateKt.onFieldValidated((String) value, (Boolean) flags);
            case 18:
                return ComposableSingletons$ResetPasswordScreenKt.titleContent((Composer) value, (Integer) flags);
            case 19:
                return ComposableSingletons$ResetPasswordScreenKt.iconContent((Composer) value, (Integer) flags);
            case 20:
                return ComposableSingletons$NavigateComposeBottomSheetKt.sheetContent((Composer) value, (Integer) flags);
            case 21:
                return ComposableSingletons$RiskStrategyInfoBottomSheetKt.sheetContent((Composer) value, (Integer) flags);
            case 22:
                return ComposableSingletons$FullRegistrationScreenKt.screenContent((Composer) value, (Integer) flags);
            case 23:
                {
                    // value is unboxed to an int page index and flags stays a Float. They are
                    // passed in reversed order, so invoke(2, 0.5f) calls offsetForPage(0.5f, 2). A
                    // null value throws on unboxing.
                    int intValue = (Integer) value;
                    return AccountCarouselUiState.offsetForPage((Float) flags, intValue);
                }
            case 24:
                return ComposableSingletons$AccountActionButtonKt.iconContent((Composer) value, (Integer) flags);
            case 25:
                return ComposableSingletons$AccountActionButtonKt.labelContent((Composer) value, (Integer) flags);
            case 26:
                return ComposableSingletons$AiAnalyticsPeriodBottomSheetKt.titleContent((Composer) value, (Integer) flags);
            case 27:
                return ComposableSingletons$AiAnalyticsPeriodBottomSheetKt.iconContent((Composer) value, (Integer) flags);
            case 28:
                return ComposableSingletons$AiAnalyticsScreenKt.titleContent((Composer) value, (Integer) flags);
            // Reached by kind 29 and by any out-of-range kind.
            default:
                return ComposableSingletons$AiAnalyticsScreenKt.iconContent((Composer) value, (Integer) flags);
        }
    }
}
