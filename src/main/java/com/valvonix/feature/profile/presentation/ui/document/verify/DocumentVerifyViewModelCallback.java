/*
 * Adapts one DocumentVerifyScreenVM into a no-argument callback: index 0 calls onSendAgainClicked
 * and any other index calls onSendAgainTapped, each through a static method that takes the view
 * model as its argument.
 */
package com.valvonix.feature.profile.presentation.ui.document.verify;

import kotlin.jvm.functions.Function0;

public final class DocumentVerifyViewModelCallback implements Function0 {
    public final /* synthetic */ int index;
    /**
     * Bound at construction and passed unchanged to whichever static handler the index picks.
     */
    public final /* synthetic */ DocumentVerifyScreenVM viewModel;

    public /* synthetic */ DocumentVerifyViewModelCallback(DocumentVerifyScreenVM documentVerifyScreenVM, int index) {
        this.index = index;
        this.viewModel = documentVerifyScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return DocumentVerifyScreenVM.onSendAgainClicked(this.viewModel);
            default:
                return DocumentVerifyScreenVM.onSendAgainTapped(this.viewModel);
        }
    }
}
