/*
 * Routes one of thirty screen and preview entry functions from several feature packages through a
 * single two-argument callback. Construction fixes an index and an int kept as $$changed. Invoke
 * passes that kept value first, then the runtime composer, then the second argument unboxed as an
 * int. Each target therefore receives two flag ints: one frozen when the callback was built and
 * one supplied on each call. Every branch has the same argument shape, so only the index decides
 * which function runs and what is returned.
 */
package com.valvonix.feature.profile.presentation.ui.document.verify;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.profile.presentation.ui.email.change.EmailChangeScreenKt;
import com.valvonix.feature.profile.presentation.ui.email.confirm.EmailConfirmScreenKt;
import com.valvonix.feature.profile.presentation.ui.email.verify.EmailVerifyScreenKt;
import com.valvonix.feature.profile.presentation.ui.main.ProfileScreenKt;
import com.valvonix.feature.profile.presentation.ui.phone.confirm.PhoneConfirmScreenKt;
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreenKt;
import com.valvonix.feature.profile.presentation.ui.phone.verify.PhoneVerifyScreenKt;
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreenKt;
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheetKt;
import com.valvonix.feature.security.presentation.SecurityScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenKt;
import com.valvonix.feature.tabmore.presentation.ui.theme.ThemeScreenKt;
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreenKt;
import com.valvonix.feature.two_fa.presentation.ui.auth2fa.TwoFaAuthScreenKt;
import com.valvonix.feature.two_fa.presentation.ui.disable2fa.Disable2FaScreenKt;
import com.valvonix.partnership.view.screen.accepted.AcceptedScreenKt;

import kotlin.jvm.functions.Function2;

public final class DocumentVerifyNavigationDispatcher implements Function2 {
    /**
     * Captured once and reused on every invoke, unlike the second invoke argument, which can
     * differ between calls; targets receive it as their first parameter.
     */
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int index;

    /**
     * Both parameters are ints, so swapping them at a call site compiles but selects a different
     * target and passes the index as the flag value.
     */
    public /* synthetic */ DocumentVerifyNavigationDispatcher(int changed, int index) {
        this.index = index;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.index;
        int changed = this.$$changed;
        Composer composer = (Composer) composerArg;
        // Unboxing here means a null second argument throws NullPointerException and a non-Integer
        // throws ClassCastException, in both cases before any target runs.
        int intValue = (Integer) changedArg;
        // For example, an instance built with changed 1 and index 22, invoked with a composer and
        // 0, calls SecurityScreenKt.renderScreen(1, composer, 0).
        switch (index) {
            case 0:
                // Indices 0 and 1 cover document verification, 2 to 20 the email, profile, phone
                // and payment-method screens, and 21 onward screens from other feature packages
                // such as security, theme and trading.
                return DocumentVerifyScreenKt.invokeDocumentVerifyScreen(changed, composer, intValue);
            case 1:
                return DocumentVerifyScreenKt.invokeTestDocumentVerifyScreenCancelled(changed, composer, intValue);
            case 2:
                return EmailChangeScreenKt.restartTestEmailChangeScreen(changed, composer, intValue);
            case 3:
                return EmailChangeScreenKt.restartEmailChangeScreen(changed, composer, intValue);
            case 4:
                return EmailConfirmScreenKt.recomposeTestEmailConfirmScreen(changed, composer, intValue);
            case 5:
                return EmailVerifyScreenKt.previewIdentityAndOrderContent(changed, composer, intValue);
            case 6:
                return EmailVerifyScreenKt.recomposeEmailVerifyScreen(changed, composer, intValue);
            case 7:
                return EmailVerifyScreenKt.previewIdentityContent(changed, composer, intValue);
            case 8:
                return ProfileScreenKt.recomposeProfileScreenPlain(changed, composer, intValue);
            case 9:
                return ProfileScreenKt.restartTestProfileScreen(changed, composer, intValue);
            case 10:
                // Four consecutive indices, 10 to 13, all go to PhoneConfirmScreenKt, each to a
                // different preview content function.
                return PhoneConfirmScreenKt.ErrorPreviewContent(changed, composer, intValue);
            case 11:
                return PhoneConfirmScreenKt.PhonePreviewContent(changed, composer, intValue);
            case 12:
                return PhoneConfirmScreenKt.PhoneSupportPreviewContent(changed, composer, intValue);
            case 13:
                return PhoneConfirmScreenKt.SmsPreviewContent(changed, composer, intValue);
            case 14:
                return PhoneNewScreenKt.previewTestPhoneNewScreen(changed, composer, intValue);
            case 15:
                return PhoneNewScreenKt.recomposeEntryScreen(changed, composer, intValue);
            case 16:
                return PhoneVerifyScreenKt.updateTestOrderPreview(changed, composer, intValue);
            case 17:
                return PhoneVerifyScreenKt.updatePhoneVerifyScreenPreview(changed, composer, intValue);
            case 18:
                return PhoneVerifyScreenKt.updateTestIdentityPreview(changed, composer, intValue);
            case 19:
                return PhoneVerifyScreenKt.updateTestIdentityAndOrderPreview(changed, composer, intValue);
            case 20:
                return VerificationPaymentMethodScreenKt.screenRestart(changed, composer, intValue);
            case 21:
                return RestrictCountryBottomSheetKt.invokeTestBottomSheet(changed, composer, intValue);
            case 22:
                return SecurityScreenKt.renderScreen(changed, composer, intValue);
            case 23:
                return MoreUniversalScreenKt.recomposeTestMoreUniversalScreen(changed, composer, intValue);
            case 24:
                return ThemeScreenKt.rerunTestThemeScreenPreview(changed, composer, intValue);
            case 25:
                return ThemeScreenKt.rerunThemeScreenPreview(changed, composer, intValue);
            case 26:
                return TradingWebViewScreenKt.recomposeTestScreen(changed, composer, intValue);
            case 27:
                return TwoFaAuthScreenKt.TwoFaAuthScreenUpdate(changed, composer, intValue);
            case 28:
                return Disable2FaScreenKt.invokeDisable2FaScreen(changed, composer, intValue);
            default:
                // The default catches index 29 and any value outside 0 to 28, including negatives,
                // so an out-of-range index still calls renderAcceptedScreen rather than failing.
                return AcceptedScreenKt.renderAcceptedScreen(changed, composer, intValue);
        }
    }
}
