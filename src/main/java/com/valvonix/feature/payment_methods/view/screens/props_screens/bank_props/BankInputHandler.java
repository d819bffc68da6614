/*
 * Wraps a choice of InputBankDataKt update functions as a one-argument Kotlin callback. The view
 * model, the PaymentBank and a kind code are bound at construction, and invoke passes both objects
 * and its argument to the selected function, returning its result.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props;

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodBankListResponse;
import com.valvonix.feature.payment_methods.domain.model.PaymentBank;

import kotlin.jvm.functions.Function1;

public final class BankInputHandler implements Function1 {
    // Selects which input update this instance runs.
    public final int kind;
    public final AddBankPropsVM vm;
    public final PaymentBank bank;

    public BankInputHandler(AddBankPropsVM addBankPropsVM, PaymentBank paymentBank, int kind) {
        this.kind = kind;
        this.vm = addBankPropsVM;
        this.bank = paymentBank;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return InputBankDataKt.updateBankName(this.vm, this.bank, (String) obj);
            case 1:
                return InputBankDataKt.updateSecondField(this.vm, this.bank, (String) obj);
            case 2:
                // Unlike the other branches, code 2 expects a PaymentMethodBankListResponse.Bank
                // rather than a String, so passing a String here throws ClassCastException.
                return InputBankDataKt.updateSelectedBank(this.vm, this.bank, (PaymentMethodBankListResponse.Bank) obj);
            // Any code other than 0, 1 or 2 lands here.
            default:
                return InputBankDataKt.updateFourthField(this.vm, this.bank, (String) obj);
        }
    }
}
