/*
 * Packages a question sheet and the bottom-sheet view model as a no-argument callback whose
 * behaviour is fixed at construction by an integer id. invoke() passes both captured objects to
 * one of two static handlers in NavigateComposeBottomSheetKt and returns whatever that handler
 * returns.
 */
package com.valvonix.coordinator.presentation.service.compose.bottomsheet;

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;

import kotlin.jvm.functions.Function0;

public final class QuestionSheetAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;
    public final ComposeBottomSheet.QuestionBottomSheet sheet;
    public final NavigateComposeBottomSheetVM viewModel;

    public QuestionSheetAction(ComposeBottomSheet.QuestionBottomSheet questionBottomSheet, NavigateComposeBottomSheetVM navigateComposeBottomSheetVM, int i) {
        this.lambdaId = i;
        this.sheet = questionBottomSheet;
        this.viewModel = navigateComposeBottomSheetVM;
    }

    @Override
    public final Object invoke() {
        // Id 0 selects the first handler. Any other id, including negative or out-of-range values,
        // takes the default branch rather than failing.
        switch (this.lambdaId) {
            case 0:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$2$lambda$1(this.sheet, this.viewModel);
            default:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$6$lambda$5(this.sheet, this.viewModel);
        }
    }
}
