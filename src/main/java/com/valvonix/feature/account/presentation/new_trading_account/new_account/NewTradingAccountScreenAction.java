/*
 * Wraps nine no-argument callbacks of the new trading account screen in one Kotlin Function0,
 * bound to a view model and chosen by an integer fixed at construction. Each invoke passes the
 * stored view model to the matching static function in NewTradingAccountScreenKt and returns that
 * function's result unchanged.
 */
package com.valvonix.feature.account.presentation.new_trading_account.new_account;

import kotlin.jvm.functions.Function0;

public final class NewTradingAccountScreenAction implements Function0 {
    /**
     * Picks the target in invoke. Values 0 through 7 each select their own function, and any other
     * value, such as 8 or a negative number, takes the default branch.
     */
    public final int index;
    public final NewTradingAccountScreenVM vm;

    public NewTradingAccountScreenAction(NewTradingAccountScreenVM newTradingAccountScreenVM, int n) {
        this.index = n;
        this.vm = newTradingAccountScreenVM;
    }

    @Override
    public final Object invoke() {
        // Case 0 has no body, so it falls out of the switch to the return below. For example,
        // index 3 calls lambda$6, while index 9 calls lambda$11.
        switch (this.index) {
            default: {
                return NewTradingAccountScreenKt.TransactionListBlock$lambda$13$lambda$12$lambda$11(this.vm);
            }
            case 7: {
                return NewTradingAccountScreenKt.TransactionListBlock$lambda$13$lambda$12$lambda$10(this.vm);
            }
            case 6: {
                return NewTradingAccountScreenKt.TransactionListBlock$lambda$13$lambda$12$lambda$9(this.vm);
            }
            case 5: {
                return NewTradingAccountScreenKt.TransactionListBlock$lambda$13$lambda$12$lambda$8(this.vm);
            }
            case 4: {
                return NewTradingAccountScreenKt.TransactionListBlock$lambda$13$lambda$12$lambda$7(this.vm);
            }
            case 3: {
                return NewTradingAccountScreenKt.TransactionListBlock$lambda$13$lambda$12$lambda$6(this.vm);
            }
            case 2: {
                return NewTradingAccountScreenKt.TransactionListBlock$lambda$13$lambda$12$lambda$5(this.vm);
            }
            case 1: {
                return NewTradingAccountScreenKt.TransactionListBlock$lambda$13$lambda$12$lambda$4(this.vm);
            }
            case 0:
        }
        return NewTradingAccountScreenKt.TransactionListBlock$lambda$13$lambda$12(this.vm);
    }
}
