/*
 * Wraps a PhoneVerifyScreenVM as a no-argument function that runs one of two static actions on it
 * and returns their result, with the action chosen by the case set at construction.
 */
package com.valvonix.feature.profile.presentation.ui.phone.verify;

import kotlin.jvm.functions.Function0;

// Dispatches to the view model action selected by caseIndex.
public final class PhoneVerifyActionLambda implements Function0 {
    public final PhoneVerifyScreenVM viewModel;
    public final int caseIndex;

    public PhoneVerifyActionLambda(PhoneVerifyScreenVM viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Any nonzero caseIndex runs the secondary action.
        switch (caseIndex) {
            case 0:
                return PhoneVerifyScreenVM.primaryAction(viewModel);
            default:
                return PhoneVerifyScreenVM.secondaryAction(viewModel);
        }
    }
}
