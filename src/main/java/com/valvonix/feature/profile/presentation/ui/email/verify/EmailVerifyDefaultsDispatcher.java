/*
 * Gathers many no-argument callbacks from email, profile, phone, restricted-country and security
 * state code into one Function0 class. An int fixed at construction names the static function that
 * each invoke calls. Nothing is passed in and only the selector is stored, so every call result
 * comes from the chosen function alone.
 */
package com.valvonix.feature.profile.presentation.ui.email.verify;

import com.valvonix.feature.profile.presentation.ui.main.ProfileScreenUiStateKt;
import com.valvonix.feature.profile.presentation.ui.phone.confirm.PhoneConfirmScreenUiStateKt;
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreenUiStateKt;
import com.valvonix.feature.profile.presentation.ui.phone.verify.PhoneVerifyScreenUiStateKt;
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheetKt;
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheetUiStateKt;
import com.valvonix.feature.security.presentation.SecurityUiState;

import kotlin.jvm.functions.Function0;

public final class EmailVerifyDefaultsDispatcher implements Function0 {
    /**
     * Cases 0 to 28 each map to one function; any other value, such as 29, -5 or 1000, runs
     * SecurityUiState.noOp through the default branch.
     */
    public final int classId;

    /**
     * The selector is not range-checked, so a typo still builds an instance and silently takes the
     * default target.
     */
    public EmailVerifyDefaultsDispatcher(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Because invoke takes no argument, no cast can fail here; a wrong selector changes which
        // function runs without raising any exception.
        switch (this.classId) {
            case 0:
                return EmailVerifyScreenUiStateKt.ignoreIdentityAndOrderBack();
            case 1:
                return ProfileScreenUiStateKt.testVerificationItemUiStateZero();
            case 2:
                return ProfileScreenUiStateKt.testProfileScreenUiStateZero();
            case 3:
                return ProfileScreenUiStateKt.testProfileScreenUiStateOne();
            case 4:
                return ProfileScreenUiStateKt.verificationItemUiStateForSkeletonZero();
            // Case order does not follow the name suffixes: cases 5 to 14 call the emptySms and
            // emptyPhone helpers in mixed order. For example, 5 calls emptySmsAction2 while 14
            // calls emptySmsAction1, so go by the case label rather than the suffix.
            case 5:
                return PhoneConfirmScreenUiStateKt.emptySmsAction2();
            case 6:
                return PhoneConfirmScreenUiStateKt.emptySmsAction();
            case 7:
                return PhoneConfirmScreenUiStateKt.emptyPhoneAction4();
            case 8:
                return PhoneConfirmScreenUiStateKt.emptyPhoneAction1();
            case 9:
                return PhoneConfirmScreenUiStateKt.emptyPhoneAction3();
            case 10:
                return PhoneConfirmScreenUiStateKt.emptyPhoneAction2();
            case 11:
                return PhoneConfirmScreenUiStateKt.emptyPhoneAction();
            case 12:
                return PhoneConfirmScreenUiStateKt.emptySmsAction3();
            case 13:
                return PhoneConfirmScreenUiStateKt.emptySmsAction4();
            case 14:
                return PhoneConfirmScreenUiStateKt.emptySmsAction1();
            case 15:
                return PhoneNewScreenUiStateKt.emptyOnBack();
            case 16:
                return PhoneNewScreenUiStateKt.emptyOnClickSend();
            // Cases 17 to 25 all call PhoneVerifyScreenUiStateKt, even though this class sits in
            // the email verify package.
            case 17:
                return PhoneVerifyScreenUiStateKt.orderVerifyClick();
            case 18:
                return PhoneVerifyScreenUiStateKt.orderChangeClick();
            case 19:
                return PhoneVerifyScreenUiStateKt.identityVerifyClick();
            case 20:
                return PhoneVerifyScreenUiStateKt.identityChangeClick();
            case 21:
                return PhoneVerifyScreenUiStateKt.identityAndOrderVerifyClick();
            case 22:
                return PhoneVerifyScreenUiStateKt.identityAndOrderChangeClick();
            case 23:
                return PhoneVerifyScreenUiStateKt.orderScreenBack();
            case 24:
                return PhoneVerifyScreenUiStateKt.identityScreenBack();
            case 25:
                return PhoneVerifyScreenUiStateKt.identityAndOrderScreenBack();
            // Cases 26 to 28 call restricted-country bottom sheet functions spread across two
            // different classes.
            case 26:
                return RestrictCountryBottomSheetKt.noOpAction();
            case 27:
                return RestrictCountryBottomSheetUiStateKt.previewClickConfirm();
            case 28:
                return RestrictCountryBottomSheetUiStateKt.previewCloseBottomSheet();
            default:
                return SecurityUiState.noOp();
        }
    }
}
