/*
 * Holds the captured values for one of two scaffold content callbacks and replays them when
 * Compose calls it with padding, a composer and change flags. Each constructor fixes the selector
 * and fills the two untyped fields with the objects its branch later casts back, so a constructor
 * and its branch must agree on types. Both branches pass the navigation controller and both State
 * values in their captured order, followed by the call-time padding, composer and unboxed flags.
 */
package com.valvonix.feature.payment_methods.view.screens.add_payment;

import android.content.Context;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import com.valvonix.feature.payment_methods.view.screens.payment_method.PaymentMethodScreenKt;
import com.valvonix.feature.payment_methods.view.screens.payment_method.PaymentMethodVM;

import kotlin.jvm.functions.Function3;

public final class AddPaymentContent implements Function3 {
    // 0: add payment type content, 1: payment method scaffold content.
    public final int actionId;
    // ScrollState for content 0, PaymentMethodVM for content 1.
    public final Object scrollOrViewModel;
    public final NavHostController navController;
    // AddPaymentMethodVM for content 0, Context for content 1.
    public final Object viewModelOrContext;
    /**
     * Both states are forwarded in this order to either content function, so the callee receives
     * firstState before secondState.
     */
    public final State firstState;
    public final State secondState;

    /**
     * Builds the payment method variant and sets the selector to 1, which the switch handles in
     * its default branch.
     */
    public AddPaymentContent(PaymentMethodVM paymentMethodVM, NavHostController navHostController, State state, State state2, Context context) {
        this.actionId = 1;
        this.scrollOrViewModel = paymentMethodVM;
        this.navController = navHostController;
        this.firstState = state;
        this.secondState = state2;
        this.viewModelOrContext = context;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.actionId) {
            case 0:
                ScrollState scrollState = (ScrollState) this.scrollOrViewModel;
                AddPaymentMethodVM addPaymentMethodVM = (AddPaymentMethodVM) this.viewModelOrContext;
                PaddingValues it = (PaddingValues) obj;
                Composer composer = (Composer) obj2;
                // Auto-unboxing throws NullPointerException when the third argument is null.
                int changedFlags = (Integer) obj3;
                return AddPaymentTypeScreenKt.paymentTypeScreenContent(scrollState, this.navController, addPaymentMethodVM, this.firstState, this.secondState, it, composer, changedFlags);
            // Only the two constructors set the selector, so it is always 0 or 1. This branch
            // therefore handles exactly the payment method variant.
            default:
                PaymentMethodVM paymentMethodVM = (PaymentMethodVM) this.scrollOrViewModel;
                Context context = (Context) this.viewModelOrContext;
                PaddingValues it2 = (PaddingValues) obj;
                Composer composer2 = (Composer) obj2;
                int changedFlags2 = (Integer) obj3;
                return PaymentMethodScreenKt.renderScaffoldContent(paymentMethodVM, this.navController, this.firstState, this.secondState, context, it2, composer2, changedFlags2);
        }
    }

    /**
     * Builds the add-payment-type variant with selector 0. The scroll state and AddPaymentMethodVM
     * go into the untyped fields that case 0 reads back.
     */
    public AddPaymentContent(ScrollState scrollState, NavHostController navHostController, AddPaymentMethodVM addPaymentMethodVM, State state, State state2) {
        this.actionId = 0;
        this.scrollOrViewModel = scrollState;
        this.navController = navHostController;
        this.viewModelOrContext = addPaymentMethodVM;
        this.firstState = state;
        this.secondState = state2;
    }
}
