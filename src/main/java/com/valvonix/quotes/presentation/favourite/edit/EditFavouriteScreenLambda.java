/*
 * Bundles a screen state, a callback and a $$changed int into one two-argument function that
 * Compose can call with a Composer and an int. On each call, kind routes it to one of two static
 * functions in EditFavouriteScreenKt. The other fields are passed through unchanged to whichever
 * target runs.
 */
package com.valvonix.quotes.presentation.favourite.edit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditFavouriteScreenLambda implements Function2 {
    public final int $$changed;
    public final EditFavouritesScreenUiState $state;
    public final Function1 callback;
    /**
     * A value of 0 selects recomposeFavouriteListBlock, and every other value selects
     * recomposeEditQuotesScreenState.
     */
    public final int kind;

    /**
     * Argument order differs from field order: the third argument is stored as $$changed and the
     * fourth as kind, so swapping them changes which block is recomposed.
     */
    public EditFavouriteScreenLambda(EditFavouritesScreenUiState editFavouritesScreenUiState, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.$state = editFavouritesScreenUiState;
        this.callback = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        int i = this.kind;
        Composer composer = (Composer) obj;
        // The second argument is unboxed here, so it must be a non-null Integer, or the call fails
        // before either target runs.
        intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return EditFavouriteScreenKt.recomposeFavouriteListBlock(this.$state, this.callback, this.$$changed, composer, intValue);
            default:
                return EditFavouriteScreenKt.recomposeEditQuotesScreenState(this.$state, this.callback, this.$$changed, composer, intValue);
        }
    }
}
