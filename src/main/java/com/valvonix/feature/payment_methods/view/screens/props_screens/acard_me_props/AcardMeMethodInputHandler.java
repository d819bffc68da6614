/*
 * Wraps a choice of InputAcardMeDataKt update functions as a one-argument Kotlin callback. The
 * constructor fixes the view model, the PaymentAcardME and a kind code, and invoke passes both
 * objects and its argument to the function that code picks. It returns that function's result
 * unchanged.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props;

import com.valvonix.feature.payment_methods.domain.model.PaymentAcardME;

import kotlin.jvm.functions.Function1;

public final class AcardMeMethodInputHandler implements Function1 {
    // Selects which input update this instance runs.
    public final int kind;
    public final AcardMePropsVM vm;
    public final PaymentAcardME acardMe;

    public AcardMeMethodInputHandler(AcardMePropsVM acardMePropsVM, PaymentAcardME paymentAcardME, int kind) {
        this.kind = kind;
        this.vm = acardMePropsVM;
        this.acardMe = paymentAcardME;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 0 to 3 each name one update, and every other code, for example 7 or -1, falls to
        // updateFifthField instead of failing; a non-String argument throws ClassCastException at
        // the cast.
        switch (this.kind) {
            case 0:
                return InputAcardMeDataKt.updateBankName(this.vm, this.acardMe, (String) obj);
            case 1:
                return InputAcardMeDataKt.updateSecondField(this.vm, this.acardMe, (String) obj);
            case 2:
                return InputAcardMeDataKt.updateThirdField(this.vm, this.acardMe, (String) obj);
            case 3:
                return InputAcardMeDataKt.updateFourthField(this.vm, this.acardMe, (String) obj);
            default:
                return InputAcardMeDataKt.updateFifthField(this.vm, this.acardMe, (String) obj);
        }
    }
}
