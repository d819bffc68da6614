/*
 * Defers a string-and-callback action until it is invoked with no arguments. It then runs one of
 * four static handlers chosen by kind and returns that handler's result. Kinds 0 to 2 call
 * favourite add or delete handlers in MainContentBlockKt. Any other kind calls notifySelected in
 * TabFinanceKt with the same string and callback.
 */
package com.valvonix.quotes.presentation.main.main_content;

import com.valvonix.feature.payment_methods.view.components.tabFinance.TabFinanceKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MainContentActionThunk implements Function0 {
    public final Function1 callback;
    public final int kind;
    public final String value;

    /**
     * Kind comes first. The string and callback are kept and passed to the chosen handler on every
     * invoke, so invoking twice runs the action twice.
     */
    public MainContentActionThunk(int i, String str, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainContentBlockKt.onAddFavouriteAction(this.value, this.callback);
            case 1:
                return MainContentBlockKt.onDeleteFavouriteClicked(this.value, this.callback);
            case 2:
                return MainContentBlockKt.onAddFavouriteClicked(this.value, this.callback);
            default:
                return TabFinanceKt.notifySelected(this.value, this.callback);
        }
    }
}
