/*
 * No-argument callback for the withdrawal screen, bound to a view model. Index 0 calls
 * WithdrawalScreenKt.DepositOK$lambda$14$lambda$13, and any other index calls
 * DepositOK$lambda$7$lambda$6.
 */
package com.valvonix.feature.account.presentation.withdrawal;

import kotlin.jvm.functions.Function0;

public final class WithdrawalScreenAction implements Function0 {
    public final int index;
    public final WithdrawalScreenVM vm;

    public WithdrawalScreenAction(WithdrawalScreenVM withdrawalScreenVM, int n) {
        this.index = n;
        this.vm = withdrawalScreenVM;
    }

    @Override
    public final Object invoke() {
        // Case 0 is empty and reaches the return below the switch.
        switch (this.index) {
            default: {
                return WithdrawalScreenKt.DepositOK$lambda$7$lambda$6(this.vm);
            }
            case 0:
        }
        return WithdrawalScreenKt.DepositOK$lambda$14$lambda$13(this.vm);
    }
}
