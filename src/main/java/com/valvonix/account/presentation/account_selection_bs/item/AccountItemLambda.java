/*
 * Forwards a Compose call to one of two account item composables, each given the captured item
 * state, the composer and the unboxed Integer argument.
 */
package com.valvonix.account.presentation.account_selection_bs.item;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Shared composable lambda for an account item; the selector picks the composable to call.
 */
public final class AccountItemLambda implements Function2 {
    public final int selector;
    public final AccountItemUiState item;

    public AccountItemLambda(AccountItemUiState item, int selector) {
        this.selector = selector;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int selector = this.selector;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Selector 0 calls the item content composable; any other value, including negatives,
        // calls the card image composable.
        switch (selector) {
            case 0:
                return AccountItemKt.accountItemContent(item, composer, intValue);
            default:
                return AccountItemKt.accountCardImage(item, composer, intValue);
        }
    }
}
