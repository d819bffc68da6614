/*
 * Supplies values on demand through a no-argument Function0. Each instance holds an id, and invoke
 * returns whatever the zero-argument function picked by that id returns, null included. Only id 0
 * targets the economic calendar preview block. Ids 1 and 2 target trading idea details, and all
 * the rest target profile-feature classes imported from outside this package. Because invoke takes
 * no arguments, it performs no casts.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.preview_block;

import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenUiStateKt;
import com.valvonix.feature.profile.presentation.ui.document.agreement.ClientAgreementScreenUiStateKt;
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetUiStateKt;
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetVM;
import com.valvonix.feature.profile.presentation.ui.document.bs.success_verification.SuccessVerificationBottomSheetKt;
import com.valvonix.feature.profile.presentation.ui.document.verify.DocumentVerifyScreenUiStateKt;
import com.valvonix.feature.profile.presentation.ui.email.change.EmailChangeScreenUiStateKt;
import com.valvonix.feature.profile.presentation.ui.email.confirm.EmailConfirmScreenUiStateKt;
import com.valvonix.feature.profile.presentation.ui.email.verify.EmailVerifyScreenUiStateKt;

import kotlin.jvm.functions.Function0;

public final class PreviewBlockStateProvider implements Function0 {
    /**
     * Chosen once in the constructor. Ids 0 to 28 have explicit cases, and every other value falls
     * to the default.
     */
    public final int lambdaId;

    public PreviewBlockStateProvider(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here. Each invoke calls the target function again, so repeated calls
        // return whatever that function produces each time.
        switch (this.lambdaId) {
            case 0:
                return EconomicCalendarPreviewBlockUiStateKt.lambda1();
            case 1:
                // Ids 1 and 2 reach the trading idea details helpers in the premium analytics
                // feature. From id 3 onward every target is in the profile feature.
                return PremiumAnalyticsIdeaDetailsScreenUiStateKt.lambda1();
            case 2:
                return PremiumAnalyticsIdeaDetailsScreenUiStateKt.lambda2();
            case 3:
                return ClientAgreementScreenUiStateKt.lambda3();
            case 4:
                return ClientAgreementScreenUiStateKt.lambda2();
            case 5:
                return ClientAgreementScreenUiStateKt.lambda1();
            case 6:
                return ClientAgreementScreenUiStateKt.lambda4();
            case 7:
                // Target lambda numbers are not in id order (6, 2, 4, 1, 3 for ids 7 to 11), so
                // each id-to-target pairing must be looked up case by case.
                return ChangeDocumentVerificationBottomSheetUiStateKt.lambda6();
            case 8:
                return ChangeDocumentVerificationBottomSheetUiStateKt.lambda2();
            case 9:
                return ChangeDocumentVerificationBottomSheetUiStateKt.lambda4();
            case 10:
                return ChangeDocumentVerificationBottomSheetUiStateKt.lambda1();
            case 11:
                return ChangeDocumentVerificationBottomSheetUiStateKt.lambda3();
            case 12:
                // Id 12 is the only case that calls a function on
                // ChangeDocumentVerificationBottomSheetVM. Its neighbouring ids use the matching
                // UiStateKt class.
                return ChangeDocumentVerificationBottomSheetVM.lambda1();
            case 13:
                return SuccessVerificationBottomSheetKt.lambda1();
            case 14:
                return SuccessVerificationBottomSheetKt.lambda4();
            case 15:
                return DocumentVerifyScreenUiStateKt.lambda1();
            case 16:
                return DocumentVerifyScreenUiStateKt.lambda2();
            case 17:
                return EmailChangeScreenUiStateKt.lambda3();
            case 18:
                return EmailChangeScreenUiStateKt.lambda1();
            case 19:
                return EmailConfirmScreenUiStateKt.lambda1();
            case 20:
                return EmailConfirmScreenUiStateKt.lambda2();
            case 21:
                return EmailConfirmScreenUiStateKt.lambda5();
            case 22:
                return EmailConfirmScreenUiStateKt.lambda6();
            case 23:
                return EmailVerifyScreenUiStateKt.lambda6();
            case 24:
                return EmailVerifyScreenUiStateKt.lambda1();
            case 25:
                return EmailVerifyScreenUiStateKt.lambda4();
            case 26:
                return EmailVerifyScreenUiStateKt.lambda3();
            case 27:
                return EmailVerifyScreenUiStateKt.lambda8();
            case 28:
                return EmailVerifyScreenUiStateKt.lambda7();
            // Handles id 29 and any unlisted value, including negatives. For example, an id of 100
            // returns the same as id 29: EmailVerifyScreenUiStateKt.lambda2().
            default:
                return EmailVerifyScreenUiStateKt.lambda2();
        }
    }
}
