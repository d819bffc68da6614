/*
 * Stateless no-argument callback: invoke returns the result of depositCurrency$lambda$12$lambda$11
 * on the operationSuccess class, with no captured state.
 */
package com.valvonix.feature.account.presentation.withdrawal;

import kotlin.jvm.functions.Function0;

public final class WithdrawalOperationSuccessAction
implements Function0 {
    public WithdrawalOperationSuccessAction() {
    }

    @Override
    public final Object invoke() {
        return WithdrawalScreenVM$operationSuccess$1.depositCurrency$lambda$12$lambda$11();
    }
}
