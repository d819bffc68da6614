/*
 * Wraps a choice of InputBankDataKt validity checks as a one-argument Kotlin callback that takes a
 * String and returns a boxed Boolean, using the view model and kind code fixed at construction.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props;

import kotlin.jvm.functions.Function1;

public final class BankVmValidator implements Function1 {
    // Selects which validation this instance runs.
    public final int kind;
    public final AddBankPropsVM vm;

    public BankVmValidator(AddBankPropsVM addBankPropsVM, int kind) {
        this.kind = kind;
        this.vm = addBankPropsVM;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean invalid;
        // Codes 0 and 1 pick a named check, and every other code, for example 5, runs
        // isThirdFieldInvalid.
        switch (this.kind) {
            case 0:
                invalid = InputBankDataKt.isCityInvalid(this.vm, (String) obj);
                break;
            case 1:
                invalid = InputBankDataKt.isSecondFieldInvalid(this.vm, (String) obj);
                break;
            default:
                invalid = InputBankDataKt.isThirdFieldInvalid(this.vm, (String) obj);
                break;
        }
        return Boolean.valueOf(invalid);
    }
}
