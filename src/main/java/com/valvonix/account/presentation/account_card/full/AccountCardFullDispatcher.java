/*
 * Runs one of seven account card callbacks, passing each the captured KFunction. The selector
 * chosen at construction decides which one runs, and invoke takes no arguments and returns
 * whatever the chosen call returns.
 */
package com.valvonix.account.presentation.account_card.full;

import com.valvonix.account.presentation.account_card.small.AccountCardSmallKt;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KFunction;

/**
 * Shared no-argument lambda; the selector picks which account card callback to run.
 */
public final class AccountCardFullDispatcher implements Function0 {
    public final int selector;
    public final KFunction function;

    public AccountCardFullDispatcher(KFunction function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 4 go to the full card's open, select, deposit, transfer and action
        // handlers, and 5 goes to the small card's action. Any other value goes to the small
        // card's callback.
        switch (selector) {
            case 0:
                return AccountCardFullKt.onClickOpenAccount(function);
            case 1:
                return AccountCardFullKt.onClickSelectAccount(function);
            case 2:
                return AccountCardFullKt.onClickDeposit(function);
            case 3:
                return AccountCardFullKt.onClickTransfer(function);
            case 4:
                return AccountCardFullKt.onClickAccountAction(function);
            case 5:
                return AccountCardSmallKt.invokeAccountCardSmallAction(function);
            default:
                return AccountCardSmallKt.invokeAccountCardSmallCallback(function);
        }
    }
}
