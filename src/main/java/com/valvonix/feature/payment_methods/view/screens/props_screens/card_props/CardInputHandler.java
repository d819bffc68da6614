/*
 * Wraps a choice of InputCardDataKt update functions as a one-argument Kotlin callback. The view
 * model, the PaymentCard and a kind code are bound at construction, and invoke passes both objects
 * and its argument, cast to String, to the selected function.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.card_props;

import com.valvonix.feature.payment_methods.domain.model.PaymentCard;

import kotlin.jvm.functions.Function1;

public final class CardInputHandler implements Function1 {
    // Selects which input update this instance runs.
    public final int kind;
    public final AddCardPropsVM vm;
    public final PaymentCard card;

    public CardInputHandler(AddCardPropsVM addCardPropsVM, PaymentCard paymentCard, int kind) {
        this.kind = kind;
        this.vm = addCardPropsVM;
        this.card = paymentCard;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 0 and 1 name updates, and any other code runs updateThirdField.
        switch (this.kind) {
            case 0:
                return InputCardDataKt.updateExpirationDate(this.vm, this.card, (String) obj);
            case 1:
                return InputCardDataKt.updateSecondField(this.vm, this.card, (String) obj);
            default:
                return InputCardDataKt.updateThirdField(this.vm, this.card, (String) obj);
        }
    }
}
