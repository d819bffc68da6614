/*
 * Turns NavigateComposeBottomSheetVM into a no-argument callback for fourteen distinct actions,
 * with the action chosen by an integer id at construction. invoke() passes the captured view model
 * to the matching static function in NavigateComposeBottomSheetKt and returns its result. Because
 * the view model is the only capture, this one class serves every sheet action that needs no
 * sheet-specific data.
 */
package com.valvonix.coordinator.presentation.service.compose.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;
    /**
     * Shared by all fourteen branches and kept referenced for as long as this callback is.
     */
    public final NavigateComposeBottomSheetVM viewModel;

    /**
     * Parameter order is view model, then id, matching the other single-capture action classes in
     * this package.
     */
    public ViewModelAction(NavigateComposeBottomSheetVM navigateComposeBottomSheetVM, int i) {
        this.lambdaId = i;
        this.viewModel = navigateComposeBottomSheetVM;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 12 each map to one handler. Any other value, including 13, runs the last
        // handler, so an out-of-range id triggers that action instead of failing.
        switch (this.lambdaId) {
            case 0:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$35$lambda$34$lambda$33(this.viewModel);
            case 1:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$32$lambda$31$lambda$30(this.viewModel);
            case 2:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$38(this.viewModel);
            case 3:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$77$lambda$76$lambda$75(this.viewModel);
            case 4:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$105$lambda$104(this.viewModel);
            case 5:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$108$lambda$107(this.viewModel);
            case 6:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$83$lambda$82(this.viewModel);
            case 7:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$41$lambda$40(this.viewModel);
            case 8:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$110$lambda$109(this.viewModel);
            case 9:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$53(this.viewModel);
            case 10:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$71$lambda$70$lambda$69(this.viewModel);
            case 11:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$101$lambda$100(this.viewModel);
            case 12:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$29$lambda$28$lambda$27(this.viewModel);
            default:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$44$lambda$43$lambda$42(this.viewModel);
        }
    }
}
