/*
 * Holds what one symbol call needs: a symbol string, a boolean flag, two ints and a receiver
 * object. It forwards these, with a Composer and an int, to recomposeSymbolItemById or
 * restartSymbolBlockWithId. The receiver is stored as Object because kind 0 treats it as a
 * Modifier and any other kind treats it as a RowScope.
 */
package com.valvonix.quotes.presentation.main.item;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.valvonix.quotes.presentation.view.symbol.SymbolBlockKt;

import kotlin.jvm.functions.Function2;

public final class SymbolLambda implements Function2 {
    public final String $symbol;
    public final boolean $useNewIncrement;
    public final int $value;
    public final int $value2;
    /**
     * Must be a Modifier when kind is 0 and a RowScope otherwise, or the cast throws on
     * invocation.
     */
    public final Object $this_recomposeSymbolTickingId;
    public final int kind;

    /**
     * The constructor takes symbol, value, value2, flag, kind and receiver. The targets take
     * receiver, symbol, flag, value and value2, so the fields carry the reordering.
     */
    public SymbolLambda(String str, int i, int i2, boolean z, int i3, Object obj) {
        this.kind = i3;
        this.$this_recomposeSymbolTickingId = obj;
        this.$symbol = str;
        this.$useNewIncrement = z;
        this.$value = i;
        this.$value2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        int i = this.kind;
        Composer composer = (Composer) obj;
        intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return SymbolItemKt.recomposeSymbolItemById((Modifier) this.$this_recomposeSymbolTickingId, this.$symbol, this.$useNewIncrement, this.$value, this.$value2, composer, intValue);
            default:
                return SymbolBlockKt.restartSymbolBlockWithId((RowScope) this.$this_recomposeSymbolTickingId, this.$symbol, this.$useNewIncrement, this.$value, this.$value2, composer, intValue);
        }
    }
}
