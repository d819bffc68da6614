/*
 * Wraps a choice of InputCryptoDataKt update functions as a one-argument Kotlin callback. The view
 * model, the PaymentCrypto and a kind code are bound at construction, and invoke passes both
 * objects and its argument to the selected function, returning its result.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props;

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodCryptoListResponse;
import com.valvonix.feature.payment_methods.domain.model.PaymentCrypto;

import kotlin.jvm.functions.Function1;

public final class CryptoMethodInputHandler implements Function1 {
    // Selects which input update this instance runs.
    public final int kind;
    public final AddCryptoPropsVM vm;
    public final PaymentCrypto crypto;

    public CryptoMethodInputHandler(AddCryptoPropsVM addCryptoPropsVM, PaymentCrypto paymentCrypto, int kind) {
        this.kind = kind;
        this.vm = addCryptoPropsVM;
        this.crypto = paymentCrypto;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Code 0 expects a PaymentMethodCryptoListResponse.Crypto while the other codes
                // expect a String, so a mismatched argument throws ClassCastException; any code
                // other than 0 or 1 runs updateThirdField.
                return InputCryptoDataKt.updateCurrency(this.vm, this.crypto, (PaymentMethodCryptoListResponse.Crypto) obj);
            case 1:
                return InputCryptoDataKt.updateSecondField(this.vm, this.crypto, (String) obj);
            default:
                return InputCryptoDataKt.updateThirdField(this.vm, this.crypto, (String) obj);
        }
    }
}
