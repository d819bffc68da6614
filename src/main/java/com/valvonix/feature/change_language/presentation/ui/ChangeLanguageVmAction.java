package com.valvonix.feature.change_language.presentation.ui;

import kotlin.jvm.functions.Function0;

// Runs one of the change language screen actions on the view model, chosen by mode.
public final class ChangeLanguageVmAction implements Function0 {
    public final int mode;

    public ChangeLanguageVmAction(ChangeLanguageScreenVM changeLanguageScreenVM, int mode) {
        this.mode = mode;
        this.viewModel = changeLanguageScreenVM;
    }

    public final ChangeLanguageScreenVM viewModel;

    @Override
    public final Object invoke() {
        // Mode 0 calls onBackPressed and every other value calls onNavBackPressed, both on the
        // same view model.
        switch (this.mode) {
            case 0:
                return ChangeLanguageScreenKt.onBackPressed(this.viewModel);
            default:
                return ChangeLanguageScreenKt.onNavBackPressed(this.viewModel);
        }
    }
}
