/*
 * Binds an AcardGlobalPropsVM and one PaymentAcardGlobal value into a text-change callback for a
 * single input field. Each call casts the new value to String and passes the view model, the
 * stored payment data and that string to the update function chosen by the selector, returning its
 * result. The same captured payment data reference is passed on every call.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props;

import com.valvonix.feature.payment_methods.domain.model.PaymentAcardGlobal;

import kotlin.jvm.functions.Function1;

public final class AcardGlobalPropsInputAction implements Function1 {
    // Selects which input field this instance updates.
    public final int actionId;
    public final PaymentAcardGlobal paymentData;
    public final AcardGlobalPropsVM viewModel;

    /**
     * Parameters arrive as view model, payment data, selector. For example, new
     * AcardGlobalPropsInputAction(vm, data, 2) routes each call to updateBankName.
     */
    public AcardGlobalPropsInputAction(AcardGlobalPropsVM acardGlobalPropsVM, PaymentAcardGlobal paymentAcardGlobal, int i) {
        this.actionId = i;
        this.viewModel = acardGlobalPropsVM;
        this.paymentData = paymentAcardGlobal;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                PaymentAcardGlobal acardGlobal = this.paymentData;
                String it = (String) obj;
                return InputAcardGlobalDataKt.updateAccountDetails(this.viewModel, acardGlobal, it);
            case 1:
                PaymentAcardGlobal acardGlobal2 = this.paymentData;
                String it2 = (String) obj;
                return InputAcardGlobalDataKt.updateBankAccountNumber(this.viewModel, acardGlobal2, it2);
            case 2:
                PaymentAcardGlobal acardGlobal3 = this.paymentData;
                String it3 = (String) obj;
                return InputAcardGlobalDataKt.updateBankName(this.viewModel, acardGlobal3, it3);
            // Selector 3 and any other value outside 0 to 2 update the full name field.
            default:
                PaymentAcardGlobal acardGlobal4 = this.paymentData;
                String it4 = (String) obj;
                return InputAcardGlobalDataKt.updateFullName(this.viewModel, acardGlobal4, it4);
        }
    }
}
