/*
 * Wraps a choice of InputCardDataKt validity checks as a one-argument Kotlin callback that takes a
 * String and returns a boxed Boolean, using the view model and kind code fixed at construction.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.card_props;

import kotlin.jvm.functions.Function1;

public final class CardVmValidator implements Function1 {
    // Selects which validation this instance runs.
    public final int kind;
    public final AddCardPropsVM vm;

    public CardVmValidator(AddCardPropsVM addCardPropsVM, int kind) {
        this.kind = kind;
        this.vm = addCardPropsVM;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean invalid;
        // Codes 0 and 1 pick a named check, and every other code, for example 4, runs
        // isThirdFieldInvalid.
        switch (this.kind) {
            case 0:
                invalid = InputCardDataKt.isCardHolderInvalid(this.vm, (String) obj);
                break;
            case 1:
                invalid = InputCardDataKt.isSecondFieldInvalid(this.vm, (String) obj);
                break;
            default:
                invalid = InputCardDataKt.isThirdFieldInvalid(this.vm, (String) obj);
                break;
        }
        return Boolean.valueOf(invalid);
    }
}
