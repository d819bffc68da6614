/*
 * Wraps a choice of InputAcardMeDataKt validity checks as a one-argument Kotlin callback that
 * takes a String and answers with a Boolean, using the view model and kind code fixed at
 * construction.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props;

import kotlin.jvm.functions.Function1;

public final class AcardMeVmValidator implements Function1 {
    // Selects which validation this instance runs.
    public final int kind;
    public final AcardMePropsVM vm;

    public AcardMeVmValidator(AcardMePropsVM acardMePropsVM, int kind) {
        this.kind = kind;
        this.vm = acardMePropsVM;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean invalid;
        // Codes 0 to 2 pick a named check, and any other code runs isFourthFieldInvalid.
        switch (this.kind) {
            case 0:
                invalid = InputAcardMeDataKt.isBankAccountNumberInvalid(this.vm, (String) obj);
                break;
            case 1:
                invalid = InputAcardMeDataKt.isSecondFieldInvalid(this.vm, (String) obj);
                break;
            case 2:
                invalid = InputAcardMeDataKt.isThirdFieldInvalid(this.vm, (String) obj);
                break;
            default:
                invalid = InputAcardMeDataKt.isFourthFieldInvalid(this.vm, (String) obj);
                break;
        }
        // Boxed because Function1.invoke must return an Object.
        return Boolean.valueOf(invalid);
    }
}
