/*
 * Defers a tab click by storing an int and a callback. On a no-argument invoke, it passes them to
 * ChipsBlockKt.dispatchTabClick when kind is 0, or to TabsBlockKt.onClickTab otherwise.
 */
package com.valvonix.quotes.presentation.main.main_content;

import com.valvonix.account.presentation.account_selection_bs.tabs.TabsBlockKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MainContentThunk implements Function0 {
    public final Function1 callback;
    public final int kind;
    public final int value;

    /**
     * The first argument is the stored value and the second is kind, so new MainContentThunk(3, 0,
     * cb) dispatches 3 to the chips block.
     */
    public MainContentThunk(int i, int i2, Function1 function1) {
        this.kind = i2;
        this.callback = function1;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChipsBlockKt.dispatchTabClick(this.callback, this.value);
            default:
                return TabsBlockKt.onClickTab(this.callback, this.value);
        }
    }
}
