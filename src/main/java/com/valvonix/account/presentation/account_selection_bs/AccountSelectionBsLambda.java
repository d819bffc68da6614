/*
 * Forwards a Compose call for the account selection sheet to one of two composables, each given
 * the captured UI state, the one-argument callback and the changed int. invoke casts its first
 * argument to Composer and unboxes the second as Integer, so a null or non-Integer second argument
 * throws.
 */
package com.valvonix.account.presentation.account_selection_bs;

import androidx.compose.runtime.Composer;

import com.valvonix.account.presentation.account_selection_bs.tabs.TabsBlockKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shared composable lambda for the account selection sheet; the selector picks the composable to call.
 */
public final class AccountSelectionBsLambda implements Function2 {
    public final int selector;
    public final AccountSelectionBsUiState state;
    public final Function1 callback;
    public final int changed;

    public AccountSelectionBsLambda(AccountSelectionBsUiState state, Function1 callback, int changed, int selector) {
        this.selector = selector;
        this.state = state;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int selector = this.selector;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Selector 0 calls the scoped sheet composable; every other value calls the tabs block.
        switch (selector) {
            case 0:
                return AccountSelectionBsKt.AccountSelectionBsScoped(state, callback, changed, composer, intValue);
            default:
                return TabsBlockKt.TabsBlock(state, callback, changed, composer, intValue);
        }
    }
}
