/*
 * A no-argument action whose kind picks a success, error or completion handler of the confirm
 * click, or a plain function call.
 */
package com.valvonix.auth.presentation.ui.change_password;

import kotlin.jvm.functions.Function0;

public final class ChangePasswordVmAction implements Function0 {
    public final int kind;
    public final Object viewModel;

    public ChangePasswordVmAction(Object viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // For kinds 0 to 2 the viewModel field must hold a ChangePasswordScreenVM. Any other kind
        // expects a Function0 in it instead.
        switch (kind) {
            case 0:
                return ChangePasswordScreenVM$onClickConfirmBtn$1.handleSuccess((ChangePasswordScreenVM) viewModel);
            case 1:
                return ChangePasswordScreenVM$onClickConfirmBtn$1.handleError((ChangePasswordScreenVM) viewModel);
            case 2:
                return ChangePasswordScreenVM$onClickConfirmBtn$1.handleComplete((ChangePasswordScreenVM) viewModel);
            default:
                return ChangePasswordScreenVM.invokeAction((Function0) viewModel);
        }
    }
}
