/*
 * No-argument callback for the transfer screen, bound to a view model. Index 0 calls
 * TransferScreenKt.TransactionListBlock$lambda$12, and every other index calls lambda$13.
 */
package com.valvonix.feature.account.presentation.transfers;

import kotlin.jvm.functions.Function0;

public final class TransferScreenAction implements Function0 {
    public final int index;
    public final TransferScreenVM vm;

    public TransferScreenAction(TransferScreenVM transferScreenVM, int n) {
        this.index = n;
        this.vm = transferScreenVM;
    }

    @Override
    public final Object invoke() {
        // Case 0 has no body and leaves the switch to reach the last return.
        switch (this.index) {
            default: {
                return TransferScreenKt.TransactionListBlock$lambda$13(this.vm);
            }
            case 0:
        }
        return TransferScreenKt.TransactionListBlock$lambda$12(this.vm);
    }
}
